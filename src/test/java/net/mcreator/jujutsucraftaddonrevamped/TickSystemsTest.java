/*
 * Checks the mod's per-tick handlers by setting up state on the shared game, advancing a few ticks
 * and asserting on the outcome. Each test starts from TestGame.player(), then changes variables,
 * advancements, game rules, effects, equipment or spawned mobs. Before each test the player is
 * made airborne and the client animation layer is emptied. After each test, every id in
 * ADVANCEMENTS is revoked and the two game rules, the helmet and ground state are put back,
 * because TestGame's reset leaves those alone.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.mcreator.jujutsucraft.entity.JujutsucraftMobEntity;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModEntities;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModGameRules;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.loader.Game;
import virtuoel.pehkui.api.ScaleTypes;

/** Jobs 10-15: the per-tick systems, driven through Game.tick. */
class TickSystemsTest {
	/**
	 * Namespace prefixes: A for this mod's advancements, B for the base mod's.
	 */
	private static final String A = "jujutsu_craft_addon_revamped:", B = "jujutsucraft:";
	/**
	 * Every advancement a test grants or expects to be earned; restore revokes each one after
	 * every test, because TestGame.player leaves advancements alone, so an id a new test touches
	 * must be added here or it leaks into later tests.
	 */
	private static final String[] ADVANCEMENTS = { B + "black_flash", B + "sorcerer_grade_special", B + "sorcerer_grade_3", B + "sorcerer_grade_2_semi",
			B + "sorcerer_grade_1_semi", B + "battle_sukuna_2", A + "elite_special_grade", A + "mythic_grade", A + "supreme_jujutsu_master", A + "cost_reduction_1",
			A + "cost_reduction_2", A + "cost_reduction_3", A + "skills_light_barrage", A + "skills_solar_smash", A + "shadow_movement", A + "infinity_flight_adv",
			A + "totality_control", A + "waffle_slash" };
	private ServerPlayer sp;
	private JujutsucraftModVariables.PlayerVariables base;

	@BeforeEach
	void fresh() {
		sp = TestGame.player();
		base = TestGame.baseVars(sp);
		// Starting in the air keeps double jump from refilling until a test puts the player on the
		// ground, which the double-jump test's first check relies on.
		sp.m_6853_(false);
		// The client animation layer outlives TestGame's reset, so a sprint animation left by an
		// earlier test is dropped here.
		layer().setAnimation(null);
	}

	@AfterEach
	void restore() {
		for (String id : ADVANCEMENTS)
			TestGame.advancement(sp, false, id);
		// Rule values persist in the shared world; fame difficulty goes back to 1 and six-eyes to
		// off, the values the other tests assume.
		Game.serverLevel().m_46469_().m_46170_(JujutsuCraftAddonRevampedModGameRules.BEYOND_SPECIAL_FAME_DIFFICULTY).m_151489_(1, Game.server());
		Game.serverLevel().m_46469_().m_46170_(JujutsuCraftAddonRevampedModGameRules.JJE_GARENTEED_SIX_EYES).m_46246_(false, Game.server());
		sp.m_6853_(false);
		// The headgear test leaves a helmet on, and TestGame does not clear equipment.
		sp.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
		layer().setAnimation(null);
	}

	private void grant(String... ids) {
		for (String id : ids)
			TestGame.advancement(sp, true, id);
	}

	private boolean has(String id) {
		return TestGame.has(sp, id);
	}

	private static int amplifier(LivingEntity e, MobEffect effect) {
		MobEffectInstance i = e.m_21124_(effect);
		// -1 stands for no effect, which keeps it apart from amplifier 0, the first level.
		return i == null ? -1 : i.m_19564_();
	}

	private static ModifierLayer<?> layer() {
		// The client player's layer stored under this id; the sprint tests read what it is
		// playing.
		return (ModifierLayer<?>) PlayerAnimationAccess.getPlayerAssociatedData(Game.clientPlayer()).get(new ResourceLocation("jujutsu_craft_addon_revamped", "player_animation"));
	}

	private static <T extends Mob> T spawn(EntityType<T> type, double x) {
		// Height 64 on the x axis matches the player at the origin, so x is the distance from the
		// player: 2 is close, 20 to 25 far.
		T mob = type.m_20615_(Game.serverLevel());
		mob.m_6034_(x, 64, 0);
		Game.serverLevel().m_7967_(mob);
		return mob;
	}

	@Test // job 10: enough fame with the base prerequisites grants the elite grade, its cost reduction, stat floors and double jump
	void fameGrantsEliteGradeWithCostReductionStatsAndDoubleJump() {
		grant(B + "black_flash", B + "sorcerer_grade_special");
		base.PlayerFame = 20000; // game rule 1 doubles the 10000 threshold
		base.PlayerCurseTechnique = 3;
		// On the ground, so the double jump effect can be refilled, here to the elite tier's
		// amplifier 1.
		sp.m_6853_(true);
		Game.tick(2);
		assertTrue(has(A + "elite_special_grade"));
		assertTrue(has(A + "cost_reduction_1"));
		assertFalse(has(A + "mythic_grade"));
		// 24 is the elite level floor; mythic raises it to 27.
		assertEquals(24, base.PlayerLevel);
		assertEquals(4500, base.PlayerCursePowerMAX);
		// Former is one twentieth of the maximum: 4500 / 20 = 225, and for technique 5 below, 8500
		// / 20 = 425.
		assertEquals(225, base.PlayerCursePowerFormer);
		assertEquals(1, amplifier(sp, JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get()));
	}

	@Test // the fame thresholds scale with beyondSpecialFameDifficulty; supreme also needs battle_sukuna_2
	void fameThresholdsFollowGameRuleAndSupremeNeedsSukunaBattle() {
		grant(B + "black_flash", B + "sorcerer_grade_special");
		// One below the doubled threshold of 20000 at rule value 1, so no grade.
		base.PlayerFame = 19999;
		Game.tick(1);
		assertFalse(has(A + "elite_special_grade"));
		// At rule value 0 the same 19999 reaches both elite and mythic in a single tick.
		Game.serverLevel().m_46469_().m_46170_(JujutsuCraftAddonRevampedModGameRules.BEYOND_SPECIAL_FAME_DIFFICULTY).m_151489_(0, Game.server());
		Game.tick(1);
		assertTrue(has(A + "elite_special_grade") && has(A + "mythic_grade"));
		base.PlayerFame = 30000;
		Game.tick(1);
		assertFalse(has(A + "supreme_jujutsu_master"));
		grant(B + "battle_sukuna_2");
		Game.tick(2);
		assertTrue(has(A + "supreme_jujutsu_master") && has(A + "cost_reduction_3"));
	}

	@Test // grades need no fame to be kept, but losing a base prerequisite revokes them (cost reductions stay)
	void losingPrerequisiteRevokesGradesButLowFameDoesNot() {
		// Grades granted directly, with fame left at 0, are still held after the tick, so fame
		// only matters for earning them.
		grant(B + "black_flash", B + "sorcerer_grade_special", A + "elite_special_grade", A + "mythic_grade");
		Game.tick(1);
		assertTrue(has(A + "elite_special_grade") && has(A + "mythic_grade") && has(A + "cost_reduction_2"));
		TestGame.advancement(sp, false, B + "black_flash");
		Game.tick(1);
		assertFalse(has(A + "elite_special_grade") || has(A + "mythic_grade"));
		assertTrue(has(A + "cost_reduction_1") && has(A + "cost_reduction_2"));
		// The grade is taken away by an issued command, and the recorded text must match exactly.
		assertTrue(Game.server().m_129892_().standinCommands.contains("advancement revoke @s only jujutsu_craft_addon_revamped:mythic_grade"));
	}

	@Test // skill advancements need their base grade and the technique in either slot, not another technique
	void skillAdvancementsFollowGradeAndEitherTechniqueSlot() {
		grant(B + "sorcerer_grade_3", B + "sorcerer_grade_1_semi");
		base.PlayerCurseTechnique = 6;
		// Slot one holds 6 and slot two 45, so both slots are checked at once.
		base.PlayerCurseTechnique2 = 45;
		Game.tick(1);
		assertTrue(has(A + "skills_light_barrage")); // technique 45 in the second slot
		assertTrue(has(A + "shadow_movement"));
		assertFalse(has(A + "skills_solar_smash")); // needs sorcerer_grade_2_semi
		assertFalse(has(A + "infinity_flight_adv")); // Gojo's
		assertFalse(has(A + "totality_control")); // needs special grade
	}

	@Test // grade stat floors: technique 5's larger pair, -1 gets no curse power, values are only raised
	void statFloorsDependOnTechniqueAndOnlyRaise() {
		grant(B + "black_flash", B + "sorcerer_grade_special", A + "elite_special_grade");
		base.PlayerCurseTechnique = 5;
		Game.tick(1);
		assertEquals(8500, base.PlayerCursePowerMAX);
		assertEquals(425, base.PlayerCursePowerFormer);
		grant(A + "mythic_grade");
		// -1 with the maximum reset to 0 checks that no curse power floor applies, while the level
		// still rises to mythic's 27.
		base.PlayerCurseTechnique = -1;
		base.PlayerCursePowerMAX = 0;
		Game.tick(1);
		assertEquals(27, base.PlayerLevel);
		assertEquals(0, base.PlayerCursePowerMAX);
		grant(A + "supreme_jujutsu_master");
		base.PlayerCurseTechnique = 3;
		// Values above the floors are left as they are; Former 7 stays as well, though the elite
		// test raised it to 225 at technique 3.
		base.PlayerLevel = 40;
		base.PlayerCursePowerMAX = 7000;
		base.PlayerCursePowerFormer = 7;
		Game.tick(1);
		assertEquals(40, base.PlayerLevel);
		assertEquals(7000, base.PlayerCursePowerMAX);
		assertEquals(7, base.PlayerCursePowerFormer);
	}

	@Test // double jump refills on the ground only, to the highest grade's tier; Sukuna's effect skips it and grants waffle slash
	void doubleJumpRefillsToHighestGradeOnGroundAndSukunaEffectTakesOver() {
		grant(B + "black_flash", B + "sorcerer_grade_special", A + "elite_special_grade", A + "mythic_grade");
		Game.tick(1);
		assertEquals(-1, amplifier(sp, JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get())); // in the air
		sp.m_6853_(true);
		Game.tick(1);
		// Amplifier 2 with elite and mythic both held: the highest grade's tier counts, not
		// elite's 1.
		assertEquals(2, amplifier(sp, JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get()));
		grant(A + "supreme_jujutsu_master");
		Game.tick(1);
		// Supreme raises an existing amplifier 2 effect to 4.
		assertEquals(4, amplifier(sp, JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get()));
		// Removed first so the check below shows that Sukuna's effect stops the refill, rather
		// than an old effect still lasting.
		sp.m_21195_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get());
		sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.SUKUNA_EFFECT.get(), 100));
		Game.tick(1);
		assertEquals(-1, amplifier(sp, JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get()));
		assertTrue(has(A + "waffle_slash"));
		assertTrue(TestGame.modVars(Game.clientPlayer()).isSukuna);
	}

	@Test // job 11: the base mod's variables reach the mod's own, on the client too
	void baseVariablesAreMirroredIntoModVariables() {
		base.PlayerCurseTechnique = 2;
		base.PlayerFame = 1234;
		base.PlayerTechniqueUsedNumber = 56;
		base.PlayerLevel = 12;
		// Synced so the client player's base variables hold the same values, since the client side
		// is checked too.
		base.syncPlayerVariables(sp);
		Game.tick(1);
		for (JujutsuCraftAddonRevampedModVariables.PlayerVariables v : new JujutsuCraftAddonRevampedModVariables.PlayerVariables[] { TestGame.modVars(sp),
				TestGame.modVars(Game.clientPlayer()) }) {
			// The mirror maps technique to CharcaterID, fame to Fame, techniques used to Mastery
			// and level to Power.
			assertEquals(2, v.CharcaterID);
			assertEquals(1234, v.Fame);
			assertEquals(56, v.Mastery);
			assertEquals(12, v.Power);
		}
	}

	@Test // job 12: Gojo's headgear blinds a player without six eyes (and clears night vision); other helmets or six eyes do not
	void gojoHeadgearBlindsOnlyWithoutSixEyes() {
		sp.m_8061_(EquipmentSlot.HEAD, new ItemStack(JujutsucraftModItems.SUNGLASSES_HELMET.get()));
		base.FlagSixEyes = true;
		Game.tick(1);
		assertFalse(sp.m_21023_(MobEffects.f_19610_));
		base.FlagSixEyes = false;
		// Night vision given beforehand must be taken away along with the blindness.
		sp.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 200));
		Game.tick(1);
		assertEquals(10, amplifier(sp, MobEffects.f_19610_));
		assertFalse(sp.m_21023_(MobEffects.f_19611_));
		// Removed by hand so the next check shows only whether the Mahoraga wheel blinds, not a
		// leftover effect.
		sp.m_21195_(MobEffects.f_19610_);
		sp.m_8061_(EquipmentSlot.HEAD, new ItemStack(JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get()));
		Game.tick(1);
		assertFalse(sp.m_21023_(MobEffects.f_19610_));
	}

	@Test // the jJEGarenteedSixEyes rule gives six eyes to Gojo (technique 2) only, and only while it is on
	void sixEyesRuleFlagsGojoOnly() {
		base.PlayerCurseTechnique = 2;
		Game.tick(2);
		assertFalse(base.FlagSixEyes);
		// With the rule on, technique 5 is checked first, so a true result can come only from
		// technique 2.
		Game.serverLevel().m_46469_().m_46170_(JujutsuCraftAddonRevampedModGameRules.JJE_GARENTEED_SIX_EYES).m_46246_(true, Game.server());
		base.PlayerCurseTechnique = 5;
		Game.tick(2);
		assertFalse(base.FlagSixEyes);
		base.PlayerCurseTechnique = 2;
		Game.tick(2);
		assertTrue(base.FlagSixEyes);
		assertTrue(TestGame.baseVars(Game.clientPlayer()).FlagSixEyes);
	}

	private void sprint(boolean on, int ticks) {
		sp.m_6858_(on);
		sp.m_6853_(true);
		for (int i = 0; i < ticks; i++) {
			// Motion is set again before each tick so the player moves on every tick, not only the
			// first; both components are horizontal.
			sp.m_20256_(new Vec3(0.4, 0, 0.2));
			Game.tick(1);
		}
	}

	private void sprintSetting(boolean on) {
		// Synced because the sprint animation plays on the client player's layer.
		TestGame.modVars(sp).Sprint = on;
		TestGame.modVars(sp).syncPlayerVariables(sp);
	}

	@Test // job 13: sprinting plays "sprint" on the client player's layer, stopping cancels it
	void sprintingPlaysSprintAnimationOnClientLayer() {
		sprintSetting(true);
		sprint(true, 1);
		assertNull(layer().getAnimation()); // debounce: two ticks
		sprint(true, 1);
		assertEquals("sprint", ((KeyframeAnimationPlayer) layer().getAnimation()).getData().name);
		sprint(false, 2);
		assertNull(layer().getAnimation());
	}

	@Test // the Sprint setting off cancels a running animation and starts none; a cast skill or Z press keeps it off
	void sprintAnimationOnlyWhileSettingAllowsAndNoSkill() {
		sprintSetting(true);
		// Two ticks first, so an animation is running when the setting is turned off.
		sprint(true, 2);
		sprintSetting(false);
		sprint(true, 3);
		assertNull(layer().getAnimation());
		sprintSetting(true);
		sp.getPersistentData().m_128347_("skill", 105);
		sprint(true, 3);
		assertNull(layer().getAnimation());
		sp.getPersistentData().m_128347_("skill", 0);
		// One tick is enough here, where the fresh start needed two; the player has been sprinting
		// throughout.
		sprint(true, 1);
		assertTrue(layer().isActive());
		// PRESS_Z in persistent data cancels the running animation within one tick.
		sp.getPersistentData().m_128379_("PRESS_Z", true);
		sprint(true, 1);
		assertNull(layer().getAnimation());
	}

	@Test // job 14: a Sukuna mob with a live target picks a close-range skill on its 11th tick and uses it
	void sukunaMobPicksAndUsesSkillAfterElevenTicks() {
		JujutsucraftMobEntity sukuna = spawn(JujutsucraftModEntities.SUKUNA.get(), 2);
		// The player, two blocks away, becomes the target.
		sukuna.m_6710_(sp);
		Game.tick(10);
		// An absent key reads as 0, so 0 means no skill has been picked yet.
		assertEquals(0, sukuna.getPersistentData().m_128459_("skill"));
		Game.tick(1);
		double skill = sukuna.getPersistentData().m_128459_("skill");
		assertTrue(Set.of(108.0, 109.0).contains(skill));
		assertTrue(sukuna.m_21023_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()));
		assertTrue(sukuna.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));
		Game.tick(1); // the skill runs: jump slash leaps, cleave rush stops at its target with slowness
		// 108 is checked by the mob rising above its spawn height of 64, any other pick by
		// slowness.
		assertTrue(skill == 108 ? sukuna.m_20186_() > 64 : sukuna.m_21023_(MobEffects.f_19597_));
	}

	@Test // no target, a cooldown (normal attack instead) or another mob type picks nothing; a far target gets 111 or 109
	void sukunaSkillNeedsTargetNoCooldownAndSukunaType() {
		JujutsucraftMobEntity idle = spawn(JujutsucraftModEntities.SUKUNA.get(), 2);
		JujutsucraftMobEntity tired = spawn(JujutsucraftModEntities.SUKUNA.get(), 2);
		tired.m_6710_(sp);
		tired.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), 100));
		JujutsucraftMobEntity other = spawn(JujutsucraftModEntities.PROJECTILE_SLASH.get(), 2);
		other.m_6710_(sp);
		Game.tick(11);
		for (JujutsucraftMobEntity mob : new JujutsucraftMobEntity[] { idle, tired, other })
			assertEquals(0, mob.getPersistentData().m_128459_("skill"));
		// Exactly 3 lost means the tired Sukuna's single hit was the only damage in those 11
		// ticks.
		assertEquals(sp.m_21233_() - 3, sp.m_21223_(), 0.001); // the tired Sukuna's normal attack
		List<JujutsucraftMobEntity> far = new ArrayList<>();
		// Six Sukunas at 20 to 25 blocks must each pick 111 or 109; the first three mobs are still
		// in the level while these tick.
		for (int i = 0; i < 6; i++) {
			far.add(spawn(JujutsucraftModEntities.SUKUNA.get(), 20 + i));
			far.get(i).m_6710_(sp);
		}
		Game.tick(11);
		for (JujutsucraftMobEntity mob : far)
			assertTrue(Set.of(111.0, 109.0).contains(mob.getPersistentData().m_128459_("skill")));
	}

	@Test // job 15: explosion and rod hurt what is near each tick and are discarded once their Life runs out
	void explosionAndRodHurtNearbyAndExpire() {
		for (EntityType<? extends Mob> type : new EntityType[] { JujutsuCraftAddonRevampedModEntities.EXPLOSION.get(), JujutsuCraftAddonRevampedModEntities.ROD.get() }) {
			Mob blast = spawn(type, 30);
			blast.getPersistentData().m_128359_("OWNER_UUID", sp.m_20149_());
			blast.getPersistentData().m_128347_("Life", 5);
			blast.getPersistentData().m_128347_("size", 3);
			// Life 5 keeps the entity alive through 11 ticks, and it is gone on the 12th; the
			// assertions pin that timing.
			blast.getPersistentData().m_128347_("DMG", 1);
			// 3 blocks from the blast at x = 30, equal to its size, so it gets hurt; the one at 45
			// is 15 away and must stay untouched.
			JujutsucraftMobEntity near = spawn(JujutsucraftModEntities.SUKUNA.get(), 33);
			JujutsucraftMobEntity far = spawn(JujutsucraftModEntities.SUKUNA.get(), 45);
			Game.tick(11);
			assertFalse(blast.m_213877_());
			assertTrue(near.m_21223_() < near.m_21233_());
			assertEquals(far.m_21233_(), far.m_21223_());
			assertTrue(ScaleTypes.HEIGHT.getScaleData(blast).getTargetScale() >= 3);
			Game.tick(1);
			assertTrue(blast.m_213877_());
			assertFalse(Game.serverLevel().standinEntities().contains(blast));
			// Both Sukunas are removed so the second entity type starts with only its own targets
			// nearby.
			near.m_146870_();
			far.m_146870_();
		}
	}
}
