/*
 * Draws the client screen for one skill: a 176 by 80 textured panel with a cost caption, the text
 * HealcostProcedure gives for the player, and a level-up button. A click sends button id 14 and
 * the menu's x, y, z to the server as an XpguiButtonMessage, where id 14 runs HeallvlupProcedure.
 * It then calls XpguiButtonMessage.handleButtonAction with the same values on the client's own
 * player.
 */
package net.pelnono.minecraftrp.client.gui;

import net.pelnono.minecraftrp.network.XpguiButtonMessage;
import net.pelnono.minecraftrp.procedures.HealcostProcedure;
import net.pelnono.minecraftrp.world.inventory.HealguiMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class HealguiScreen extends AbstractContainerScreen<HealguiMenu> {
	/**
	 * Copied from the menu and sent back with every click.
	 */
	private final int x, y, z;
	private final Player entity;
	private Button button_level_up;

	public HealguiScreen(HealguiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 176;
		this.imageHeight = 80;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("minecraft_rp:textures/screens/healgui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Region and texture size both equal the panel size, so the whole texture is stretched
		// over the panel.
		guiGraphics.blit(RenderPipelines.GUI_TEXTURED, texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// 256 is Escape. It closes through the player and returns true, so the default key
		// handling is skipped.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, Component.translatable("gui.minecraft_rp.healgui.label_cost"), 8, 12, -12829636, false);
		// Recomputed each time the labels are drawn; positions are relative to the panel's
		// top-left corner.
		guiGraphics.drawString(this.font, HealcostProcedure.execute(entity), 8, 26, -12829636, false);
	}

	@Override
	public void init() {
		// Must run first because it sets leftPos and topPos. The button spans 47 to 129 of the
		// 176-pixel width, which leaves 47 on each side.
		super.init();
		button_level_up = Button.builder(Component.translatable("gui.minecraft_rp.healgui.button_level_up"), e -> {
			ClientPacketDistributor.sendToServer(new XpguiButtonMessage(14, x, y, z));
			XpguiButtonMessage.handleButtonAction(entity, 14, x, y, z);
		}).bounds(this.leftPos + 47, this.topPos + 48, 82, 20).build();
		this.addRenderableWidget(button_level_up);
	}
}
