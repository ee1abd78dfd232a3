/*
 * Updates the fast-speed upgrade price from fastspdlvl once per player tick. The formula 5 ×
 * 1.5^(fastspdlvl − 1) is rounded to the nearest int, stored in fastspdcost and flagged for
 * syncing. The public execute performs the same refresh on demand and returns fastspdcost as text.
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
public class FastspdcostProcedure {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event, event.getEntity());
    }

    public static String execute(Entity entity) {
        return execute(null, entity);
    }

    /**
     * For null the result is "". When the entity is not a Player, nothing is recomputed and the
     * current fastspdcost is returned.
     */
    private static String execute(@Nullable Event event, Entity entity) {
        if (entity == null)
            return "";

        int baseCost = 5;
        double multiplier = 1.5;

        if (entity instanceof Player player) {
            double currentLevel = player.getData(MinecraftRpModVariables.PLAYER_VARIABLES).fastspdlvl;
            double costForNextLevel = baseCost * Math.pow(multiplier, currentLevel - 1);
            // Level 3 gives 11.25, which rounds to 11. Level 0 gives about 3.33, which rounds to
            // 3.
            int roundedCost = (int) Math.round(costForNextLevel);

            MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
            _vars.fastspdcost = roundedCost;
            _vars.markSyncDirty();
        }

        return "" + (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).fastspdcost);
    }
}
