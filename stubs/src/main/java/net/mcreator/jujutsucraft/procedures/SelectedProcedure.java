// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import java.util.HashMap;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

// After a technique is chosen on the selection screen: no skill runs and the selection starts again at slot 0; synced.
public class SelectedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, HashMap guistate) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("skill", 0);
		KeyResetTechniqueOnKeyPressedProcedure.execute(world, x, y, z, entity);
	}
}
