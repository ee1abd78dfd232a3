/*
 * Applies the resistance level to the player's defensive attributes after each player tick. When
 * resistlvl is at least 1, the base values of armor, armor toughness and knockback resistance are
 * set to each attribute's default plus resistlvl × 1. The same level is then copied into
 * magicResistlvl and marked for syncing. Because the base values are overwritten rather than added
 * to, repeating this every tick keeps them fixed at default plus level.
 */
package net.pelnono.minecraftrp.procedures;

import javax.annotation.Nullable;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class ResistProcedure {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event, event.getEntity());
    }

    public static void execute(Entity entity) {
        execute(null, entity);
    }

    /**
     * With resistlvl below 1, nothing is written, neither the attributes nor magicResistlvl.
     */
    private static void execute(@Nullable Event event, Entity entity) {
        if (entity == null)
            return;
        // Bedingungsprüfung
        if (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).resistlvl >= 1) {
            double resistlvl = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).resistlvl;
            // At level 3 the bonus is 3.0, so armor becomes its default plus 3. Toughness and
            // knockback resistance each get the same +3 on top of their own defaults.
            double fixedIncrease = resistlvl * 1.0; // Fixer Wert wird mit der Stufe multipliziert
            
            if (entity instanceof LivingEntity livingEntity) {
                double newArmor = Attributes.ARMOR.value().getDefaultValue() + fixedIncrease; // Stufe * 1 (fixer Wert) addieren
                // The result is written back as the new base value: the attribute's default plus
                // the fixed increase, the same on every call.
                livingEntity.getAttribute(Attributes.ARMOR).setBaseValue(newArmor);
                
                // Each new value starts from the attribute's registered default, so a base value
                // set on an earlier tick is not carried into this sum.
                double newToughness = Attributes.ARMOR_TOUGHNESS.value().getDefaultValue() + fixedIncrease; // Stufe * 1 (fixer Wert) addieren
                livingEntity.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(newToughness);
                
                // Knockback resistance gets the same whole-number bonus as armor, so even level 1
                // adds a full 1.0 to its default.
                double newKnockbackResistance = Attributes.KNOCKBACK_RESISTANCE.value().getDefaultValue() + fixedIncrease; // Stufe * 1 (fixer Wert) addieren
                livingEntity.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(newKnockbackResistance);
                
            }
            
            {
                // This copy runs for any entity that passed the level check, including ones that
                // are not a LivingEntity, and marks the attachment dirty on every such tick.
                MinecraftRpModVariables.PlayerVariables _vars = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
                _vars.magicResistlvl = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).resistlvl;
                _vars.markSyncDirty();
            }
        }
    }
}
