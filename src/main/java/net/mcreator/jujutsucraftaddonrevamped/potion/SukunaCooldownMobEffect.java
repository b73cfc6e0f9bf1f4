/*
 * A neutral status effect that adds no behaviour of its own and returns true from m_6584_ for
 * every input.
 */
package net.mcreator.jujutsucraftaddonrevamped.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SukunaCooldownMobEffect extends MobEffect {
	public SukunaCooldownMobEffect() {
		super(MobEffectCategory.NEUTRAL, -26368);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
