/*
 * Returns a particle texture name chosen from the entity's CurseUser and CursedSpirit flags.
 * CurseUser is tested first, so an entity with both flags gets the orange name, and one with
 * neither gets the blue name.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.minecraft.world.entity.Entity;

public class GetCharImageProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return (entity.getPersistentData().m_128471_("CurseUser") ? "particle_curse_power_orange_4"
				: (entity.getPersistentData().m_128471_("CursedSpirit") ? "particle_curse_power_purple_5"
						: (entity.getPersistentData().m_128471_("CursedSpirit") && entity.getPersistentData().m_128471_("CurseUser") ? ""
								: "particle_curse_power_blue_8")));
	}
}
