/*
 * Recomputes the player's resist upgrade price after every player tick and stores it in the synced
 * player variables, where ResistlvlupProcedure reads it. The public overload runs the same step
 * without an event and returns the price as text.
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
public class ResistcostProcedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event, event.getEntity());
	}

	public static String execute(Entity entity) {
		return execute(null, entity);
	}

	private static String execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return "";
		double level = 0;
		double diff = 0;
		double a = 5;
		double r = 1.5;
		if (entity instanceof Player _player) {
			level = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).resistlvl;
			diff = Math.pow(r, level - 1);
			{
				// The price is 5 × 1.5^(level − 1), rounded. Level 1 gives 5, level 2 gives 7.5,
				// which rounds to 8, and level 0 gives 3.33, which rounds to 3.
				int _roundedValue = (int) Math.round(a * diff);
				MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
				_vars.resistcost = _roundedValue;
				_vars.markSyncDirty();
			}
		}
		// A non-player entity skips the update and gets back whatever price is already stored.
		return ("" + entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).resistcost);
	}
}
