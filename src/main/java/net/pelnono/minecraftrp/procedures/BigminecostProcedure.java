/*
 * Recomputes the big-mine upgrade price after every player tick from the current bigminelvl as 5 ×
 * 1.5^(level − 1). The result is rounded, written to bigminecost and marked for syncing. The
 * public execute runs the same update and returns the stored cost as text, which the level-up
 * check compares against.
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
public class BigminecostProcedure {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event, event.getEntity());
    }

    public static String execute(Entity entity) {
        return execute(null, entity);
    }

    /**
     * Returns "" for a null entity. For an entity that is not a Player, the stored bigminecost is
     * returned unchanged.
     */
    private static String execute(@Nullable Event event, Entity entity) {
        if (entity == null)
            return "";

        int baseCost = 5;
        double multiplier = 1.5;

        if (entity instanceof Player player) {
            double currentLevel = player.getData(MinecraftRpModVariables.PLAYER_VARIABLES).bigminelvl;
            double costForNextLevel = baseCost * Math.pow(multiplier, currentLevel - 1);
            // For example, level 4 gives 5 × 3.375 = 16.875, which rounds to 17, and level 5 gives
            // 25.3125, which rounds to 25.
            int roundedCost = (int) Math.round(costForNextLevel);

            MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
            _vars.bigminecost = roundedCost;
            _vars.markSyncDirty();
        }

        return "" + (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).bigminecost);
    }
}
