// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

// A melee attack, as AttackJumpProcedure.front does it.
public class AttackSpeedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		AttackJumpProcedure.front(world, entity);
	}
}
