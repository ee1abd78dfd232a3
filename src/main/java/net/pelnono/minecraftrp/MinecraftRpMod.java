/*
 * Sets up the mod on its event bus. The constructor hooks payload registration and registers the
 * menu and attachment-type registers. Message classes call addNetworkMessage to file a codec and
 * handler for each payload type in a shared static map. registerNetworking later registers each
 * stored pair as bidirectional, so only messages added before that event fires get registered.
 */
package net.pelnono.minecraftrp;

import java.util.HashMap;
import java.util.Map;

import net.pelnono.minecraftrp.init.MinecraftRpModMenus;
import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("minecraft_rp")
public class MinecraftRpMod {
	public static final String MODID = "minecraft_rp";

	public MinecraftRpMod(IEventBus modEventBus) {
		modEventBus.addListener(this::registerNetworking);
		MinecraftRpModMenus.REGISTRY.register(modEventBus);
		MinecraftRpModVariables.ATTACHMENT_TYPES.register(modEventBus);
	}

	/**
	 * Keyed by payload type, so adding the same type twice keeps only the last pair.
	 */
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();

	private record NetworkMessage<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
	}

	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		MESSAGES.put(id, new NetworkMessage<>(reader, handler));
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private void registerNetworking(final RegisterPayloadHandlersEvent event) {
		final PayloadRegistrar registrar = event.registrar(MODID);
		// The raw casts rejoin each type with its codec and handler. This holds because
		// addNetworkMessage stores all three under the same type parameter.
		MESSAGES.forEach((id, networkMessage) -> registrar.playBidirectional((CustomPacketPayload.Type) id, ((NetworkMessage) networkMessage).reader(), ((NetworkMessage) networkMessage).handler()));
	}
}
