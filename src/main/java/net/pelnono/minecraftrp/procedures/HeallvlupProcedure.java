/*
 * Raises heallvl by one in exchange for healcost experience levels. When the player cannot afford
 * it, a "not enough levels" action-bar message is shown, on the server side only.
 */
package net.pelnono.minecraftrp.procedures;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class HeallvlupProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        // The ternary gives non-Player entities 0 levels, so they pass only if the stored cost is
        // 0 or less.
        if (((entity instanceof Player _plr ? _plr.experienceLevel : 0) >= entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).healcost)) {
            if (entity instanceof Player _player)
                _player.giveExperienceLevels(-((int) entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).healcost));
            {
                // This sits outside the Player-only statement above, so the level rises for every
                // entity that passed the cost check.
                MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
                _vars.heallvl = (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).heallvl) + 1;
                _vars.markSyncDirty();
            }
        } else {
            if (entity instanceof Player _player && !_player.level().isClientSide())
                _player.displayClientMessage(Component.literal("not enough levels"), true);
        }
    }
}
