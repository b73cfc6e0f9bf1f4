// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

// Sets the skill counters cnt1..cnt10 in persistent data back to 0.
public class ResetCounterProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		for (int i = 1; i <= 10; i++)
			entity.getPersistentData().m_128347_("cnt" + i, 0);
	}
}
