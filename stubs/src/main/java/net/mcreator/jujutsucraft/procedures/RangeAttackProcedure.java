// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

// Hurts by the attacker's persistent "Damage" every entity LogicAttack allows within its persistent "Range" of (x, y, z).
public class RangeAttackProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		hurtAround(world, entity, new Vec3(x, y, z), entity.getPersistentData().m_128459_("Range"), entity.getPersistentData().m_128459_("Damage"));
	}

	static void hurtAround(LevelAccessor world, Entity attacker, Vec3 center, double range, double damage) {
		for (Entity target : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(range), e -> true)) {
			if (target.m_20182_().m_82554_(center) <= range && LogicAttackProcedure.execute(world, attacker, target))
				hurt(attacker, (LivingEntity) target, damage);
		}
	}

	static void hurt(Entity attacker, LivingEntity target, double damage) {
		target.m_6469_(attacker instanceof LivingEntity living ? target.m_269291_().m_269333_(living) : target.m_269291_().m_269264_(), (float) damage);
	}
}
