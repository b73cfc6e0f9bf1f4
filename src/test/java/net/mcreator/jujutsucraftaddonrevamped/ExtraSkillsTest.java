/*
 * Runs the Sukuna, Itadori, Fushiguro and Gojo extra skills end to end. A fresh player stands on
 * the ground at a fixed block centre facing +z. A skill number and key state are written to
 * persistent data, and the cursed-technique effect carries them tick by tick. Advancements unlock
 * the skills and are revoked after every test. Tests check effects, persistent counters, chat and
 * action-bar lines, sounds, particles, commands, mob health or positions, and a refused press
 * shows up as standin_base_skill holding the skill number.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.jujutsucraft.entity.JujutsucraftMobEntity;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.loader.Game;

/** Job 9: the Sukuna, Itadori, Fushiguro and Gojo extra skills, held through the base mod's CURSED_TECHNIQUE effect. */
class ExtraSkillsTest {
	private ServerPlayer sp;
	private ServerLevel level;
	/**
	 * The player's persistent data, where skills read their number, their key state and counters
	 * such as cnt1, cnt3 and cnt6.
	 */
	private CompoundTag pd;

	@BeforeEach
	void fresh() {
		sp = TestGame.player();
		level = Game.serverLevel();
		pd = sp.getPersistentData();
		// A block centre with yaw and pitch 0, so "ahead" is +z. Mobs spawn at 200.5 plus their
		// distance, and the jump slash lands at 202.5.
		sp.m_6034_(100.5, 64, 200.5);
		sp.m_146922_(0);
		sp.m_146926_(0);
		// On the ground; the mid-air rush test clears this.
		sp.m_6853_(true);
	}

	@AfterEach
	void survival() {
		// Back to survival, since the shadow tests leave the player in spectator mode.
		sp.m_143403_(GameType.SURVIVAL);
		// Every advancement any test grants is revoked here, so the locked-skill tests start with
		// none.
		for (String adv : List.of("jujutsu_craft_addon_revamped:totality_control", "jujutsu_craft_addon_revamped:waffle_slash", "jujutsu_craft_addon_revamped:shadow_movement",
				"jujutsu_craft_addon_revamped:infinity_flight_adv", "jujutsucraft:skill_dismantle", "jujutsucraft:skill_cleave"))
			TestGame.advancement(sp, false, adv);
	}

	// The player presses the skill (persistent "skill", "PRESS_Z" while the key is held); the base mod's effect runs it each tick.
	private void hold(double skill, boolean pressZ) {
		pd.m_128347_("skill", skill);
		pd.m_128379_("PRESS_Z", pressZ);
		// 10000 ticks outlasts every test, so the effect running out never ends a skill.
		sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get(), 10000, 0));
	}

	private void grant(String adv) {
		TestGame.advancement(sp, true, adv);
	}

	private boolean has(RegistryObject<MobEffect> effect) {
		return sp.m_21023_(effect.get());
	}

	private JujutsucraftMobEntity mob(RegistryObject<? extends EntityType<JujutsucraftMobEntity>> type, double ahead, String owner) {
		JujutsucraftMobEntity mob = new JujutsucraftMobEntity(type.get(), level);
		mob.m_6034_(sp.m_20185_(), sp.m_20186_(), sp.m_20189_() + ahead);
		// An empty owner makes a plain target; the player's own UUID makes the mob one of the
		// player's shikigami.
		mob.getPersistentData().m_128359_("OWNER_UUID", owner);
		level.m_7967_(mob);
		return mob;
	}

	private List<Object[]> sounds(String id) {
		// Each recorded sound is an array of the event followed by x, y and z; entries are matched
		// by the sound's id.
		return level.standinSounds.stream().filter(s -> ((SoundEvent) s[0]).m_11660_().toString().equals(id)).toList();
	}

	private boolean particle(Object type) {
		return level.standinParticles.stream().anyMatch(p -> p[0] == type);
	}

	private JujutsucraftModVariables.PlayerVariables vars() {
		return TestGame.baseVars(sp);
	}

	@Test
	void supressEndsSukunaAndStartsTheCooldown() {
		vars().PlayerCurseTechnique = 21;
		vars().syncPlayerVariables(sp);
		sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.SUKUNA_EFFECT.get(), 10000, 0));
		hold(110, true);
		// Still Sukuna after 19 ticks of holding; the suppress takes effect on the 20th.
		Game.tick(19);
		assertTrue(has(JujutsucraftModMobEffects.SUKUNA_EFFECT));
		assertTrue(sp.standinMessages.contains("actionbar:\u25a0jujutsu.message.long_press\u25a0"));
		Game.tick(1);
		assertFalse(has(JujutsucraftModMobEffects.SUKUNA_EFFECT));
		assertTrue(has(JujutsuCraftAddonRevampedModMobEffects.SUKUNA_COOLDOWN));
		assertEquals(0, pd.m_128459_("skill"));
		// No standin_base_skill key means the press was not handed on to the base skill.
		assertFalse(pd.m_128441_("standin_base_skill"));
	}

	@Test
	void totalityDogsSacrificesADivineDog() {
		grant("jujutsu_craft_addon_revamped:totality_control");
		hold(607, true);
		Game.tick(20);
		boolean white = pd.m_128459_("TenShadowsTechnique1") == -2, black = pd.m_128459_("TenShadowsTechnique2") == -2;
		// Exactly one of the two dogs, white (technique 1) or black (technique 2), is marked -2.
		assertTrue(white ^ black);
		assertTrue(sp.standinMessages.contains("actionbar:\u00a7lentity.jujutsucraft.divine_dog_" + (white ? "white" : "black") + " Sacrificed!!"));
		assertEquals(1, sounds("minecraft:ambient.cave").size());
		// The sacrifice also runs a black dust particle command at the player.
		assertTrue(Game.server().m_129892_().standinCommands.contains("particle dust 0 0 0 1 ~ ~ ~ 0 0 0 1 20 force"));
		assertEquals(0, pd.m_128459_("skill"));
		assertFalse(pd.m_128441_("standin_base_skill"));
	}

	@Test
	void totalityAgitoSacrificesItsThreeShikigami() {
		grant("jujutsu_craft_addon_revamped:totality_control");
		hold(617, true);
		Game.tick(20);
		for (String ts : List.of("TenShadowsTechnique5", "TenShadowsTechnique9", "TenShadowsTechnique11"))
			assertEquals(-2, pd.m_128459_(ts), ts);
		assertTrue(sp.standinMessages.contains("actionbar:\u00a7lentity.jujutsucraft.great_serpent, entity.jujutsucraft.round_deer, entity.jujutsucraft.tiger_funeral, Sacrificed!!"));
		assertEquals(1, sounds("minecraft:ambient.cave").size());
		assertEquals(0, pd.m_128459_("skill"));
	}

	// The charge reaches its third chant (cnt6 == 20), then the release slashes.
	@Test
	void waffleDismantleChantsThreeTimesThenSlashes() {
		grant("jujutsu_craft_addon_revamped:waffle_slash");
		// A plain dog 20 blocks ahead serves as the slash's target.
		JujutsucraftMobEntity target = mob(JujutsucraftModEntities.DIVINE_DOG_WHITE, 20, "");
		hold(111, true);
		// 41 ticks of holding give all three chants and one full-charge explosion sound.
		Game.tick(41);
		assertEquals(List.of("chat:\u00a7l'chant.jujutsucraft.dismantle1'", "chat:\u00a7l'chant.jujutsucraft.dismantle2'", "chat:\u00a7l'chant.jujutsucraft.dismantle3'"),
				sp.standinMessages.stream().filter(m -> m.contains("chant.")).toList());
		assertTrue(particle(ParticleTypes.f_123813_));
		assertEquals(1, sounds("minecraft:entity.generic.explode").size());
		pd.m_128379_("PRESS_Z", false);
		Game.tick(1);
		// The single release tick hurts the dog, plays one sweep and ends the skill.
		assertTrue(target.m_21223_() < target.m_21233_());
		assertEquals(1, sounds("jujutsucraft:sword_sweep").size());
		assertEquals(0, pd.m_128459_("skill"));
	}

	@Test
	void cleaveRushDashesToAMobPinsItAndCleaves() {
		grant("jujutsucraft:skill_cleave");
		JujutsucraftMobEntity target = mob(JujutsucraftModEntities.DIVINE_DOG_WHITE, 4, "");
		hold(109, false);
		Game.tick(1);
		// On the first tick the player's motion is zero and an effect is applied.
		assertEquals(Vec3.f_82478_, sp.m_20184_());
		assertTrue(sp.m_21023_(MobEffects.f_19597_));
		Game.tick(10);
		// After 10 more ticks the dog is exactly 2 blocks ahead of the player and has lost exactly
		// 10 health.
		assertEquals(sp.m_20189_() + 2, target.m_20189_(), 1e-6);
		assertEquals(target.m_21233_() - 10, target.m_21223_(), 1e-6);
		assertEquals(0, pd.m_128459_("skill"));
	}

	// A rush started sneaking in mid-air sets cnt1 like the later setups, so its length is 4 + 6 / 4.
	@Test
	void cleaveRushFirstSneakSetupSetsTheRushLength() {
		grant("jujutsucraft:skill_cleave");
		sp.m_6853_(false);
		sp.m_20260_(true);
		hold(109, false);
		Game.tick(1);
		assertEquals(6, pd.m_128459_("cnt1"));
		assertEquals(5.5, pd.m_128459_("cnt3"));
	}

	// The sword sound at the slash is played where the slash is, in front of the player.
	@Test
	void jumpSlashChargesJumpsAndSlashesInFront() {
		grant("jujutsucraft:skill_dismantle");
		hold(108, true);
		// 21 held ticks finish the charge with its particle and one explosion sound.
		Game.tick(21);
		assertTrue(particle(ParticleTypes.f_123813_));
		assertEquals(1, sounds("minecraft:entity.generic.explode").size());
		pd.m_128379_("PRESS_Z", false);
		Game.tick(1);
		// The release tick lifts the player above y 64.
		assertTrue(sp.m_20186_() > 64);
		Game.tick(10);
		Entity slash = level.standinEntities().stream().filter(e -> e.m_6095_() == JujutsucraftModEntities.PROJECTILE_SLASH.get()).findFirst().orElseThrow();
		assertEquals(sp.m_20149_(), slash.getPersistentData().m_128461_("OWNER_UUID"));
		// 200.5 + 2: the slash is 2 blocks in front of the player's start.
		assertEquals(202.5, slash.m_20189_());
		Object[] sound = sounds("jujutsucraft:sword_sweep").get(0);
		// The sweep sound plays at the slash, 0.5 above its y.
		assertEquals(List.of(slash.m_20185_(), slash.m_20186_() + 0.5, slash.m_20189_()), List.of(sound[1], sound[2], sound[3]));
		Game.tick(6);
		// Six more ticks after the slash end the skill.
		assertEquals(0, pd.m_128459_("skill"));
	}

	@Test
	void infinityFlightTurnsOnAndKeepsTheFlyEffect() {
		grant("jujutsu_craft_addon_revamped:infinity_flight_adv");
		sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.INFINITY_EFFECT.get(), 10000, 0));
		// Sneaking is needed along with the infinity effect, as the toggle-off test checks.
		sp.m_20260_(true);
		hold(205, false);
		Game.tick(1);
		assertTrue(has(JujutsuCraftAddonRevampedModMobEffects.INIFINTY_FLIGHT));
		assertTrue(sp.standinMessages.contains("actionbar:effect.jujutsu_craft_addon_revamped.inifinty_flight: true"));
		assertEquals(1, sounds("minecraft:ui.button.click").size());
		assertFalse(pd.m_128441_("standin_base_skill"));
		Game.tick(20);
		// After 20 ticks the fly effect still has over 10 ticks left, so it keeps being renewed.
		assertTrue(sp.m_21124_(JujutsucraftModMobEffects.FLY_EFFECT.get()).m_19557_() > 10);
	}

	@Test
	void hideInShikigamiRidesInTheShadowOfOwnShikigami() {
		grant("jujutsu_craft_addon_revamped:shadow_movement");
		JujutsucraftMobEntity dog = mob(JujutsucraftModEntities.DIVINE_DOG_WHITE, 10, sp.m_20149_());
		hold(619, false);
		Game.tick(1);
		assertTrue(has(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW));
		assertEquals(0, pd.m_128459_("skill"));
		// The right click on the player's own dog is posted as a Forge interact event.
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(sp, InteractionHand.MAIN_HAND, dog));
		// The link is stored both ways: each side holds the other's UUID under HidingInShadowID.
		assertEquals(dog.m_20149_(), pd.m_128461_("HidingInShadowID"));
		assertEquals(sp.m_20149_(), dog.getPersistentData().m_128461_("HidingInShadowID"));
		// 100 power before the first shadow tick; the tick costs 0.5, leaving 99.5.
		vars().PlayerCursePower = 100;
		Game.clientLevel().standinParticles.clear();
		Game.tick(1);
		assertTrue(sp.m_5833_() && sp.m_150110_().f_35935_ && sp.m_150110_().f_35936_);
		// One tick moves the player from z 200.5 to 204.5, towards the dog at 210.5.
		assertEquals(204.5, sp.m_20189_(), 1e-6);
		assertEquals(99.5, vars().PlayerCursePower, 1e-9);
		// Only this tick's client particles remain, and at least one is within 2 blocks of the dog
		// on z.
		assertTrue(Game.clientLevel().standinParticles.stream().anyMatch(p -> Math.abs((double) p[3] - dog.m_20189_()) <= 2));
	}

	// A locked extra skill does not run; the press goes on to the base skill of the slot.
	@Test
	void lockedExtraSkillsDoNotRun() {
		hold(607, true);
		Game.tick(20);
		// Without the advancement the sacrifice is skipped and 607 goes to the base skill.
		assertEquals(607, pd.m_128459_("standin_base_skill"));
		assertEquals(0, pd.m_128459_("TenShadowsTechnique1") + pd.m_128459_("TenShadowsTechnique2"));
		grant("jujutsu_craft_addon_revamped:totality_control");
		// With the skill unlocked but the white dog already at -2, 607 again goes to the base
		// skill and the black dog is left alone.
		pd.m_128347_("TenShadowsTechnique1", -2);
		// Removed so the next assertion sees a value written by this press.
		pd.m_128473_("standin_base_skill");
		hold(607, true);
		Game.tick(20);
		assertEquals(607, pd.m_128459_("standin_base_skill"));
		assertEquals(0, pd.m_128459_("TenShadowsTechnique2"));
		hold(108, true);
		Game.tick(5);
		// 108 is locked without skill_dismantle, so its charge counter never starts.
		assertEquals(0, pd.m_128459_("cnt6"));
	}

	// Let go before the charge is full: nothing is sacrificed or suppressed, the skill ends.
	@Test
	void chargedSkillsReleasedEarlyDoNothing() {
		grant("jujutsu_craft_addon_revamped:totality_control");
		hold(607, true);
		// 10 ticks is half of the 20 the sacrifice took above.
		Game.tick(10);
		pd.m_128379_("PRESS_Z", false);
		Game.tick(1);
		assertEquals(0, pd.m_128459_("skill"));
		assertEquals(0, pd.m_128459_("cnt1"));
		assertEquals(0, pd.m_128459_("TenShadowsTechnique1") + pd.m_128459_("TenShadowsTechnique2"));
		vars().PlayerCurseTechnique = 21;
		sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.SUKUNA_EFFECT.get(), 10000, 0));
		// Not held at all, so the suppress is released on its first tick with no effect.
		hold(110, false);
		Game.tick(1);
		assertEquals(0, pd.m_128459_("skill"));
		assertTrue(has(JujutsucraftModMobEffects.SUKUNA_EFFECT));
		assertFalse(has(JujutsuCraftAddonRevampedModMobEffects.SUKUNA_COOLDOWN));
	}

	@Test
	void infinityFlightTogglesOffAndNeedsInfinityAndSneaking() {
		grant("jujutsu_craft_addon_revamped:infinity_flight_adv");
		sp.m_20260_(true);
		hold(205, false);
		Game.tick(1);
		assertFalse(has(JujutsuCraftAddonRevampedModMobEffects.INIFINTY_FLIGHT));
		// Without the infinity effect, the toggle refuses with the can't-use line.
		assertTrue(sp.standinMessages.contains("actionbar:jujutsu.technique.can't_use"));
		sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.INFINITY_EFFECT.get(), 10000, 0));
		hold(205, false);
		Game.tick(1);
		// A second press turns flight off again.
		hold(205, false);
		Game.tick(1);
		assertFalse(has(JujutsuCraftAddonRevampedModMobEffects.INIFINTY_FLIGHT));
		assertTrue(sp.standinMessages.contains("actionbar:effect.jujutsu_craft_addon_revamped.inifinty_flight: false"));
		Game.tick(10);
		// Within 10 ticks of flight turning off, the fly effect is gone.
		assertFalse(has(JujutsucraftModMobEffects.FLY_EFFECT));
		sp.m_20260_(false);
		hold(205, false);
		Game.tick(1);
		assertFalse(has(JujutsuCraftAddonRevampedModMobEffects.INIFINTY_FLIGHT));
		assertEquals(205, pd.m_128459_("standin_base_skill"));
	}

	// Only the owner's own shikigami takes a hider, and only while hiding; sneaking leaves the shadow.
	@Test
	void shadowLinkRulesAndSneakingOut() {
		JujutsucraftMobEntity own = mob(JujutsucraftModEntities.DIVINE_DOG_WHITE, 10, sp.m_20149_());
		JujutsucraftMobEntity other = mob(JujutsucraftModEntities.DIVINE_DOG_WHITE, 5, "someone-else");
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(sp, InteractionHand.MAIN_HAND, own));
		// Before any HIDING_IN_SHADOW effect, the click links nothing.
		assertEquals("", pd.m_128461_("HidingInShadowID"));
		sp.m_7292_(new MobEffectInstance(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW.get(), 600, 0));
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(sp, InteractionHand.MAIN_HAND, other));
		// A dog owned by another UUID is refused even while hiding.
		assertEquals("", pd.m_128461_("HidingInShadowID"));
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(sp, InteractionHand.MAIN_HAND, own));
		Game.tick(1);
		assertTrue(sp.m_5833_());
		sp.m_20260_(true);
		Game.tick(1);
		// Sneaking ends spectator mode and clears the link on both sides.
		assertFalse(sp.m_5833_());
		assertEquals("", pd.m_128461_("HidingInShadowID"));
		assertEquals("", own.getPersistentData().m_128461_("HidingInShadowID"));
	}

	// When hiding in shadow runs out, the link is dropped and the player leaves spectator mode.
	@Test
	void hidingInShadowExpiry() {
		JujutsucraftMobEntity own = mob(JujutsucraftModEntities.DIVINE_DOG_WHITE, 10, sp.m_20149_());
		// Only 3 ticks, so the expiry happens within the test.
		sp.m_7292_(new MobEffectInstance(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW.get(), 3, 0));
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(sp, InteractionHand.MAIN_HAND, own));
		Game.tick(1);
		assertTrue(sp.m_5833_());
		// Four ticks in all pass the 3-tick duration.
		Game.tick(3);
		assertFalse(has(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW));
		assertEquals("", pd.m_128461_("HidingInShadowID"));
	}
}
