/*
 * Checks what loading the mod registers once GameTest has started a game: the set of loaded mod
 * classes is exactly MinecraftRpMod and Modregistrar, the player-variables attachment sits under
 * minecraft_rp:player_variables, the three payload types are known, and each of the nine menu
 * types opens its own screen class. Screens are looked up through MenuScreens from a freshly built
 * menu, so a missing or swapped registration shows as a wrong class.
 */
package net.pelnono.minecraftrp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.pelnono.minecraftrp.client.gui.AgileguiScreen;
import net.pelnono.minecraftrp.client.gui.BigminingguiScreen;
import net.pelnono.minecraftrp.client.gui.FasterbreakingguiScreen;
import net.pelnono.minecraftrp.client.gui.FastspdguiScreen;
import net.pelnono.minecraftrp.client.gui.HealguiScreen;
import net.pelnono.minecraftrp.client.gui.ResistguiScreen;
import net.pelnono.minecraftrp.client.gui.StrongattackguiScreen;
import net.pelnono.minecraftrp.client.gui.TreefellguiScreen;
import net.pelnono.minecraftrp.client.gui.XpguiScreen;
import net.pelnono.minecraftrp.init.MinecraftRpModMenus;
import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.pelnono.minecraftrp.network.OpenSkillMenuMessage;
import net.pelnono.minecraftrp.network.XpguiButtonMessage;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadingTest extends GameTest {
	@Test
	void theModLoadsWithItsMenusAttachmentPayloadsAndScreens() {
		// Compares sets of classes, so an extra mod class, or either of these two missing, fails
		// the test.
		assertEquals(Set.of(MinecraftRpMod.class, Modregistrar.class), ModLoader.MODS.stream().map(Object::getClass).collect(Collectors.toSet()));
		// assertSame, not equals: the registry entry must be the very object the mod's holder
		// gives.
		assertSame(MinecraftRpModVariables.PLAYER_VARIABLES.get(), NeoForgeRegistries.ATTACHMENT_TYPES.getValue(ResourceLocation.fromNamespaceAndPath("minecraft_rp", "player_variables")));
		// containsAll lets other payloads be registered as well; only these three are required.
		assertTrue(PayloadRegistrar.PAYLOADS.keySet().containsAll(List.of(MinecraftRpModVariables.PlayerVariablesSyncMessage.TYPE, XpguiButtonMessage.TYPE, OpenSkillMenuMessage.TYPE)));
		// Insertion order fixes the order of the checks, so the first failing menu is the same on
		// each run.
		Map<DeferredHolder<MenuType<?>, ? extends MenuType<?>>, Class<?>> screens = new LinkedHashMap<>();
		screens.put(MinecraftRpModMenus.XPGUI, XpguiScreen.class);
		screens.put(MinecraftRpModMenus.FASTERBREAKINGGUI, FasterbreakingguiScreen.class);
		screens.put(MinecraftRpModMenus.TREEFELLGUI, TreefellguiScreen.class);
		screens.put(MinecraftRpModMenus.BIGMININGGUI, BigminingguiScreen.class);
		screens.put(MinecraftRpModMenus.STRONGATTACKGUI, StrongattackguiScreen.class);
		screens.put(MinecraftRpModMenus.FASTSPDGUI, FastspdguiScreen.class);
		screens.put(MinecraftRpModMenus.HEALGUI, HealguiScreen.class);
		screens.put(MinecraftRpModMenus.AGILEGUI, AgileguiScreen.class);
		screens.put(MinecraftRpModMenus.RESISTGUI, ResistguiScreen.class);
		// The menu id is the failure message, naming which of the nine menus got the wrong screen.
		screens.forEach((menu, screen) -> assertEquals(screen, open(menu.get()).getClass(), menu.getId().toString()));
	}

	/**
	 * Builds a menu of the type with container id 1 for the test player, then asks MenuScreens for
	 * the screen registered for that type, with an empty title.
	 */
	private <T extends AbstractContainerMenu> Object open(MenuType<T> type) {
		return MenuScreens.create(type, type.create(1, game.player.getInventory()), game.player.getInventory(), Component.literal(""));
	}
}
