/*
 * Starts the hide-in-shadow skill from a single call. On the server, a living caster gets a
 * 30-second hiding effect and a cooldown whose length comes from its own persistent data. The
 * pressed skill value is then cleared so the skill is not run again.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Hide in shikigami. Gives the user HIDING_IN_SHADOW; while it lasts, a right click on one of the
 * user's own shikigami links the two (ShadowMovementLogicProcedure) and
 * ShadowMovementOnTickProcedure keeps the user in that shikigami's shadow. Runs once per press,
 * then the skill ends.
 */
public class SkillShadowMovementProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before the skill value is reset, so nothing changes.
		if (entity == null)
			return;
		// Only a living entity on the server side gets effects; a non-living entity or a
		// client-side call still reaches the reset below.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
			// 600 ticks (30 s) to pick a shikigami and ride in its shadow. The amplifier is not read.
			// When it runs out, HidingInShadowEffectExpiresProcedure clears the link.
			_entity.m_7292_(new MobEffectInstance(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW.get(), 600, 0, false, false));
			// COOLDOWN_TICKS is rounded to whole ticks, and negative values are clamped to 0.
			int _cd = (int) Math.max(0L, Math.round(entity.getPersistentData().m_128459_("COOLDOWN_TICKS")));
			_entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), _cd, 0, false, false));
		}
		entity.getPersistentData().m_128347_("skill", 0);
	}
}
