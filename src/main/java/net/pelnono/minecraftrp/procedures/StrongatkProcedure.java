/*
 * Adds strong-attack effects when an attacker with strongatklvl of 1 or more, who is a Player,
 * damages a living entity. The target takes a small extra generic hit and gets a push directly
 * away from the attacker, and both scale with the level. The handler runs on every incoming-damage
 * event. The public overload applies the same effects without an event.
 */
package net.pelnono.minecraftrp.procedures;

import javax.annotation.Nullable;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber
public class StrongatkProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingIncomingDamageEvent event) {
		if (event.getEntity() != null) {
			// getSource().getEntity() is the attacking entity, or null when the damage has none.
			// In that case the null check in execute ends the handling at once.
			execute(event, event.getEntity().level(), event.getEntity(), event.getSource().getEntity());
		}
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double attackerx = 0;
		double attackery = 0;
		double attackerz = 0;
		double attackedx = 0;
		double attackedy = 0;
		double attackedz = 0;
		double directx = 0;
		double directy = 0;
		double directz = 0;
		double normdirectx = 0;
		double normdirecty = 0;
		double normdirectz = 0;
		double length = 0;
		if (sourceentity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).strongatklvl >= 1 && sourceentity instanceof Player) {
			// Extra generic damage of 0.1 per level, e.g. level 3 adds 0.3. Because this calls
			// hurt, it raises another incoming-damage event, in which the source has no attacking
			// entity, so this handler returns early instead of recursing. The target's hurt cooldown
			// is put back afterwards, so that the hit being resolved still counts in full.
			int invulnerableTime = entity.invulnerableTime;
			entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.GENERIC)), (float) (sourceentity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).strongatklvl * 0.1));
			entity.invulnerableTime = invulnerableTime;
			attackerx = sourceentity.getX();
			attackery = sourceentity.getY();
			attackerz = sourceentity.getZ();
			attackedx = entity.getX();
			attackedy = entity.getY();
			attackedz = entity.getZ();
			// This is the vector from attacker to target, measured from feet positions, and it is
			// then scaled to length one. For example, an attacker at (0, 0, 0) and a target at (3,
			// 0, 4) give a length of 5 and a direction of (0.6, 0, 0.8).
			directx = attackedx - attackerx;
			directy = attackedy - attackery;
			directz = attackedz - attackerz;
			length = Math.sqrt(directx * directx + directy * directy + directz * directz);
			// When both entities stand at the same spot the length is zero, so the push is skipped
			// rather than dividing by zero.
			if (length != 0) {
				normdirectx = directx / length;
				normdirecty = directy / length;
				normdirectz = directz / length;
				// This replaces the target's motion instead of adding to it, at a speed of 0.1 per
				// level. With the example above, level 2 sets the motion to (0.12, 0, 0.16). Any
				// vertical difference between the two entities also pushes the target up or down.
				entity.setDeltaMovement(new Vec3(normdirectx * sourceentity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).strongatklvl * 0.1,
						normdirecty * sourceentity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).strongatklvl * 0.1, normdirectz * sourceentity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).strongatklvl * 0.1));
			}
		}
	}
}
