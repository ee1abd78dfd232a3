/*
 * Carries a button id and x, y, z from a screen to the server. handleButtonAction maps the id to
 * an action: opening one of the eight skill menus, closing the current menu, or running one
 * skill's level-up procedure. Screens also call handleButtonAction directly, and openMenu is
 * shared with OpenSkillMenuMessage. The message joins MinecraftRpMod's map during common setup.
 */
package net.pelnono.minecraftrp.network;

import java.util.List;

import net.pelnono.minecraftrp.MinecraftRpMod;
import net.pelnono.minecraftrp.init.MinecraftRpModMenus;
import net.pelnono.minecraftrp.procedures.AgilelvlupProcedure;
import net.pelnono.minecraftrp.procedures.BigminelvlupProcedure;
import net.pelnono.minecraftrp.procedures.FasterbreaklvlupProcedure;
import net.pelnono.minecraftrp.procedures.FastspdlvlupProcedure;
import net.pelnono.minecraftrp.procedures.HeallvlupProcedure;
import net.pelnono.minecraftrp.procedures.ResistlvlupProcedure;
import net.pelnono.minecraftrp.procedures.StrongatklvlupProcedure;
import net.pelnono.minecraftrp.procedures.TreefelllvlupProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredHolder;

@EventBusSubscriber
public record XpguiButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {
	public static final Type<XpguiButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(MinecraftRpMod.MODID, "xpgui_buttons"));
	/**
	 * Four ints, 16 bytes, written and read in the same order. Changing one side without the other
	 * shifts every field.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, XpguiButtonMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, XpguiButtonMessage message) -> {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}, (RegistryFriendlyByteBuf buffer) -> new XpguiButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));
	// The skill screens in the order of XpguiScreen's buttons 0 to 7.
	private static final List<DeferredHolder<MenuType<?>, ? extends MenuType<?>>> SKILL_MENUS = List.of(MinecraftRpModMenus.FASTERBREAKINGGUI, MinecraftRpModMenus.TREEFELLGUI,
			MinecraftRpModMenus.BIGMININGGUI, MinecraftRpModMenus.STRONGATTACKGUI, MinecraftRpModMenus.FASTSPDGUI, MinecraftRpModMenus.HEALGUI, MinecraftRpModMenus.AGILEGUI,
			MinecraftRpModMenus.RESISTGUI);

	@Override
	public Type<XpguiButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final XpguiButtonMessage message, final IPayloadContext context) {
		// Acts only on server-bound packets. handleButtonAction runs on the main thread through
		// enqueueWork, and if it throws, the sender is disconnected with the exception's message.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	/**
	 * Each id is tested against every branch, so ids below 0 or above 16 match none and do
	 * nothing. x, y, z are read only by the 0 to 7 branch.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// 0 to 7 open a skill's screen, 8 closes the menu, and 9 to 16 (the skill screens' buttons) buy a level of the skill in the same order.
		if (buttonID >= 0 && buttonID <= 7) {
			// Example: id 2 takes SKILL_MENUS index 2, which is BIGMININGGUI, and opens it at the
			// sent x, y, z.
			openMenu(entity, SKILL_MENUS.get(buttonID), new BlockPos(x, y, z));
		}
		if (buttonID == 8) {
			// Closes whatever container the player has open.
			entity.closeContainer();
		}
		if (buttonID == 9) {
			FasterbreaklvlupProcedure.execute(entity);
		}
		if (buttonID == 10) {
			TreefelllvlupProcedure.execute(entity);
		}
		if (buttonID == 11) {
			BigminelvlupProcedure.execute(entity);
		}
		if (buttonID == 12) {
			StrongatklvlupProcedure.execute(entity);
		}
		if (buttonID == 13) {
			FastspdlvlupProcedure.execute(entity);
		}
		if (buttonID == 14) {
			HeallvlupProcedure.execute(entity);
		}
		if (buttonID == 15) {
			AgilelvlupProcedure.execute(entity);
		}
		if (buttonID == 16) {
			ResistlvlupProcedure.execute(entity);
		}
	}

	/**
	 * Takes the holder rather than the menu type, so the type is resolved only when the menu is
	 * created.
	 */
	public static void openMenu(Player entity, DeferredHolder<MenuType<?>, ? extends MenuType<?>> menu, BlockPos _bpos) {
		// Only a ServerPlayer can open a menu. On a client-side player, as when a screen calls
		// handleButtonAction directly, this does nothing.
		if (entity instanceof ServerPlayer _ent) {
			_ent.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					// The title is the registry path, for example bigmininggui.
					return Component.literal(menu.getId().getPath());
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
					// The server builds its menu without the extra data. The BlockPos passed to
					// openMenu is what the client's factory receives.
					return menu.get().create(id, inventory);
				}
			}, _bpos);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		MinecraftRpMod.addNetworkMessage(XpguiButtonMessage.TYPE, XpguiButtonMessage.STREAM_CODEC, XpguiButtonMessage::handleData);
	}
}
