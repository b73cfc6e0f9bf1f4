// Stand-in for Minecraft Forge 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
	// what the mods registered, for the loader's report
	public final List<ParticleType<?>> registered = new ArrayList<>();
	private final ParticleEngine particleEngine;

	public RegisterParticleProvidersEvent(ParticleEngine particleEngine) {
		this.particleEngine = particleEngine;
	}

	public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
		particleEngine.m_107378_(type, registration);
		// Besides registering with the engine, each type is recorded in registered, a list the
		// Forge event does not have.
		registered.add(type);
	}
}
