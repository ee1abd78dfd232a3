/*
 * Spends experience levels to raise treefelllvl by one, up to a cap, and marks the change for
 * sync. A shortfall gives a "not enough levels" action-bar message, and a level above the cap
 * gives "max level reached". Both messages are sent only on the server side.
 */
package net.pelnono.minecraftrp.procedures;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class TreefelllvlupProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The price check comes before the cap check. A player past the cap who also lacks the
		// levels therefore sees "not enough levels", not "max level reached".
		if ((entity instanceof Player _plr1 ? _plr1.experienceLevel : 0) >= entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).treefellcost) {
			// Only a level of 1 or below may rise, so the highest level reachable through this
			// procedure is 2. TreefellProcedure needs only a level of 1 or more to act.
			if (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).treefelllvl <= 1) {
				if (entity instanceof Player _player)
					_player.giveExperienceLevels(-(int) entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).treefellcost);
				{
					MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
					_vars.treefelllvl = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).treefelllvl + 1;
					_vars.markSyncDirty();
				}
			} else {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("max level reached"), true);
			}
		} else {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("not enough levels"), true);
		}
	}
}
