/*
 * Defines a client-only textured particle and the provider that builds it. The provider keeps the
 * SpriteSet it was given and hands it, with position and speed, to the constructor. The
 * constructor sets fixed size and motion values and picks a first sprite. Each tick then replaces
 * the sprite from the same set, based on f_107224_.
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
public class LightBigParticleParticle extends TextureSheetParticle {
	public static LightBigParticleParticleProvider provider(SpriteSet spriteSet) {
		return new LightBigParticleParticleProvider(spriteSet);
	}

	public static class LightBigParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public LightBigParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new LightBigParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	protected LightBigParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {

		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		// Multiplying scales the value the superclass constructor left in f_107663_ instead of
		// replacing it.
		this.f_107663_ *= 3f;
		this.f_107225_ = 7;
		this.f_107226_ = 0f;
		this.f_107219_ = true;
		// Multiplying by 1 keeps the provider's speed exactly as passed.
		this.f_107215_ = vx * 1;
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
			// The frame index is f_107224_ % 5 + 1, so it steps once per tick through 1 to 5 and
			// then wraps; for example, 7 gives 7 % 5 = 2, which is frame 3. The swap is skipped
			// once f_107220_ is true.
			this.m_108337_(spriteSet.m_5819_(this.f_107224_ / 1 % 5 + 1, 5));
		}
	}
}
