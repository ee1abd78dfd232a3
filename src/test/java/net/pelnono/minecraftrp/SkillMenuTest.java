/*
 * Drives the skill menu by key, clicks and escape: the key opens the main screen with nine
 * buttons, the first eight open skill screens, and the last one or escape closes the menu on
 * client and server. A purchase takes the shown cost in experience levels and raises the skill on
 * both sides; too few levels or a capped skill buys nothing and shows an action-bar message.
 */
package net.pelnono.minecraftrp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.pelnono.minecraftrp.client.gui.AgileguiScreen;
import net.pelnono.minecraftrp.client.gui.BigminingguiScreen;
import net.pelnono.minecraftrp.client.gui.FasterbreakingguiScreen;
import net.pelnono.minecraftrp.client.gui.FastspdguiScreen;
import net.pelnono.minecraftrp.client.gui.HealguiScreen;
import net.pelnono.minecraftrp.client.gui.ResistguiScreen;
import net.pelnono.minecraftrp.client.gui.StrongattackguiScreen;
import net.pelnono.minecraftrp.client.gui.TreefellguiScreen;
import net.pelnono.minecraftrp.client.gui.XpguiScreen;
import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class SkillMenuTest extends GameTest {
	@Test
	void theKeyOpensTheSkillMenuWithItsNineButtons() throws Exception {
		String shown = run(SKILL_MENU_KEY, "screen");
		assertInstanceOf(XpguiScreen.class, Minecraft.getInstance().screen);
		// The skill menu draws a 311-by-189 texture and labels button 0 first and button 8, x,
		// last.
		assertTrue(shown.contains("texture minecraft_rp:textures/screens/xpgui.png 311x189\nbutton 0: Faster block breaking\n"), shown);
		assertTrue(shown.endsWith("button 7: Resistance\nbutton 8: x\n"), shown);
	}

	@Test
	void eachButtonOpensItsSkillScreenAndXAndEscapeCloseOnBothSides() throws Exception {
		List<Class<?>> screens = List.of(FasterbreakingguiScreen.class, TreefellguiScreen.class, BigminingguiScreen.class, StrongattackguiScreen.class,
				FastspdguiScreen.class, HealguiScreen.class, AgileguiScreen.class, ResistguiScreen.class);
		// Buttons 0 to 7 each open their skill screen; escape clears both the client screen and
		// the server's container menu.
		for (int button = 0; button < 8; button++) {
			run(SKILL_MENU_KEY, "click " + button);
			assertInstanceOf(screens.get(button), Minecraft.getInstance().screen);
			run("esc");
			assertNull(Minecraft.getInstance().screen);
			assertNull(game.player.containerMenu);
		}
		// Button 8, the x, closes the menu just as escape does.
		run(SKILL_MENU_KEY, "click 8");
		assertNull(Minecraft.getInstance().screen);
		assertNull(game.player.containerMenu);
		run(SKILL_MENU_KEY, "esc");
		assertNull(Minecraft.getInstance().screen);
		assertNull(game.player.containerMenu);
	}

	@Test
	void levelUpTakesTheCostAndRaisesTheSkillOnBothSides() throws Exception {
		// Button 3's screen shows cost 3.0 at level 0; buying takes 3 of the 10 levels, leaving 7,
		// and the next cost shows as 5.0.
		assertTrue(run("xp 10", SKILL_MENU_KEY, "click 3", "screen").contains("text 3.0\n"));
		run("click 0", "tick");
		assertEquals(7, game.player.experienceLevel);
		assertEquals(7, Minecraft.getInstance().player.experienceLevel);
		assertEquals(1, server().strongatklvl);
		assertEquals(1, client().strongatklvl);
		assertTrue(run("screen").contains("text 5.0\n"));
	}

	@Test
	void withoutEnoughLevelsOrAtTheCapNothingIsBought() throws Exception {
		// Button 5's level-0 cost is 3, more than the 2 levels held, so nothing changes.
		String shown = run("xp 2", SKILL_MENU_KEY, "click 5", "click 0", "tick", "esc");
		assertTrue(shown.contains("action bar: not enough levels\n"), shown);
		assertEquals(0, server().heallvl);
		assertEquals(2, game.player.experienceLevel);
		// Six levels of big mining cost 3 + 5 + 8 + 11 + 17 + 25 = 69, within the 100 levels from
		// xp 100; six is big mining's cap and two is tree felling's.
		buy(2, 6);
		buy(1, 2);
		int levels = game.player.experienceLevel;
		for (int skill = 1; skill <= 2; skill++) {
			shown = run(SKILL_MENU_KEY, "click " + skill, "click 0", "tick", "esc");
			assertTrue(shown.contains("action bar: max level reached\n"), shown);
		}
		assertEquals(levels, game.player.experienceLevel);
		assertEquals(levels, Minecraft.getInstance().player.experienceLevel);
		assertEquals(6, server().bigminelvl);
		assertEquals(2, server().treefelllvl);
	}

	@Test
	void everyCostIsFiveTimesOneAndAHalfToTheLevelMinusOneRounded() throws Exception {
		// round(5 × 1.5^(L − 1)) for L = 0 to 4 gives 3.33 → 3, 5, 7.5 → 8, 11.25 → 11 and 16.875
		// → 17, so a half rounds up.
		double[] costs = {3, 5, 8, 11, 17};
		for (int level = 0; level < costs.length; level++) {
			MinecraftRpModVariables.PlayerVariables vars = server();
			vars.fasterbreakinglvl = vars.treefelllvl = vars.bigminelvl = vars.strongatklvl = vars.fastspdlvl = vars.heallvl = vars.agilelvl = vars.resistlvl = level;
			vars.markSyncDirty();
			// Costs match on both sides only after this tick carries the dirty variables to the
			// client.
			run("tick");
			for (MinecraftRpModVariables.PlayerVariables side : List.of(server(), client()))
				assertEquals(List.of(costs[level], costs[level], costs[level], costs[level], costs[level], costs[level], costs[level], costs[level]),
						List.of(side.fasterbreakcost, side.treefellcost, side.bigminecost, side.strongattackcost, side.fastspdcost, side.healcost, side.agilecost, side.resistcost));
		}
	}
}
