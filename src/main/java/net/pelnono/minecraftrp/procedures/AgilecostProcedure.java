/*
 * Keeps the agility upgrade price in step with the agility level. After each player tick it
 * computes 5 × 1.5^(agilelvl − 1), rounds it, stores it as agilecost and flags the attachment for
 * syncing. The public execute does the same on demand and returns the stored cost as text.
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
public class AgilecostProcedure {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event, event.getEntity());
    }

    public static String execute(Entity entity) {
        return execute(null, entity);
    }

    /**
     * A null entity gives an empty string. A non-Player entity gets no recomputation and simply
     * has its stored agilecost returned.
     */
    private static String execute(@Nullable Event event, Entity entity) {
        if (entity == null)
            return "";

        int baseCost = 5;
        double multiplier = 1.5;

        if (entity instanceof Player player) {
            double currentLevel = player.getData(MinecraftRpModVariables.PLAYER_VARIABLES).agilelvl;
            // increase cost by factor 1.5 for every next level
            double costForNextLevel = baseCost * Math.pow(multiplier, currentLevel - 1);
            // Math.round rounds halves up, so level 0 gives 3.33 → 3, level 1 gives 5, level 2
            // gives 7.5 → 8 and level 3 gives 11.25 → 11.
            int roundedCost = (int) Math.round(costForNextLevel);
            
            MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
            _vars.agilecost = roundedCost;
            _vars.markSyncDirty();
        }

        return "" + (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).agilecost);
    }
}
