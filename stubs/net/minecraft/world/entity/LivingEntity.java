// Stand-in for Minecraft's LivingEntity: an entity with health and attributes, hurt after the damage events have had their say;
// within 10 ticks of a hit it takes only what a new hit adds over the last one.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class LivingEntity extends Entity {
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
	private float health = 20;
	private float lastHurt;

	public LivingEntity(Level level) {
		super(level);
	}

	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.computeIfAbsent(attribute, AttributeInstance::new);
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		// Clamps only at zero, where Minecraft also caps health at the max health attribute.
		this.health = Math.max(0, health);
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
		if (incoming.isCanceled())
			return false;
		float damage = incoming.getAmount(), dealt = damage;
		if (invulnerableTime > 10) {
			if (damage <= lastHurt)
				return false;
			dealt = damage - lastHurt;
		} else {
			invulnerableTime = 20;
		}
		lastHurt = damage;
		setHealth(health - NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, dealt)).getNewDamage());
		return true;
	}
}
