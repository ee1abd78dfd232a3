/*
 * Ties the faster-breaking upgrade price to fasterbreakinglvl. On each post-tick of a player, the
 * price 5 × 1.5^(level − 1) is rounded, saved to fasterbreakcost and marked dirty for syncing.
 * Calling the public execute directly updates the price the same way and returns the stored value
 * as a string.
 */
package net.pelnono.minecraftrp.procedures;

import javax.annotation.Nullable;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class FasterbreakcostProcedure {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event, event.getEntity());
    }

    public static String execute(Entity entity) {
        return execute(null, entity);
    }

    /**
     * A null entity yields an empty string. Entities other than players skip the recomputation, so
     * only their stored fasterbreakcost is read back.
     */
    private static String execute(@Nullable Event event, Entity entity) {
        if (entity == null)
            return "";

        int baseCost = 5;
        double multiplier = 1.5;

        if (entity instanceof Player player) {
            double currentLevel = player.getData(MinecraftRpModVariables.PLAYER_VARIABLES).fasterbreakinglvl;
            double costForNextLevel = baseCost * Math.pow(multiplier, currentLevel - 1);
            // At level 1 the price is exactly 5. At level 2 it is 7.5, which Math.round turns into
            // 8.
            int roundedCost = (int) Math.round(costForNextLevel);

            MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
            _vars.fasterbreakcost = roundedCost;
            _vars.markSyncDirty();
        }

        return "" + (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).fasterbreakcost);
    }
}
