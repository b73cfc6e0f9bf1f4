// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

// Whether the entity may start a technique: a living entity with neither COOLDOWN_TIME nor CANCEL_CURSED_TECHNIQUE.
public class LogicStartProcedure {
	public static boolean execute(Entity entity) {
		return entity instanceof LivingEntity living && !living.m_21023_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()) && !living.m_21023_(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get());
	}
}
