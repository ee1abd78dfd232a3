/*
 * Defines a payload with no fields that the client sends when the skill-menu key is pressed. On
 * the server it opens the XPGUI menu at the player's block position. It joins MinecraftRpMod's
 * message map during common setup.
 */
package net.pelnono.minecraftrp.network;

import net.pelnono.minecraftrp.MinecraftRpMod;
import net.pelnono.minecraftrp.init.MinecraftRpModMenus;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record OpenSkillMenuMessage() implements CustomPacketPayload {
	public static final Type<OpenSkillMenuMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(MinecraftRpMod.MODID, "key_open_skill_menu"));
	/**
	 * Nothing is written, and reading just makes a new instance, so the packet carries only its
	 * type.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, OpenSkillMenuMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, OpenSkillMenuMessage message) -> {
	}, (RegistryFriendlyByteBuf buffer) -> new OpenSkillMenuMessage());

	@Override
	public Type<OpenSkillMenuMessage> type() {
		return TYPE;
	}

	public static void handleData(final OpenSkillMenuMessage message, final IPayloadContext context) {
		// Acts only on server-bound packets. The work is queued onto the main thread, and any
		// exception there disconnects the sender with the exception's message.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> XpguiButtonMessage.openMenu(context.player(), MinecraftRpModMenus.XPGUI, context.player().blockPosition())).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		MinecraftRpMod.addNetworkMessage(OpenSkillMenuMessage.TYPE, OpenSkillMenuMessage.STREAM_CODEC, OpenSkillMenuMessage::handleData);
	}
}
