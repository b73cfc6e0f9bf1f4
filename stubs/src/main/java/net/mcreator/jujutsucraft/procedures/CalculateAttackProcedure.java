// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;

// A mob's normal attack: hurts its target by its attack damage when the target is within 3 blocks and LogicAttack allows it.
public class CalculateAttackProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity instanceof Mob mob && mob.m_5448_() != null) {
			LivingEntity target = mob.m_5448_();
			if (mob.m_20270_(target) <= 3 && LogicAttackProcedure.execute(world, mob, target))
				RangeAttackProcedure.hurt(mob, target, mob.m_21133_(Attributes.f_22281_));
		}
	}
}
