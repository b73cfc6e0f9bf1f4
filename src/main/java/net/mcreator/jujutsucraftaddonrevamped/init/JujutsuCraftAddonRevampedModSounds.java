/*
 * Registers the addon's two sound events, beam and beam_shoot, in the addon's namespace through a
 * Forge deferred register, which builds each entry from its supplier when registration runs.
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsuCraftAddonRevampedModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "jujutsu_craft_addon_revamped");
	/**
	 * Each sound is registered under the same path it uses as its location, so a lookup by either
	 * name finds the same event.
	 */
	public static final RegistryObject<SoundEvent> BEAM = REGISTRY.register("beam", () -> SoundEvent.m_262824_(new ResourceLocation("jujutsu_craft_addon_revamped", "beam")));
	public static final RegistryObject<SoundEvent> BEAM_SHOOT = REGISTRY.register("beam_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("jujutsu_craft_addon_revamped", "beam_shoot")));
}
