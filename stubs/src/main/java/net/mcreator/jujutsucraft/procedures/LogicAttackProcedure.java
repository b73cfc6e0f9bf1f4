// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

// Whether the entity may attack the target: a living target, alive, neither the entity itself nor one of its own
// (persistent "OWNER_UUID" = the entity's UUID).
public class LogicAttackProcedure {
	public static boolean execute(LevelAccessor world, Entity entity, Entity entityiterator) {
		return entity != null && entityiterator instanceof LivingEntity && entityiterator.m_6084_() && entityiterator != entity
				&& !entityiterator.getPersistentData().m_128461_("OWNER_UUID").equals(entity.m_20149_());
	}
}
