// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

// Whether the skill in this slot must be skipped when changing skills: true for a slot outside the ring 0..21.
public class ChangeTechniqueTestProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, Entity entity, double playerCT, double playerSelect) {
		return playerSelect < 0 || playerSelect > 21;
	}
}
