/*
 * Per-player numeric state (levels, costs, a stored y value and a timer) is kept as a data
 * attachment on each player, saved with the player and mirrored to that player's client. The
 * server sends the whole PlayerVariables snapshot on login, respawn and dimension change, and
 * after any tick in which markSyncDirty was called. The client copies each snapshot into its own
 * attachment. On a player clone the values carry over only when the clone was not caused by death,
 * so death resets every field to zero.
 */
package net.pelnono.minecraftrp.network;

import java.util.function.Supplier;

import net.pelnono.minecraftrp.MinecraftRpMod;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.ValueIOSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber
public class MinecraftRpModVariables {
	/**
	 * Entries here resolve only after this register has performed its registration, so
	 * PLAYER_VARIABLES must not be read before then.
	 */
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "minecraft_rp");
	/**
	 * A fresh PlayerVariables is created on the first getData for a player. Its serialize and
	 * deserialize methods save and load it with the player.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.serializable(() -> new PlayerVariables()).build());

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registers the sync payload's type, codec and handler during common setup, pairing them
		// for both sides.
		MinecraftRpMod.addNetworkMessage(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC, PlayerVariablesSyncMessage::handleData);
	}

	@SubscribeEvent
	public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
		// Narrowing to ServerPlayer is what sendToPlayer needs; the full snapshot goes only to
		// that one player.
		if (event.getEntity() instanceof ServerPlayer player)
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
	}

	@SubscribeEvent
	public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
	}

	@SubscribeEvent
	public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
	}

	@SubscribeEvent
	public static void onPlayerTickUpdateSyncPlayerVariables(PlayerTickEvent.Post event) {
		// Runs in the post phase, so values changed and marked dirty during this tick go out at
		// its end, as at most one packet per player per tick. The flag is cleared only after
		// sending.
		if (event.getEntity() instanceof ServerPlayer player && player.getData(PLAYER_VARIABLES)._syncDirty) {
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
			player.getData(PLAYER_VARIABLES)._syncDirty = false;
		}
	}

	@SubscribeEvent
	public static void clonePlayer(PlayerEvent.Clone event) {
		// Reads the old player's data so it can be copied into a new instance, rather than sharing
		// the original object.
		PlayerVariables original = event.getOriginal().getData(PLAYER_VARIABLES);
		PlayerVariables clone = new PlayerVariables();
		// On death the clone keeps every default of zero; otherwise every field is copied.
		// _syncDirty is not copied, but the respawn and dimension-change handlers above send a
		// full sync anyway.
		if (!event.isWasDeath()) {
			clone.fasterbreakinglvl = original.fasterbreakinglvl;
			clone.fasterbreakcost = original.fasterbreakcost;
			clone.treefellcost = original.treefellcost;
			clone.treefelllvl = original.treefelllvl;
			clone.bigminecost = original.bigminecost;
			clone.bigminelvl = original.bigminelvl;
			clone.strongattackcost = original.strongattackcost;
			clone.strongatklvl = original.strongatklvl;
			clone.fastspdcost = original.fastspdcost;
			clone.fastspdlvl = original.fastspdlvl;
			clone.healcost = original.healcost;
			clone.heallvl = original.heallvl;
			clone.agilecost = original.agilecost;
			clone.agilelvl = original.agilelvl;
			clone.previousy = original.previousy;
			clone.timer = original.timer;
			clone.resistcost = original.resistcost;
			clone.resistlvl = original.resistlvl;
			clone.magicResistlvl = original.magicResistlvl;
		}
		event.getEntity().setData(PLAYER_VARIABLES, clone);
	}

	/**
	 * Every value is a double defaulting to 0. _syncDirty is package-private and is never saved or
	 * sent.
	 */
	public static class PlayerVariables implements ValueIOSerializable {
		boolean _syncDirty = false;
		public double fasterbreakinglvl = 0;
		public double fasterbreakcost = 0;
		public double treefellcost = 0;
		public double treefelllvl = 0;
		public double bigminecost = 0;
		public double bigminelvl = 0;
		public double strongattackcost = 0;
		public double strongatklvl = 0;
		public double fastspdcost = 0;
		public double fastspdlvl = 0;
		public double healcost = 0;
		public double heallvl = 0;
		public double agilecost = 0;
		public double agilelvl = 0;
		public double previousy = 0;
		public double timer = 0;
		public double resistcost = 0;
		public double resistlvl = 0;
		public double magicResistlvl = 0;

		@Override
		public void serialize(ValueOutput valueOutput) {
			// Key names here must match those read in deserialize; a key spelled differently loads
			// as 0.
			valueOutput.putDouble("fasterbreakinglvl", fasterbreakinglvl);
			valueOutput.putDouble("fasterbreakcost", fasterbreakcost);
			valueOutput.putDouble("treefellcost", treefellcost);
			valueOutput.putDouble("treefelllvl", treefelllvl);
			valueOutput.putDouble("bigminecost", bigminecost);
			valueOutput.putDouble("bigminelvl", bigminelvl);
			valueOutput.putDouble("strongattackcost", strongattackcost);
			valueOutput.putDouble("strongatklvl", strongatklvl);
			valueOutput.putDouble("fastspdcost", fastspdcost);
			valueOutput.putDouble("fastspdlvl", fastspdlvl);
			valueOutput.putDouble("healcost", healcost);
			valueOutput.putDouble("heallvl", heallvl);
			valueOutput.putDouble("agilecost", agilecost);
			valueOutput.putDouble("agilelvl", agilelvl);
			valueOutput.putDouble("previousy", previousy);
			valueOutput.putDouble("timer", timer);
			valueOutput.putDouble("resistcost", resistcost);
			valueOutput.putDouble("resistlvl", resistlvl);
			valueOutput.putDouble("magicResistlvl", magicResistlvl);
		}

		@Override
		public void deserialize(ValueInput valueInput) {
			// getDoubleOr returns 0 for a missing key, so data saved before a field existed loads
			// that field as 0.
			fasterbreakinglvl = valueInput.getDoubleOr("fasterbreakinglvl", 0);
			fasterbreakcost = valueInput.getDoubleOr("fasterbreakcost", 0);
			treefellcost = valueInput.getDoubleOr("treefellcost", 0);
			treefelllvl = valueInput.getDoubleOr("treefelllvl", 0);
			bigminecost = valueInput.getDoubleOr("bigminecost", 0);
			bigminelvl = valueInput.getDoubleOr("bigminelvl", 0);
			strongattackcost = valueInput.getDoubleOr("strongattackcost", 0);
			strongatklvl = valueInput.getDoubleOr("strongatklvl", 0);
			fastspdcost = valueInput.getDoubleOr("fastspdcost", 0);
			fastspdlvl = valueInput.getDoubleOr("fastspdlvl", 0);
			healcost = valueInput.getDoubleOr("healcost", 0);
			heallvl = valueInput.getDoubleOr("heallvl", 0);
			agilecost = valueInput.getDoubleOr("agilecost", 0);
			agilelvl = valueInput.getDoubleOr("agilelvl", 0);
			previousy = valueInput.getDoubleOr("previousy", 0);
			timer = valueInput.getDoubleOr("timer", 0);
			resistcost = valueInput.getDoubleOr("resistcost", 0);
			resistlvl = valueInput.getDoubleOr("resistlvl", 0);
			magicResistlvl = valueInput.getDoubleOr("magicResistlvl", 0);
		}

		/**
		 * Call this after changing a field on the server; the next post-tick handler then sends
		 * the whole object and clears the flag. Changing fields without it leaves the client stale
		 * until the next login, respawn or dimension change.
		 */
		public void markSyncDirty() {
			_syncDirty = true;
		}
	}

	public record PlayerVariablesSyncMessage(PlayerVariables data) implements CustomPacketPayload {
		public static final CustomPacketPayload.Type<PlayerVariablesSyncMessage> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("minecraft_rp", "player_variables_sync"));
		/**
		 * Encoding writes every field into an NBT tag without registry context. Decoding builds a
		 * fresh PlayerVariables and fills it from the read tag, so the wire format matches the
		 * saved format.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, PlayerVariablesSyncMessage message) -> {
			TagValueOutput output = TagValueOutput.createWithoutContext(ProblemReporter.DISCARDING);
			message.data.serialize(output);
			buffer.writeNbt(output.buildResult());
		}, buffer -> {
			PlayerVariablesSyncMessage message = new PlayerVariablesSyncMessage(new PlayerVariables());
			message.data.deserialize(TagValueInput.create(ProblemReporter.DISCARDING, buffer.registryAccess(), buffer.readNbt()));
			return message;
		});

		@Override
		public CustomPacketPayload.Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
			// Only packets travelling to the client are applied; a serverbound copy is ignored.
			if (context.flow() == PacketFlow.CLIENTBOUND && message.data != null) {
				// enqueueWork moves the copy onto the main thread, where the player's attachment
				// may be touched.
				context.enqueueWork(() -> {
					// Serialising the received object and deserialising into the existing
					// attachment copies every field into the instance the client already holds,
					// instead of replacing that instance.
					TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, context.player().registryAccess());
					message.data.serialize(output);
					context.player().getData(PLAYER_VARIABLES).deserialize(
							TagValueInput.create(
								ProblemReporter.DISCARDING,
								context.player().registryAccess(),
								output.buildResult()
							)
						);
				}).exceptionally(e -> {
					// Any failure in the queued work disconnects the connection, with the
					// exception's message as the reason.
					context.connection().disconnect(Component.literal(e.getMessage()));
					return null;
				});
			}
		}
	}
}
