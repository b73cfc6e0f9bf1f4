// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.core.particles;

import org.joml.Vector3f;

/**
 * Is a DustParticleOptions here, unlike Minecraft, where both share a base.
 */
public class DustColorTransitionOptions extends DustParticleOptions {
	private final Vector3f toColor;

	public DustColorTransitionOptions(Vector3f fromColor, Vector3f toColor, float scale) {
		super(fromColor, scale);
		this.toColor = toColor;
	}

	@Override
	public ParticleType<?> m_6012_() {
		return ParticleTypes.f_175834_;
	}
}
