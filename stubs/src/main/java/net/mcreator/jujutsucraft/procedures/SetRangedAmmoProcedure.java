// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

// Makes the spawned entity the shooter's ammo: its persistent "OWNER_UUID" is the shooter's UUID.
public class SetRangedAmmoProcedure {
	public static void execute(Entity entity, Entity entityinstance) {
		if (entity != null && entityinstance != null)
			entityinstance.getPersistentData().m_128359_("OWNER_UUID", entity.m_20149_());
	}
}
