/*
 * Toggles the addon ShowMarks flag and syncs it: false becomes true, and any other value becomes
 * false. MarkButton2Procedure gives the same result from the same starting value.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.entity.Entity;

public class MarkButton1Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The flag is read from a fresh default PlayerVariables when the capability is missing.
		// The write then goes through ifPresent and does nothing, so without the capability the
		// toggle has no effect.
		if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).ShowMarks == false) {
			{
				boolean _setval = true;
				entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.ShowMarks = _setval;
							// syncPlayerVariables is called straight after each write, so the
							// changed value is pushed out before execute returns.
							capability.syncPlayerVariables(entity);
						});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.ShowMarks = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
		}
	}
}
