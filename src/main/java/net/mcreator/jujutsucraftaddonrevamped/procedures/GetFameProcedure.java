/*
 * Builds a fame label for an entity from the addon player capability, or returns an empty string
 * for a null entity.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.text.DecimalFormat;

import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class GetFameProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// The text of the jjc_info.other.fame component is joined with Fame formatted by
		// DecimalFormat(" ##"), which adds a leading space and drops decimals with half-even
		// rounding, so 12.5 gives " 12" and 12.6 gives " 13". A missing capability falls back to a
		// fresh default PlayerVariables.
		return Component.m_237115_("jjc_info.other.fame").getString()
				+ new DecimalFormat(" ##").format((entity
						.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).Fame);
	}
}
