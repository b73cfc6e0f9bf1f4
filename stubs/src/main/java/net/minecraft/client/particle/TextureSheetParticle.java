// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * Has no render method, so nothing is drawn, unlike Minecraft's quad particles.
 */
public abstract class TextureSheetParticle extends Particle {
	protected float f_107663_ = 0.1f * (float) (Math.random() * 0.5 + 0.5) * 2f; // quadSize
	protected TextureAtlasSprite f_108321_; // sprite

	protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
		super(level, x, y, z);
	}

	// setSprite
	protected void m_108337_(TextureAtlasSprite sprite) {
		f_108321_ = sprite;
	}

	// setSpriteFromAge
	public void m_108339_(SpriteSet sprites) {
		if (!f_107220_)
			m_108337_(sprites.m_5819_(f_107224_, f_107225_));
	}

	public TextureAtlasSprite standinSprite() {
		return f_108321_;
	}
}
