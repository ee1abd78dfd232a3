/*
 * Declares the mod's menu types in one deferred register, which MinecraftRpMod's constructor
 * attaches to the mod bus. Each entry is built with IMenuTypeExtension.create, whose factory also
 * receives the extra data the server writes when opening the menu. Here that data is the BlockPos
 * passed by XpguiButtonMessage.openMenu. The registry paths double as screen titles, since
 * openMenu uses the path as the display name.
 */
package net.pelnono.minecraftrp.init;

import net.pelnono.minecraftrp.MinecraftRpMod;
import net.pelnono.minecraftrp.world.inventory.AgileguiMenu;
import net.pelnono.minecraftrp.world.inventory.BigminingguiMenu;
import net.pelnono.minecraftrp.world.inventory.FasterbreakingguiMenu;
import net.pelnono.minecraftrp.world.inventory.FastspdguiMenu;
import net.pelnono.minecraftrp.world.inventory.HealguiMenu;
import net.pelnono.minecraftrp.world.inventory.ResistguiMenu;
import net.pelnono.minecraftrp.world.inventory.StrongattackguiMenu;
import net.pelnono.minecraftrp.world.inventory.TreefellguiMenu;
import net.pelnono.minecraftrp.world.inventory.XpguiMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MinecraftRpModMenus {
	/**
	 * Holders can be referenced at class load, but get() only returns a value once this register
	 * has been filled.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, MinecraftRpMod.MODID);
	/**
	 * Opened by OpenSkillMenuMessage at the player's own block position.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<XpguiMenu>> XPGUI = REGISTRY.register("xpgui", () -> IMenuTypeExtension.create(XpguiMenu::new));
	/**
	 * FASTERBREAKINGGUI through RESISTGUI appear in XpguiButtonMessage.SKILL_MENUS in this same
	 * order, and that order fixes which button id from 0 to 7 opens which menu.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<FasterbreakingguiMenu>> FASTERBREAKINGGUI = REGISTRY.register("fasterbreakinggui", () -> IMenuTypeExtension.create(FasterbreakingguiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<TreefellguiMenu>> TREEFELLGUI = REGISTRY.register("treefellgui", () -> IMenuTypeExtension.create(TreefellguiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BigminingguiMenu>> BIGMININGGUI = REGISTRY.register("bigmininggui", () -> IMenuTypeExtension.create(BigminingguiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<StrongattackguiMenu>> STRONGATTACKGUI = REGISTRY.register("strongattackgui", () -> IMenuTypeExtension.create(StrongattackguiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<FastspdguiMenu>> FASTSPDGUI = REGISTRY.register("fastspdgui", () -> IMenuTypeExtension.create(FastspdguiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<HealguiMenu>> HEALGUI = REGISTRY.register("healgui", () -> IMenuTypeExtension.create(HealguiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AgileguiMenu>> AGILEGUI = REGISTRY.register("agilegui", () -> IMenuTypeExtension.create(AgileguiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<ResistguiMenu>> RESISTGUI = REGISTRY.register("resistgui", () -> IMenuTypeExtension.create(ResistguiMenu::new));
}
