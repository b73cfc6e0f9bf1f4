/*
 * Returns a hex colour string for the entity's CharcaterID, taken from the addon's
 * player-variables capability. An entity without the capability is read from a fresh
 * PlayerVariables instead. IDs 1 and 2 share one string, -1 has its own, and any other ID gives an
 * empty string.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.entity.Entity;

public class GetCharacterColorProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new JujutsuCraftAddonRevampedModVariables.PlayerVariables())).CharcaterID == 1 ? "0xFFC83A3A"
						: ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new JujutsuCraftAddonRevampedModVariables.PlayerVariables())).CharcaterID == 2 ? "0xFFC83A3A"
							: ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new JujutsuCraftAddonRevampedModVariables.PlayerVariables())).CharcaterID == -1 ? "0xFF2EAC03" : "")));
	}
}
