/*
 * Declares a deferred register for three mob effects under the mod id. Each supplier creates a
 * fresh effect instance only when the register fires. The RegistryObject fields let other code
 * reach the registered effects afterwards through get().
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.mcreator.jujutsucraftaddonrevamped.potion.HidingInShadowMobEffect;
import net.mcreator.jujutsucraftaddonrevamped.potion.InifintyFlightMobEffect;
import net.mcreator.jujutsucraftaddonrevamped.potion.SukunaCooldownMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsuCraftAddonRevampedModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "jujutsu_craft_addon_revamped");
	public static final RegistryObject<MobEffect> HIDING_IN_SHADOW = REGISTRY.register("hiding_in_shadow", () -> new HidingInShadowMobEffect());
	public static final RegistryObject<MobEffect> SUKUNA_COOLDOWN = REGISTRY.register("sukuna_cooldown", () -> new SukunaCooldownMobEffect());
	public static final RegistryObject<MobEffect> INIFINTY_FLIGHT = REGISTRY.register("inifinty_flight", () -> new InifintyFlightMobEffect());
}
