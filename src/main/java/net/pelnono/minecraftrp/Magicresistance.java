package net.pelnono.minecraftrp;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class Magicresistance
{
    @SubscribeEvent
    public static void onPlayerHurt(LivingDamageEvent.Pre event)
    {
        if (event.getEntity() instanceof Player player)
        {
            DamageSource source = event.getSource();

            // Check for specific magic-related damage types
            boolean isMagic = source.is(DamageTypes.MAGIC) || source.is(DamageTypes.INDIRECT_MAGIC);

            // Every other damage type passes through unchanged.
            if (!isMagic) return; // Only reduce magic damage

            // Get magicResistLvl using PLAYER_VARIABLES
            double magicResistLvl = player.getData(MinecraftRpModVariables.PLAYER_VARIABLES).magicResistlvl;

            // Calculate reduction
            float baseReduction = 0.00001f; // Base reduction value
            float increasePerLevel = 0.1f; // 10% increase per level
            // The reduction is a flat amount subtracted from the damage, not a percentage. For
            // example, level 10 gives 0.00001 + 10 * 0.1 = 1.00001.
            float reduction = baseReduction + (float) (magicResistLvl * increasePerLevel);

            // Apply damage reduction to what is left after armor, effects and absorption
            float damage = event.getNewDamage();
            // Clamps the result to the range 0 to damage. Damage never goes negative, and
            // a negative reduction would raise it.
            float finalDamage = Math.max(0, damage - Math.min(reduction, damage));

            // Update the event damage
            event.setNewDamage(finalDamage);
        }
    }
}
