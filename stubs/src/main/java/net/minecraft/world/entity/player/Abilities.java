// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.world.entity.player;

public class Abilities {
	// invulnerable, flying, mayfly, instabuild, mayBuild
	public boolean f_35934_, f_35935_, f_35936_, f_35937_, f_35938_ = true;
}
