// Stand-in for Minecraft's network Connection: carries packets between the server and the client of the single-player game, in order, until the game delivers them.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Connection {
	private final Queue<Runnable> packets = new ArrayDeque<>();
	public ServerPlayer server;
	public LocalPlayer client;

	public void send(PacketFlow flow, Consumer<Player> packet) {
		packets.add(() -> packet.accept(flow == PacketFlow.CLIENTBOUND ? client : server));
	}

	public void send(PacketFlow flow, CustomPacketPayload payload) {
		PayloadRegistrar.Registration<CustomPacketPayload> registration = PayloadRegistrar.get(payload);
		ByteBuf bytes = Unpooled.buffer();
		registration.codec().encode(new RegistryFriendlyByteBuf(bytes, RegistryAccess.EMPTY), payload);
		send(flow, receiver -> registration.handler().handle(registration.codec().decode(new RegistryFriendlyByteBuf(bytes, receiver.registryAccess())), context(flow, receiver)));
	}

	public void flush() {
		while (!packets.isEmpty())
			packets.poll().run();
	}

	/**
	 * Drops only the queued packets and prints the reason, and later sends still go through,
	 * unlike Minecraft's connection, which closes.
	 */
	public void disconnect(Component reason) {
		packets.clear();
		Minecraft.getInstance().out.println("disconnected: " + reason.getString());
	}

	private IPayloadContext context(PacketFlow flow, Player receiver) {
		return new IPayloadContext() {
			@Override
			public PacketFlow flow() {
				return flow;
			}

			@Override
			public Player player() {
				return receiver;
			}

			@Override
			public Connection connection() {
				return Connection.this;
			}

			@Override
			public CompletableFuture<Void> enqueueWork(Runnable task) {
				// Runs the task at once on the calling thread, where NeoForge hands it to the
				// game's main thread and completes the future later.
				try {
					task.run();
					return CompletableFuture.completedFuture(null);
				} catch (RuntimeException e) {
					return CompletableFuture.failedFuture(e);
				}
			}
		};
	}
}
