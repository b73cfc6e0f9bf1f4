/*
 * On the client only, attaches a sprite-set provider to each of the three particle types declared
 * in JujutsuCraftAddonRevampedModParticleTypes. Each provider comes from the matching particle
 * class. The types are fetched with get() inside this event, after registration.
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.mcreator.jujutsucraftaddonrevamped.client.particle.LightBigParticleParticle;
import net.mcreator.jujutsucraftaddonrevamped.client.particle.LightLargeParticleParticle;
import net.mcreator.jujutsucraftaddonrevamped.client.particle.LightParticleParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JujutsuCraftAddonRevampedModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		event.registerSpriteSet(JujutsuCraftAddonRevampedModParticleTypes.LIGHT_PARTICLE.get(), LightParticleParticle::provider);
		event.registerSpriteSet(JujutsuCraftAddonRevampedModParticleTypes.LIGHT_BIG_PARTICLE.get(), LightBigParticleParticle::provider);
		event.registerSpriteSet(JujutsuCraftAddonRevampedModParticleTypes.LIGHT_LARGE_PARTICLE.get(), LightLargeParticleParticle::provider);
	}
}
