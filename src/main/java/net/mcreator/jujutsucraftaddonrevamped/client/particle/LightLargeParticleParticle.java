/*
 * Defines a client-only textured particle and its provider. The provider stores one SpriteSet and
 * passes it, with the spawn position and speed, into every particle it creates. The constructor
 * fixes the size and motion fields and selects an initial sprite. The tick method afterwards
 * cycles sprites from that set by f_107224_, stopping once f_107220_ is set.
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
public class LightLargeParticleParticle extends TextureSheetParticle {
	public static LightLargeParticleParticleProvider provider(SpriteSet spriteSet) {
		return new LightLargeParticleParticleProvider(spriteSet);
	}

	public static class LightLargeParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public LightLargeParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new LightLargeParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	protected LightLargeParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {

		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		// Multiplying by 10 scales the value that the superclass constructor set in f_107663_.
		this.f_107663_ *= 10f;
		this.f_107225_ = 7;
		this.f_107226_ = 0f;
		this.f_107219_ = true;

		// Aplica movimiento
		this.f_107215_ = vx * 1;
		this.f_107216_ = vy * 1;
		this.f_107217_ = vz * 1;

		this.m_108339_(spriteSet);

	}

	@Override
	public int m_6355_(float partialTick) {
		// The same constant is returned for every partialTick, so the light value never depends on
		// where the particle is.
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
			// The frame is f_107224_ % 5 + 1, giving 1 to 5 and then wrapping; for example, 12
			// gives 12 % 5 = 2, which is frame 3. This runs after super.m_5989_(), so the check
			// sees f_107220_ as updated by that tick.
			this.m_108337_(spriteSet.m_5819_(this.f_107224_ / 1 % 5 + 1, 5));
		}
	}
}
