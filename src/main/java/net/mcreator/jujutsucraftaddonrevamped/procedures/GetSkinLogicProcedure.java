/*
 * Turns the addon SkinChangeLogic flag into the text "True" or "False", and returns an empty
 * string for a null entity. When the capability is missing, the flag is read from a fresh default
 * PlayerVariables, so that class's default decides the result.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.entity.Entity;

public class GetSkinLogicProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).SkinChangeLogic == true) {
			return "True";
		}
		if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).SkinChangeLogic == false) {
			return "False";
		}
		return "";
	}
}
