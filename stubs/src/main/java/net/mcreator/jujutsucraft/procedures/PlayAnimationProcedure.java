// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

// Plays the animation named by the entity's ANIMATION_1/ANIMATION_2 attributes; the animations are not modelled here.
public class PlayAnimationProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
	}
}
