/*
 * Client-only registration that binds each menu type from MinecraftRpModMenus to the constructor
 * of its screen. Opening a menu of that type on the client then builds the matching screen. The
 * file also declares ScreenAccessor, the hook a screen exposes for menu state updates.
 */
package net.pelnono.minecraftrp.init;

import net.pelnono.minecraftrp.client.gui.AgileguiScreen;
import net.pelnono.minecraftrp.client.gui.BigminingguiScreen;
import net.pelnono.minecraftrp.client.gui.FasterbreakingguiScreen;
import net.pelnono.minecraftrp.client.gui.FastspdguiScreen;
import net.pelnono.minecraftrp.client.gui.HealguiScreen;
import net.pelnono.minecraftrp.client.gui.ResistguiScreen;
import net.pelnono.minecraftrp.client.gui.StrongattackguiScreen;
import net.pelnono.minecraftrp.client.gui.TreefellguiScreen;
import net.pelnono.minecraftrp.client.gui.XpguiScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(Dist.CLIENT)
public class MinecraftRpModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		// Each call pairs one menu type with one screen. A menu type left out here would have no
		// screen on the client.
		event.register(MinecraftRpModMenus.XPGUI.get(), XpguiScreen::new);
		event.register(MinecraftRpModMenus.FASTERBREAKINGGUI.get(), FasterbreakingguiScreen::new);
		event.register(MinecraftRpModMenus.TREEFELLGUI.get(), TreefellguiScreen::new);
		event.register(MinecraftRpModMenus.BIGMININGGUI.get(), BigminingguiScreen::new);
		event.register(MinecraftRpModMenus.STRONGATTACKGUI.get(), StrongattackguiScreen::new);
		event.register(MinecraftRpModMenus.FASTSPDGUI.get(), FastspdguiScreen::new);
		event.register(MinecraftRpModMenus.HEALGUI.get(), HealguiScreen::new);
		event.register(MinecraftRpModMenus.AGILEGUI.get(), AgileguiScreen::new);
		event.register(MinecraftRpModMenus.RESISTGUI.get(), ResistguiScreen::new);
	}

	public interface ScreenAccessor {
		/**
		 * The arguments are passed through as given; XpguiScreen reads none of them.
		 */
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
