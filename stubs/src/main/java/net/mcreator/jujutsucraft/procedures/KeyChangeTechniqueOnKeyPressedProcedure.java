// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

// Steps the selected slot to the next one (backwards while sneaking) that ChangeTechniqueTest lets through, over 0..21;
// with noChangeTechnique the current slot is kept if it passes. Technique 18 (Geto) selects a spirit instead.
public class KeyChangeTechniqueOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof Player player))
			return;
		JujutsucraftModVariables.PlayerVariables vars = entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (vars == null)
			return;
		double tech = vars.SecondTechnique ? vars.PlayerCurseTechnique2 : vars.PlayerCurseTechnique;
		if (tech == 18) {
			KeyChangeTechniqueOnKeyPressed2Procedure.execute(world, x, y, z, entity, tech, vars.PlayerSelectCurseTechnique);
			return;
		}
		int step = player.m_6144_() ? -1 : 1;
		int current = (int) Math.round(vars.PlayerSelectCurseTechnique);
		for (int i = vars.noChangeTechnique ? 0 : 1; i <= 22; i++) {
			int slot = Math.floorMod(current + i * step, 22);
			if (!ChangeTechniqueTestProcedure.execute(world, x, y, z, entity, tech, slot)) {
				TechniqueDecideProcedure.execute(entity, false, false, 0, tech, slot, "technique " + (int) tech + "-" + slot);
				return;
			}
		}
	}
}
