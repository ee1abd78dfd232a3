// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class LocalPlayer extends Player {
	private double groundY;

	public LocalPlayer(Level level) {
		super(level);
	}

	public void tick() {
		Vec3 motion = getDeltaMovement();
		if (onGround()) {
			groundY = getY();
			if (Minecraft.getInstance().options.keyJump.isDown())
				motion = new Vec3(motion.x, 0.42, motion.z);
		}
		// Height is clamped to the last ground height, so the player never sinks below where it
		// stood, whereas Minecraft moves it by block collision.
		setPos(getX() + motion.x, Math.max(groundY, getY() + motion.y), getZ() + motion.z);
		setOnGround(getY() <= groundY);
		// Landing zeroes all motion here, where Minecraft keeps the player sliding under ground
		// friction.
		setDeltaMovement(onGround() ? Vec3.ZERO : new Vec3(motion.x * 0.91, (motion.y - 0.08) * 0.98, motion.z * 0.91));
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
		double x = getX(), y = getY(), z = getZ();
		Minecraft.getInstance().getConnection().send(PacketFlow.SERVERBOUND, server -> server.setPos(x, y, z));
	}

	@Override
	public void displayClientMessage(Component message, boolean overlay) {
		Minecraft.getInstance().out.println((overlay ? "action bar: " : "chat: ") + message.getString());
	}

	public <T extends AbstractContainerMenu> void openMenu(MenuType<T> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
		T menu = type.create(containerId, getInventory(), extraData);
		containerMenu = menu;
		Minecraft.getInstance().setScreen(MenuScreens.create(type, menu, getInventory(), title));
	}

	@Override
	public void closeContainer() {
		Minecraft.getInstance().getConnection().send(PacketFlow.SERVERBOUND, server -> ((ServerPlayer) server).doCloseContainer());
		clientSideCloseContainer();
	}

	public void clientSideCloseContainer() {
		containerMenu = null;
		Minecraft.getInstance().setScreen(null);
	}
}
