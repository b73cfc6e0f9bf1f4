// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel() {
		super(true);
	}

	// addParticle: recorded, and made by the particle engine when a provider is registered for its type
	@Override
	public void m_6493_(ParticleOptions options, boolean force, double x, double y, double z, double xd, double yd, double zd) {
		super.m_6493_(options, force, x, y, z, xd, yd, zd);
		// Made straight by the particle engine, skipping the distance and settings checks of
		// Minecraft's level renderer.
		Minecraft.m_91087_().f_91061_.m_107370_(options, x, y, z, xd, yd, zd);
	}
}
