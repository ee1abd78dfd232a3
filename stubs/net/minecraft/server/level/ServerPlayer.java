// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerPlayer extends Player {
	public Connection connection;
	private int containerCounter;
	private int lastSentLevel = -1;

	public ServerPlayer(Level level) {
		super(level);
	}

	public void tick() {
		baseTick();
		if (containerMenu != null && !containerMenu.stillValid(this))
			closeContainer();
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
		if (experienceLevel != lastSentLevel) {
			int level = lastSentLevel = experienceLevel;
			// Unlike Minecraft, the new level reaches the client through a callback that sets the
			// client player's field directly, not through a packet.
			connection.send(PacketFlow.CLIENTBOUND, client -> client.experienceLevel = level);
		}
	}

	@Override
	public void displayClientMessage(Component message, boolean overlay) {
		connection.send(PacketFlow.CLIENTBOUND, client -> client.displayClientMessage(message, overlay));
	}

	public void openMenu(MenuProvider provider, BlockPos pos) {
		doCloseContainer();
		containerCounter = containerCounter % 100 + 1;
		containerMenu = provider.createMenu(containerCounter, getInventory(), this);
		MenuType<?> type = containerMenu.getType();
		int id = containerMenu.containerId;
		Component title = provider.getDisplayName();
		ByteBuf extraData = Unpooled.buffer();
		new FriendlyByteBuf(extraData).writeBlockPos(pos);
		connection.send(PacketFlow.CLIENTBOUND, client -> ((LocalPlayer) client).openMenu(type, id, title, new RegistryFriendlyByteBuf(extraData, client.registryAccess())));
	}

	@Override
	public void closeContainer() {
		connection.send(PacketFlow.CLIENTBOUND, client -> ((LocalPlayer) client).clientSideCloseContainer());
		doCloseContainer();
	}

	public void doCloseContainer() {
		// Sets null here, whereas Minecraft calls the menu's removed hook and puts back the
		// player's inventory menu.
		containerMenu = null;
	}
}
