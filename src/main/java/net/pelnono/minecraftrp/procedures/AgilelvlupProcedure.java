/*
 * Trades experience levels for one agility level. If the player has at least agilecost levels,
 * that many are removed and agilelvl rises by one. Otherwise a "not enough levels" action-bar
 * message is shown, on the server side only.
 */
package net.pelnono.minecraftrp.procedures;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class AgilelvlupProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        // A non-Player entity counts as having 0 levels here, so it passes only when the stored
        // cost is 0 or less.
        if (((entity instanceof Player _plr ? _plr.experienceLevel : 0) >= entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).agilecost)) {
            if (entity instanceof Player _player)
                _player.giveExperienceLevels(-((int) entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).agilecost));
            {
                // This block sits after the Player check rather than inside it, so the level rises
                // for any entity that passed the comparison above.
                MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
                _vars.agilelvl = (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).agilelvl) + 1;
                _vars.markSyncDirty();
            }
        } else {
            if (entity instanceof Player _player && !_player.level().isClientSide())
                _player.displayClientMessage(Component.literal("not enough levels"), true);
        }
    }
}
