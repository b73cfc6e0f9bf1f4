/*
 * Defines a client-only textured particle together with the provider that creates it. The provider
 * holds the SpriteSet and forwards it, along with the position and velocity, to the constructor.
 * The constructor sets f_107225_ to 9 and f_107219_ to false and keeps the given velocity. It also
 * picks a starting sprite, which the tick override then changes according to f_107224_.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LightParticleParticle extends TextureSheetParticle {
	public static LightParticleParticleProvider provider(SpriteSet spriteSet) {
		return new LightParticleParticleProvider(spriteSet);
	}

	public static class LightParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public LightParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new LightParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	protected LightParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {

		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		// Doubles whatever f_107663_ the superclass constructor assigned.
		this.f_107663_ *= 2f;
		this.f_107225_ = 9;
		this.f_107226_ = 0f;
		this.f_107219_ = false;

		// Aplica movimiento

		this.f_107215_ = vx * 1;
		// Factors of 1 pass the provider's speeds through unchanged.
		this.f_107216_ = vy * 1;
		this.f_107217_ = vz * 1;

		this.m_108339_(spriteSet);

	}

	@Override
	public int m_6355_(float partialTick) {
		return 15728880;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		if (!this.f_107220_) {
			// The frame is f_107224_ % 5 + 1, so 9 gives 9 % 5 = 4, which is frame 5, and 10 wraps
			// back to frame 1. There is no change once f_107220_ is true.
			this.m_108337_(spriteSet.m_5819_(this.f_107224_ / 1 % 5 + 1, 5));
		}
	}
}
