/*
 * Spends experience levels to raise resistlvl by one, which is then marked for sync. The player
 * needs at least the stored resist price in levels; otherwise they get a "not enough levels"
 * action-bar message, sent only on the server side.
 */
package net.pelnono.minecraftrp.procedures;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ResistlvlupProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Non-players count as having zero levels. The price is the one ResistcostProcedure last
		// stored, so after a purchase it keeps its old value until the next player tick recomputes
		// it.
		if ((entity instanceof Player _plr1 ? _plr1.experienceLevel : 0) >= entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).resistcost) {
			if (entity instanceof Player _player)
				_player.giveExperienceLevels(-(int) entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).resistcost);
			{
				MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
				_vars.resistlvl = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).resistlvl + 1;
				_vars.markSyncDirty();
			}
		} else {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("not enough levels"), true);
		}
	}
}
