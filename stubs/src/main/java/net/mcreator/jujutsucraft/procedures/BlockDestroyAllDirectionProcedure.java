// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

// Breaks, without drops, the blocks within the entity's persistent "BlockRange" of (x, y, z) whose hardness is
// at most its persistent "BlockDamage" (unbreakable blocks stay).
public class BlockDestroyAllDirectionProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double range = entity.getPersistentData().m_128459_("BlockRange");
		double strength = entity.getPersistentData().m_128459_("BlockDamage");
		BlockPos center = BlockPos.m_274561_(x, y, z);
		int r = (int) Math.ceil(range);
		for (int dx = -r; dx <= r; dx++) {
			for (int dy = -r; dy <= r; dy++) {
				for (int dz = -r; dz <= r; dz++) {
					BlockPos pos = center.m_7918_(dx, dy, dz);
					BlockState state = world.m_8055_(pos);
					float hardness = state.m_60800_(world, pos);
					if (dx * dx + dy * dy + dz * dz <= range * range && !state.m_60795_() && hardness >= 0 && hardness <= strength)
						world.m_46961_(pos, false);
				}
			}
		}
	}
}
