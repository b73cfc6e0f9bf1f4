/*
 * Builds a level label from the addon Power field, or returns an empty string for a null entity.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.text.DecimalFormat;

import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class GetLvlProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// DecimalFormat(" ##") puts a space before the whole-number value with half-even rounding,
		// so Power 7.5 gives " 8" after the jjc_info.other.player_lvl text. A missing capability
		// reads a fresh default PlayerVariables.
		return Component.m_237115_("jjc_info.other.player_lvl").getString()
				+ new DecimalFormat(" ##").format((entity
						.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).Power);
	}
}
