/*
 * Flips the Sprint capability flag and syncs it; SprintingAnimationProcedure reads this flag as
 * its master switch.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.entity.Entity;

public class SprintButton1Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// When the capability is absent, the read falls back to a new PlayerVariables and
		// ifPresent skips the write, so nothing changes.
		if (!(entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsuCraftAddonRevampedModVariables.PlayerVariables())).Sprint) {
			{
				boolean _setval = true;
				entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Sprint = _setval;
					// Syncing after the write spreads the new master value.
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Sprint = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
