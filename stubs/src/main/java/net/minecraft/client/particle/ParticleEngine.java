// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;

// The client's particles: the providers by type and the live particles they made.
public class ParticleEngine {
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	public final List<Particle> standinLive = new ArrayList<>();

	// register: the provider gets the sprites the type's particle definition lists
	public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		// Sprites are read here at registration, unlike Minecraft, which fills them when resources
		// reload.
		providers.put(type, registration.m_107419_(SpriteSet.standinOf(BuiltInRegistries.f_257034_.m_7981_(type))));
	}

	// createParticle: made by the type's provider (if any) and added
	@SuppressWarnings({"unchecked", "rawtypes"})
	public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		ParticleProvider provider = providers.get(options.m_6012_());
		Particle particle = provider == null ? null : provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, xd, yd, zd);
		// Added to the live list at once, unlike Minecraft, which queues new particles until the
		// next tick.
		if (particle != null)
			standinLive.add(particle);
		return particle;
	}

	// tick: each live particle ticks, the removed ones go
	public void m_107388_() {
		for (Particle p : List.copyOf(standinLive))
			p.m_5989_();
		standinLive.removeIf(p -> !p.m_107276_());
	}

	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		// create
		ParticleProvider<T> m_107419_(SpriteSet sprites);
	}
}
