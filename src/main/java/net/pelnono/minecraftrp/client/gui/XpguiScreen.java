/*
 * Client screen for one menu. It draws a 311 by 189 textured panel with nine labelled buttons and
 * no slot labels. Each button sends an XpguiButtonMessage to the server carrying its index (0 to
 * 8) and the block position taken from the menu. It then runs
 * XpguiButtonMessage.handleButtonAction with the same arguments for the client player. Button
 * positions are offsets from leftPos and topPos, which the base screen works out from imageWidth
 * and imageHeight during super.init, so the size must be set in the constructor before init runs.
 */
package net.pelnono.minecraftrp.client.gui;

import net.pelnono.minecraftrp.init.MinecraftRpModScreens;
import net.pelnono.minecraftrp.network.XpguiButtonMessage;
import net.pelnono.minecraftrp.world.inventory.XpguiMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class XpguiScreen extends AbstractContainerScreen<XpguiMenu> implements MinecraftRpModScreens.ScreenAccessor {
	/**
	 * World, position and player are copied from the menu in the constructor. x, y and z go into
	 * every button message as they are.
	 */
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	/**
	 * Button references are kept so each widget can be reached after init. They are rebuilt
	 * whenever init runs again, for example on a window resize.
	 */
	private Button button_faster_block_breaking;
	private Button button_tree_feller;
	private Button button_bigger_mining;
	private Button button_stronger_attacks;
	private Button button_faster_speed;
	private Button button_healing;
	private Button button_agility;
	private Button button_resistance;
	private Button button_x;
	public XpguiScreen(XpguiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Panel size. The base init centres the panel from these values; a screen 427 wide gives
		// leftPos (427 - 311) / 2 = 58. renderBg draws exactly this area.
		this.imageWidth = 311;
		this.imageHeight = 189;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		// Sets menuStateUpdateActive and clears it again before returning, and reads none of its
		// arguments.
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	@Override
	public boolean isPauseScreen() {
		// Returning true lets the game pause in single player while this screen is open.
		return true;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("minecraft_rp:textures/screens/xpgui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The base render draws the background, widgets and slots. Tooltips come after so they sit
		// on top.
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The panel size is passed as both the drawn size and the texture size. This maps the
		// whole texture, from u,v 0,0, onto the panel with no scaling or tiling.
		guiGraphics.blit(RenderPipelines.GUI_TEXTURED, texture, this.leftPos, this.topPos, 0, 0,
				this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}


	@Override
	public boolean keyPressed(int key, int b, int c) {
		// Key code 256 closes the container through the local player rather than only closing the
		// screen. Every other key falls through to the base handling.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	/**
	 * Left empty so the base title and inventory labels are not drawn over the texture.
	 */
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void init() {
		// Must come first: it sets leftPos and topPos, which every bounds call below uses.
		super.init();

		// Index 0. The receiving code picks the action by this number, so indices must stay in
		// step with XpguiButtonMessage. The same send-then-run-locally pattern repeats for indices
		// 1 to 8.
		button_faster_block_breaking = Button.builder(Component.translatable("gui.minecraft_rp.xpgui.button_faster_block_breaking"), e -> {
			// These are the menu's stored coordinates, not the player's position.
			int _x = this.x;
			int _y = this.y;
			int _z = this.z;
			ClientPacketDistributor.sendToServer(new XpguiButtonMessage(0, _x, _y, _z));
			// The action also runs on the client, with the client player, right after the packet
			// is queued for the server.
			XpguiButtonMessage.handleButtonAction(entity, 0, _x, _y, _z);
		}).bounds(this.leftPos + 15, this.topPos + 11, 134, 20).build();
		this.addRenderableWidget(button_faster_block_breaking);

		button_tree_feller = Button.builder(Component.translatable("gui.minecraft_rp.xpgui.button_tree_feller"), e -> {
			int _x = this.x;
			int _y = this.y;
			int _z = this.z;
			ClientPacketDistributor.sendToServer(new XpguiButtonMessage(1, _x, _y, _z));
			XpguiButtonMessage.handleButtonAction(entity, 1, _x, _y, _z);
		}).bounds(this.leftPos + 15, this.topPos + 39, 82, 20).build();
		this.addRenderableWidget(button_tree_feller);

		button_bigger_mining = Button.builder(Component.translatable("gui.minecraft_rp.xpgui.button_bigger_mining"), e -> {
			int _x = this.x;
			int _y = this.y;
			int _z = this.z;
			ClientPacketDistributor.sendToServer(new XpguiButtonMessage(2, _x, _y, _z));
			XpguiButtonMessage.handleButtonAction(entity, 2, _x, _y, _z);
		}).bounds(this.leftPos + 15, this.topPos + 68, 93, 20).build();
		this.addRenderableWidget(button_bigger_mining);

		button_stronger_attacks = Button.builder(Component.translatable("gui.minecraft_rp.xpgui.button_stronger_attacks"), e -> {
			int _x = this.x;
			int _y = this.y;
			int _z = this.z;
			ClientPacketDistributor.sendToServer(new XpguiButtonMessage(3, _x, _y, _z));
			XpguiButtonMessage.handleButtonAction(entity, 3, _x, _y, _z);
		}).bounds(this.leftPos + 15, this.topPos + 96, 108, 20).build();
		this.addRenderableWidget(button_stronger_attacks);

		button_faster_speed = Button.builder(Component.translatable("gui.minecraft_rp.xpgui.button_faster_speed"), e -> {
			int _x = this.x;
			int _y = this.y;
			int _z = this.z;
			ClientPacketDistributor.sendToServer(new XpguiButtonMessage(4, _x, _y, _z));
			XpguiButtonMessage.handleButtonAction(entity, 4, _x, _y, _z);
		}).bounds(this.leftPos + 15, this.topPos + 125, 87, 20).build();
		this.addRenderableWidget(button_faster_speed);

		button_healing = Button.builder(Component.translatable("gui.minecraft_rp.xpgui.button_healing"), e -> {
			int _x = this.x;
			int _y = this.y;
			int _z = this.z;
			ClientPacketDistributor.sendToServer(new XpguiButtonMessage(5, _x, _y, _z));
			XpguiButtonMessage.handleButtonAction(entity, 5, _x, _y, _z);
		}).bounds(this.leftPos + 15, this.topPos + 153, 61, 20).build();
		this.addRenderableWidget(button_healing);

		button_agility = Button.builder(Component.translatable("gui.minecraft_rp.xpgui.button_agility"), e -> {
			int _x = this.x;
			int _y = this.y;
			int _z = this.z;
			ClientPacketDistributor.sendToServer(new XpguiButtonMessage(6, _x, _y, _z));
			XpguiButtonMessage.handleButtonAction(entity, 6, _x, _y, _z);
		}).bounds(this.leftPos + 233, this.topPos + 39, 61, 20).build();
		this.addRenderableWidget(button_agility);

		button_resistance = Button.builder(Component.translatable("gui.minecraft_rp.xpgui.button_resistance"), e -> {
			int _x = this.x;
			int _y = this.y;
			int _z = this.z;
			ClientPacketDistributor.sendToServer(new XpguiButtonMessage(7, _x, _y, _z));
			XpguiButtonMessage.handleButtonAction(entity, 7, _x, _y, _z);
		}).bounds(this.leftPos + 218, this.topPos + 68, 77, 20).build();
		this.addRenderableWidget(button_resistance);

		button_x = Button.builder(Component.translatable("gui.minecraft_rp.xpgui.button_x"), e -> {
			int _x = this.x;
			int _y = this.y;
			int _z = this.z;
			ClientPacketDistributor.sendToServer(new XpguiButtonMessage(8, _x, _y, _z));
			XpguiButtonMessage.handleButtonAction(entity, 8, _x, _y, _z);
		}).bounds(this.leftPos + 264, this.topPos + 11, 30, 20).build();
		this.addRenderableWidget(button_x);
	}
}
