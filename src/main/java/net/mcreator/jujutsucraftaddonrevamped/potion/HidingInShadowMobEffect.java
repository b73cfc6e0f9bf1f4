/*
 * A status effect whose superclass hook, when run for an entity, hands that entity to
 * HidingInShadowEffectExpiresProcedure after the inherited behaviour.
 */
package net.mcreator.jujutsucraftaddonrevamped.potion;

import net.mcreator.jujutsucraftaddonrevamped.procedures.HidingInShadowEffectExpiresProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class HidingInShadowMobEffect extends MobEffect {
	public HidingInShadowMobEffect() {
		super(MobEffectCategory.NEUTRAL, -16777216);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The inherited handling runs first, and only then the procedure, so the procedure sees
		// the entity after the superclass has done its work.
		super.m_6386_(entity, attributeMap, amplifier);
		HidingInShadowEffectExpiresProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Returns true for every duration and amplifier.
		return true;
	}
}
