// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

// Resets the selection to slot 0, with no name and no cost, and syncs.
public class KeyResetTechniqueOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
			vars.PlayerSelectCurseTechnique = 0;
			vars.PlayerSelectCurseTechniqueName = "";
			vars.PlayerSelectCurseTechniqueCost = 0;
			vars.syncPlayerVariables(entity);
		});
	}
}
