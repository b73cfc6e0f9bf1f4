// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

// A melee attack: hurts by 6 what LogicAttack allows within 1.5 blocks of the point 1.5 blocks ahead at mid-height,
// then ends the skill (persistent "skill" = 0). The other two melee attacks do the same.
public class AttackJumpProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		front(world, entity);
	}

	static void front(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_()).m_82549_(entity.m_20154_().m_82490_(1.5));
		RangeAttackProcedure.hurtAround(world, entity, center, 1.5, 6);
		entity.getPersistentData().m_128347_("skill", 0);
	}
}
