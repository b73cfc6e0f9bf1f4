// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

// The entity's size relative to a player: its height / 1.8.
public class ReturnEntitySizeProcedure {
	public static double execute(Entity entity) {
		return entity == null ? 1 : entity.m_20206_() / 1.8;
	}
}
