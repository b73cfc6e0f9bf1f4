// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

// Cleave: hurts by 10 what LogicAttack allows within 3 blocks of the point 2 blocks ahead at mid-height, then ends the skill.
public class CleaveProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_()).m_82549_(entity.m_20154_().m_82490_(2));
		RangeAttackProcedure.hurtAround(world, entity, center, 3, 10);
		entity.getPersistentData().m_128347_("skill", 0);
	}
}
