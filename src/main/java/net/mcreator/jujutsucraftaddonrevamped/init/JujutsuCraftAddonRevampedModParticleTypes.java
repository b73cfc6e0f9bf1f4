/*
 * Declares a deferred register holding three simple particle types under the mod id, each created
 * with the constructor flag true. Their client-side providers are attached separately by
 * JujutsuCraftAddonRevampedModParticles.
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsuCraftAddonRevampedModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "jujutsu_craft_addon_revamped");
	public static final RegistryObject<SimpleParticleType> LIGHT_PARTICLE = REGISTRY.register("light_particle", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> LIGHT_BIG_PARTICLE = REGISTRY.register("light_big_particle", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> LIGHT_LARGE_PARTICLE = REGISTRY.register("light_large_particle", () -> new SimpleParticleType(true));
}
