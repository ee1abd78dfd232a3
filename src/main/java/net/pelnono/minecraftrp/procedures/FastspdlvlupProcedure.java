/*
 * Converts fastspdcost experience levels into one more fastspdlvl. If the player's level is below
 * the cost, an action-bar "not enough levels" message is sent on the server side and nothing
 * changes.
 */
package net.pelnono.minecraftrp.procedures;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class FastspdlvlupProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        // Entities that are not players count as level 0 in this comparison.
        if (((entity instanceof Player _plr ? _plr.experienceLevel : 0) >= entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).fastspdcost)) {
            if (entity instanceof Player _player)
                _player.giveExperienceLevels(-((int) entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).fastspdcost));
            {
                // Because this block follows the Player check instead of being nested in it, any
                // entity that passed the test above gets the increment.
                MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
                _vars.fastspdlvl = (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).fastspdlvl) + 1;
                _vars.markSyncDirty();
            }
        } else {
            if (entity instanceof Player _player && !_player.level().isClientSide())
                _player.displayClientMessage(Component.literal("not enough levels"), true);
        }
    }
}
