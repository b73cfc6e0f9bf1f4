/*
 * Toggles the addon ShowMarks flag and syncs it, like MarkButton1Procedure but testing for true
 * first: true becomes false, and otherwise it becomes true. So both buttons flip the flag
 * identically.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.entity.Entity;

public class MarkButton2Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A missing capability reads a fresh default PlayerVariables, but the ifPresent write then
		// does nothing. No change is stored and no sync happens.
		if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).ShowMarks == true) {
			{
				boolean _setval = false;
				entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.ShowMarks = _setval;
							// Each branch syncs right after its own write, so only one sync
							// happens per call.
							capability.syncPlayerVariables(entity);
						});
			}
		} else {
			{
				boolean _setval = true;
				entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.ShowMarks = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
		}
	}
}
