/*
 * Maintains the heal upgrade price. After every player tick the price is derived from heallvl as 5
 * × 1.5^(heallvl − 1), rounded, stored in healcost and flagged for syncing. The public execute
 * triggers the same calculation and returns the stored healcost as text.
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
public class HealcostProcedure {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event, event.getEntity());
    }

    public static String execute(Entity entity) {
        return execute(null, entity);
    }

    /**
     * Gives "" for a null entity. For a non-Player entity it returns the stored healcost without
     * recomputing it.
     */
    private static String execute(@Nullable Event event, Entity entity) {
        if (entity == null)
            return "";

        int baseCost = 5;
        double multiplier = 1.5;

        if (entity instanceof Player player) {
            double currentLevel = player.getData(MinecraftRpModVariables.PLAYER_VARIABLES).heallvl;
            double costForNextLevel = baseCost * Math.pow(multiplier, currentLevel - 1.0);
            // A price that is exactly halfway rounds up, so level 2 gives 7.5 → 8. Level 4 gives
            // 16.875, which rounds to 17.
            int roundedCost = (int) Math.round(costForNextLevel);
            
            MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
            _vars.healcost = roundedCost;
            _vars.markSyncDirty();
        }

        return "" + (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).healcost);
    }
}
