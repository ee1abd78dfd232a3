package net.pelnono.minecraftrp;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.pelnono.minecraftrp.client.gui.XpguiScreen;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class SkillMenuTest extends GameTest {
	@Test
	void theKeyOpensTheSkillMenuWithItsNineButtons() throws Exception {
		String shown = run(SKILL_MENU_KEY, "screen");
		assertInstanceOf(XpguiScreen.class, Minecraft.getInstance().screen);
		assertTrue(shown.contains("texture minecraft_rp:textures/screens/xpgui.png 311x189\nbutton 0: Faster block breaking\n"), shown);
		assertTrue(shown.endsWith("button 7: Resistance\nbutton 8: x\n"), shown);
	}
}
