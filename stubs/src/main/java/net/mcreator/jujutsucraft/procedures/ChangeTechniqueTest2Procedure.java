// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

// Whether the skill in this slot is locked for now: true for a technique skill (slot above 2) while the entity's
// techniques are cancelled (CANCEL_CURSED_TECHNIQUE).
public class ChangeTechniqueTest2Procedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, Entity entity, double playerCT, double playerSelect) {
		return playerSelect > 2 && entity instanceof LivingEntity living && living.m_21023_(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get());
	}
}
