/*
 * Recomputes the player's strong-attack upgrade price after every player tick and stores it in the
 * synced variable strongattackcost, where StrongatklvlupProcedure reads it. The public overload
 * runs the same step without an event and returns the price as text.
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
public class StrongatkcostProcedure {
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
		double a = 0;
		double r = 1.5;
		a = 5;
		if (entity instanceof Player _player) {
			level = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).strongatklvl;
			// Same curve as the other prices: 5 × 1.5^(level − 1). Level 3 gives 11.25, which
			// rounds to 11, and level 4 gives 16.875, which rounds to 17.
			diff = Math.pow(r, level - 1);
			{
				int _roundedValue = (int) Math.round(a * diff);
				MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
				_vars.strongattackcost = _roundedValue;
				_vars.markSyncDirty();
			}
		}
		// A non-player entity skips the update and gets back whatever price is already stored.
		return ("" + entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).strongattackcost);
	}
}
