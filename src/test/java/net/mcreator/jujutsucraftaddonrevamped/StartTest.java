/*
 * Starts the test game with a player and checks what the mod's loader start left behind. It checks
 * the exact set of this mod's entries in each Forge registry, two game-rule lines in the loaded
 * config text, the four network channels with their message classes, the extra-skill slots of
 * techniques 1 and 6, and that each of the twelve configured mixins has transformed all its
 * targets without errors. Sets are compared exactly, so adding or removing any entry fails until
 * the expectation is updated.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import standin.loader.Game;
import standin.loader.MixinAgent;

class StartTest {
	private static final String MOD = "jujutsu_craft_addon_revamped";

	// The loader's start leaves the mod's registry entries, game rules, channels, extra skills and all twelve mixins in place.
	@Test
	void loaderStartsTheMod() {
		// Asking for a player first makes sure the game has started before anything is read.
		TestGame.player();
		String loaded = Game.loaded();
		assertEquals(Set.of("explosion", "rod"), own(ForgeRegistries.ENTITY_TYPES));
		assertEquals(Set.of("hiding_in_shadow", "sukuna_cooldown", "inifinty_flight"), own(ForgeRegistries.MOB_EFFECTS));
		assertEquals(Set.of("light_particle", "light_big_particle", "light_large_particle"), own(ForgeRegistries.PARTICLE_TYPES));
		assertEquals(Set.of("beam", "beam_shoot"), own(ForgeRegistries.SOUND_EVENTS));
		assertEquals(Set.of("main", "skill_list"), own(ForgeRegistries.MENU_TYPES));
		// Matches whole indented lines, so a different value or indentation fails; the full loaded
		// text is the failure message.
		assertTrue(loaded.contains("  beyondSpecialFameDifficulty = 1\n") && loaded.contains("  jJEGarenteedSixEyes = false\n"), loaded);

		// The mod's handler must be the very channel registered under the mod id twice, not just
		// an equal one.
		assertSame(JujutsuCraftAddonRevampedMod.PACKET_HANDLER, NetworkRegistry.CHANNELS.get(new ResourceLocation(MOD, MOD)));
		assertEquals(Set.of("PlayerVariablesSyncMessage", "MainButtonMessage", "SkillListButtonMessage", "JujutsuCraftAddonRevampedModAnimationMessage"), messages(MOD));
		assertEquals(Set.of("SkillPrefsMessage", "SkillPrefsRequest", "SkillLayoutMessage", "SkillLocksMessage"), messages("jcar"));
		assertEquals(Set.of("SpawnParticlePacket"), messages("main"));
		assertEquals(Set.of("OpenMainC2SPacket"), messages("open_main"));

		// The keys are the ring slots that take an extra skill.
		assertEquals(Set.of(4, 8, 9, 10, 11), ExtraSkillRegistry.entriesForTech(1).keySet());
		assertEquals(Set.of(19), ExtraSkillRegistry.entriesForTech(6).keySet());

		List<String> mixins = MixinAgent.CONFIGS.get(MOD + ".mixins.json");
		assertEquals(12, mixins.size());
		// Every target recorded for a mixin must be among the transformed classes.
		for (String mixin : mixins)
			assertTrue(MixinAgent.TRANSFORMED.containsAll(MixinAgent.TARGETS.get(mixin)), mixin + " not applied");
		assertEquals(List.of(), MixinAgent.ERRORS);
	}

	private static Set<String> own(ForgeRegistry<?> registry) {
		// Keeps only the keys under this mod's id, so entries of the base mod and the game are
		// ignored, and returns the rest of each key, as the expected sets show.
		return registry.getKeys().stream().filter(k -> k.m_135827_().equals(MOD)).map(ResourceLocation::m_135815_).collect(Collectors.toSet());
	}

	private static Set<String> messages(String channel) {
		SimpleChannel ch = NetworkRegistry.CHANNELS.get(new ResourceLocation(MOD, channel));
		// Classes are compared by simple name, so two message classes with the same name in
		// different packages would count once.
		return ch.messageIds().keySet().stream().map(Class::getSimpleName).collect(Collectors.toSet());
	}
}
