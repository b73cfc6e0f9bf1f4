/*
 * Resets the HidingInShadowID persistent string to empty and then calls m_8127_() on the entity. A
 * null entity is ignored.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.minecraft.world.entity.Entity;

public class HidingInShadowEffectExpiresProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("HidingInShadowID", "");
		entity.m_8127_();
	}
}
