// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

// The base skills of the technique: here only recorded, as persistent "standin_base_skill" = the skill that ran.
public class CursedTechniqueItadoriProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("standin_base_skill", entity.getPersistentData().m_128459_("skill"));
	}
}
