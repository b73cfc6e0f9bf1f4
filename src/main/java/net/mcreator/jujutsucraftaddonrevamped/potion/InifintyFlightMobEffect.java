/*
 * Defines the effect type used for infinity flight, in the NEUTRAL category with a fixed colour
 * value; the class adds no behaviour of its own.
 */
package net.mcreator.jujutsucraftaddonrevamped.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Marker effect for Gojo's infinity flight. SkillInfinityFlightProcedure toggles it and
 * GojoFlightProcedure keeps the flight going while it is active.
 */
public class InifintyFlightMobEffect extends MobEffect {
	public InifintyFlightMobEffect() {
		super(MobEffectCategory.NEUTRAL, -10040065);
	}

	/**
	 * Returns true for every duration and amplifier.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
