// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
	protected final Vector3f color;
	protected final float scale;

	public DustParticleOptions(Vector3f color, float scale) {
		this.color = color;
		this.scale = Math.max(0.01F, Math.min(scale, 4.0F));
	}

	// getColor
	public Vector3f m_252837_() {
		return color;
	}

	public ParticleType<?> m_6012_() {
		return ParticleTypes.f_123805_;
	}
}
