/*
 * Spends experience levels to raise strongatklvl by one, which is then marked for sync. The player
 * needs at least the stored strongattackcost in levels; otherwise they get a "not enough levels"
 * action-bar message on the server side.
 */
package net.pelnono.minecraftrp.procedures;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class StrongatklvlupProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Non-players count as having zero levels. After a purchase, strongattackcost keeps the
		// old price until StrongatkcostProcedure recomputes it on the next player tick.
		if ((entity instanceof Player _plr1 ? _plr1.experienceLevel : 0) >= entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).strongattackcost) {
			if (entity instanceof Player _player)
				_player.giveExperienceLevels(-(int) entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).strongattackcost);
			{
				MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
				_vars.strongatklvl = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).strongatklvl + 1;
				_vars.markSyncDirty();
			}
		} else {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("not enough levels"), true);
		}
	}
}
