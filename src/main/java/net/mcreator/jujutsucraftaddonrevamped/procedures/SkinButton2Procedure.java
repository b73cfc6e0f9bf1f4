/*
 * Flips SkinChangeLogic just as SkinButton1Procedure does; only the branch order is reversed.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.entity.Entity;

public class SkinButton2Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Without the capability, the read uses a fresh PlayerVariables and the ifPresent writes
		// do nothing, so the call has no effect.
		if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsuCraftAddonRevampedModVariables.PlayerVariables())).SkinChangeLogic) {
			{
				boolean _setval = false;
				entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SkinChangeLogic = _setval;
					// The sync follows the write so the toggled value is propagated.
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = true;
				entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SkinChangeLogic = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
