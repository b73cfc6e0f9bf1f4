// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
	public static final CubeDeformation f_171458_ = new CubeDeformation(0f); // NONE

	/**
	 * Ignores grow, unlike Minecraft.
	 */
	public CubeDeformation(float grow) {
	}
}
