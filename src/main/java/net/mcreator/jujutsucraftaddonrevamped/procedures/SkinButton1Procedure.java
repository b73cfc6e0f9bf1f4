/*
 * Flips the entity's SkinChangeLogic capability flag, whatever its current value, and syncs it.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.entity.Entity;

public class SkinButton1Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// When the capability is absent, the read falls back to a fresh PlayerVariables, but the
		// writes use ifPresent, so nothing changes.
		if (!(entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsuCraftAddonRevampedModVariables.PlayerVariables())).SkinChangeLogic) {
			{
				boolean _setval = true;
				entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SkinChangeLogic = _setval;
					// The sync follows each write so the new value leaves this side.
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SkinChangeLogic = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
