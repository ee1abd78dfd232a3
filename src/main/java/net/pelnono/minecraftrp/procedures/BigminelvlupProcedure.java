/*
 * Buys one big-mine level for bigminecost experience levels, with an upper limit on the level. The
 * cost check comes first and shows "not enough levels" when it fails. Only then is the limit
 * tested, which shows "max level reached" when it fails. Both messages go to the action bar on the
 * server side only.
 */
package net.pelnono.minecraftrp.procedures;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class BigminelvlupProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        if (((entity instanceof Player _plr ? _plr.experienceLevel : 0) >= entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).bigminecost)) {
            // The limit is tested on the level before the increment, so levels 0 through 5 can
            // still be raised and the highest reachable level is 6.
            if ((entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).bigminelvl) <= 5) {
                if (entity instanceof Player _player)
                    _player.giveExperienceLevels(-((int) entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).bigminecost));
                // Levels are taken before bigminelvl is raised. The price for the new level is
                // written by BigminecostProcedure on a later tick.
                MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
                _vars.bigminelvl = (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).bigminelvl) + 1;
                _vars.markSyncDirty();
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
