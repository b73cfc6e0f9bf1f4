/*
 * Flips the Sprint flag just as SprintButton1Procedure does, with the branches in reverse order.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.entity.Entity;

public class SprintButton2Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Without the capability, the fallback only serves the read, and the ifPresent writes
		// leave the entity untouched.
		if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsuCraftAddonRevampedModVariables.PlayerVariables())).Sprint) {
			{
				boolean _setval = false;
				entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Sprint = _setval;
					// When the flag is turned off, SprintingAnimationProcedure cancels any running
					// sprint animation on a later tick.
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = true;
				entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Sprint = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
