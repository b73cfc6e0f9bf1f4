// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// A plain mob for the base mod's entity types; it keeps the name of the animation it is told to play.
public class JujutsucraftMobEntity extends Mob {
	public String animationprocedure = "empty";

	public JujutsucraftMobEntity(EntityType<? extends Mob> type, Level world) {
		super(type, world);
	}

	public void setAnimation(String animation) {
		this.animationprocedure = animation;
	}
}
