// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

// the vanilla particle types the mod names, taken from BuiltInRegistries.f_257034_
public class ParticleTypes {
	/**
	 * Looks the types up in BuiltInRegistries, which creates them, instead of registering them
	 * here as Minecraft does.
	 */
	public static final ParticleType<?> f_123805_ = BuiltInRegistries.f_257034_.m_7745_(new ResourceLocation("dust"));
	public static final ParticleType<?> f_175834_ = BuiltInRegistries.f_257034_.m_7745_(new ResourceLocation("dust_color_transition"));
	public static final SimpleParticleType f_123747_ = get("flash");
	public static final SimpleParticleType f_123759_ = get("poof");
	public static final SimpleParticleType f_123796_ = get("cloud");
	public static final SimpleParticleType f_123797_ = get("crit");
	public static final SimpleParticleType f_123808_ = get("enchanted_hit");
	public static final SimpleParticleType f_123813_ = get("explosion");

	private static SimpleParticleType get(String name) {
		return (SimpleParticleType) BuiltInRegistries.f_257034_.m_7745_(new ResourceLocation(name));
	}
}
