// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

// The distance from a mob to its target (0 without one).
public class GetDistanceProcedure {
	public static double execute(Entity entity) {
		return entity instanceof Mob mob && mob.m_5448_() != null ? mob.m_20270_(mob.m_5448_()) : 0;
	}
}
