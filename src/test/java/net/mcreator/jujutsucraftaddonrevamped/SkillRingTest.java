/*
 * Runs the technique-change key and the technique procedures on the server player, then checks
 * which ring slot, label and cost end up in the base mod's player variables. select() sets the
 * technique and slot and syncs them, press() runs the key procedure once, and assertSelected()
 * reads the result. run() instead writes a skill number into persistent data and calls a
 * technique's procedure directly. Advancements that unlock extra skills are granted inside try
 * blocks and revoked in finally, so a grant never outlives the test that made it.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.CursedTechniqueFushiguroProcedure;
import net.mcreator.jujutsucraft.procedures.CursedTechniqueGojoProcedure;
import net.mcreator.jujutsucraft.procedures.CursedTechniqueItadoriProcedure;
import net.mcreator.jujutsucraft.procedures.CursedTechniqueSukunaProcedure;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraftaddonrevamped.ext.GetoHooks;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.mcreator.jujutsucraftaddonrevamped.network.JCARNetwork;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillLayoutMessage;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import standin.loader.Game;

class SkillRingTest {
	/**
	 * Advancements that gate extra skills: CLEAVE gates cleave rush (technique 1, slot 9), FLIGHT
	 * gates Gojo's 205, SHADOW gates Fushiguro's 619, and BARRAGE and SMASH gate technique 45's
	 * slots 7 and 8.
	 */
	private static final String CLEAVE = "jujutsucraft:skill_cleave", FLIGHT = "jujutsu_craft_addon_revamped:infinity_flight_adv",
			SHADOW = "jujutsu_craft_addon_revamped:shadow_movement", BARRAGE = "jujutsu_craft_addon_revamped:skills_light_barrage",
			SMASH = "jujutsu_craft_addon_revamped:skills_solar_smash";

	/**
	 * Matches the static execute(world, x, y, z, entity) of the base technique procedures, so
	 * run() can take them as method references.
	 */
	interface Technique {
		void execute(LevelAccessor world, double x, double y, double z, Entity entity);
	}

	// The key steps through the visible ring (extra skills included, switched-off skills left out) and back while sneaking.
	@Test
	void keyStepsThroughTheVisibleRing() {
		ServerPlayer sp = TestGame.player();
		// From technique 1's slot 2, one press lands on attack 4 at slot 4, so slot 3 is not on
		// this player's ring.
		select(sp, 1, 2);
		press(sp);
		assertSelected(sp, 4, "jujutsu.technique.attack4", 25);
		press(sp);
		assertSelected(sp, 5, "jujutsu.technique.dismantle", 100);
		// The label is also read on the client player's copy, which shows the key's result is
		// synced.
		assertEquals(label("jujutsu.technique.dismantle"), TestGame.baseVars(Game.clientPlayer()).PlayerSelectCurseTechniqueName);
		sp.m_20260_(true);
		press(sp);
		assertSelected(sp, 4, "jujutsu.technique.attack4", 25);
		sp.m_20260_(false);
		// An identity layout with slot 5 switched off, sent as the client would send it; the next
		// press from 4 skips dismantle and lands on cleave at 6, cost 200.
		int[] same = IntStream.range(0, 22).toArray(), off = new int[22];
		off[5] = 1;
		JCARNetwork.CHANNEL.sendToServer(new SkillLayoutMessage(1, same, same, off));
		press(sp);
		assertSelected(sp, 6, "jujutsu.technique.cleave", 200);
	}

	// Locked extra skills stay off the ring; slot 21 offers cancel domain even while techniques are cancelled; the ring wraps;
	// SecondTechnique picks the ring; a technique the catalog lacks keeps the base procedure's stepping.
	@Test
	void ringBranches() {
		ServerPlayer sp = TestGame.player();
		// With cleave locked, a press from slot 7 goes straight to 20, so none of slots 8 to 19 is
		// on this player's ring.
		TestGame.advancement(sp, false, CLEAVE);
		select(sp, 1, 7);
		press(sp);
		assertSelected(sp, 20, "jujutsu.technique.malevolent_shrine", 1250);
		try {
			// Granting cleave's advancement puts cleave rush on the ring at 9, so the same press
			// now stops there.
			TestGame.advancement(sp, true, CLEAVE);
			select(sp, 1, 7);
			press(sp);
			assertSelected(sp, 9, "jujutsu.technique.cleave_rush", 250);
		} finally {
			TestGame.advancement(sp, false, CLEAVE);
		}
		// After the revoke, presses from 9 go to 20, then 21 (cancel domain, cost 0), then wrap to
		// slot 0.
		press(sp);
		assertSelected(sp, 20, "jujutsu.technique.malevolent_shrine", 1250);
		press(sp);
		assertSelected(sp, 21, "jujutsu.technique.cancel_domain", 0);
		press(sp);
		assertSelected(sp, 0, "jujutsu.technique.attack1", 0);
		sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get(), 100, 0));
		// Technique 3 from slot 2 under the cancel effect jumps to 21, skipping every other slot.
		select(sp, 3, 2);
		press(sp);
		assertSelected(sp, 21, "jujutsu.technique.cancel_domain", 0);
		sp.m_21195_(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get());

		// Technique 42 with SecondTechnique on and second technique 1: the press from 4 follows
		// technique 1's ring to dismantle at 5.
		JujutsucraftModVariables.PlayerVariables vars = select(sp, 42, 4);
		vars.SecondTechnique = true;
		vars.PlayerCurseTechnique2 = 1;
		press(sp);
		assertSelected(sp, 5, "jujutsu.technique.dismantle", 100);
		vars.SecondTechnique = false;
		// Without SecondTechnique, technique 42 steps plainly from 2 to 3, and the name is the one
		// the base procedure gives.
		select(sp, 42, 2);
		press(sp);
		assertEquals(3, vars.PlayerSelectCurseTechnique);
		assertEquals("technique 42-3", vars.PlayerSelectCurseTechniqueName);
	}

	// A sneak edge re-decides the current skill in place (noChangeTechnique); holding sneak does not.
	@Test
	void sneakEdgeRefreshesTheSelection() {
		ServerPlayer sp = TestGame.player();
		JujutsucraftModVariables.PlayerVariables vars = select(sp, 1, 5);
		// Switching sneak on is a change, so one tick re-decides slot 5 in place: it keeps
		// dismantle at cost 100, and noChangeTechnique ends false.
		sp.m_20260_(true);
		Game.tick(1);
		assertSelected(sp, 5, "jujutsu.technique.dismantle", 100);
		assertFalse(vars.noChangeTechnique);
		// Clears the name and ticks with sneak still held; the name stays empty, so a held sneak
		// does not re-decide.
		vars.PlayerSelectCurseTechniqueName = "";
		Game.tick(1);
		assertEquals("", vars.PlayerSelectCurseTechniqueName);
		// Releasing sneak is a change too, so the name is decided again.
		sp.m_20260_(false);
		Game.tick(1);
		assertSelected(sp, 5, "jujutsu.technique.dismantle", 100);
	}

	// Technique 45: light barrage (7) and solar smash (8) join the ring only with their own advancements; light ray (6) needs neither.
	@Test
	void daburaSlotsUnlockWithTheirOwnAdvancements() {
		ServerPlayer sp = TestGame.player();
		TestGame.advancement(sp, false, BARRAGE);
		TestGame.advancement(sp, false, SMASH);
		// Technique 45 from slot 5 with both advancements off: light ray at 6 (cost 300), then
		// straight to 21.
		select(sp, 45, 5);
		press(sp);
		assertSelected(sp, 6, "jujutsu.technique.dabura1", 300);
		press(sp);
		assertSelected(sp, 21, "jujutsu.technique.cancel_domain", 0);
		try {
			// With only SMASH, the press from 6 skips 7 and lands on 8; adding BARRAGE makes 7 the
			// next stop.
			TestGame.advancement(sp, true, SMASH);
			select(sp, 45, 6);
			press(sp);
			assertSelected(sp, 8, "jujutsu.technique.dabura3", 500);
			TestGame.advancement(sp, true, BARRAGE);
			select(sp, 45, 6);
			press(sp);
			assertSelected(sp, 7, "jujutsu.technique.dabura2", 200);
		} finally {
			TestGame.advancement(sp, false, BARRAGE);
			TestGame.advancement(sp, false, SMASH);
		}
	}

	// Technique 18: the key press and a client sneak change leave a stored spirit selected.
	@Test
	void getoGetsASpiritSelected() {
		ServerPlayer sp = TestGame.player();
		// Two spirits in persistent data: spirit 1 is Rainbow Dragon ×1, spirit 2 is Fly Head ×3.
		storeSpirits(sp);
		select(sp, 18, 0);
		press(sp);
		// the mod selects the first spirit before the base procedure steps to the next one
		assertEquals("Fly Head ×3", TestGame.baseVars(sp).PlayerSelectCurseTechniqueName);

		Player client = Game.clientPlayer();
		// The server name is cleared and synced, and the spirits are stored on the client, so the
		// name checked after the sneak can only come from the client's own choice: the first
		// spirit.
		TestGame.baseVars(sp).PlayerSelectCurseTechniqueName = "";
		TestGame.baseVars(sp).syncPlayerVariables(sp);
		storeSpirits(client);
		Game.tick(1);
		client.m_20260_(true);
		Game.tick(1);
		assertEquals("Rainbow Dragon ×1", TestGame.baseVars(client).PlayerSelectCurseTechniqueName);

		// cycling goes on from the selected spirit, not from an earlier one whose name ends its name
		sp.getPersistentData().m_128359_("data_cursed_spirit_manipulation1_name", "Head");
		TestGame.baseVars(sp).PlayerSelectCurseTechniqueName = "Fly Head ×3";
		// Spirit 1 is renamed "Head", so "Fly Head ×3" ends with spirit 1's name as well; stepping
		// on by 1 from spirit 2 must give spirit 1, "Head ×1".
		GetoHooks.cycleSpirit(sp, 1);
		assertEquals("Head ×1", TestGame.baseVars(sp).PlayerSelectCurseTechniqueName);
	}

	// Each technique's procedure runs the pressed, unlocked extra skill in place of the base skill; Gojo's attack6 needs Strength.
	@Test
	void extraSkillRunsInPlaceOfTheBaseSkill() {
		ServerPlayer sp = TestGame.player();
		CompoundTag data = sp.getPersistentData();
		try {
			for (String adv : new String[] { CLEAVE, FLIGHT, SHADOW })
				TestGame.advancement(sp, true, adv);
			// Skill numbers here read as technique × 100 + slot: 109 is technique 1 slot 9 (cleave
			// rush), 619 is technique 6 slot 19, and 205 is technique 2 slot 5.
			run(sp, 109, CursedTechniqueSukunaProcedure::execute);
			assertEquals(4, data.m_128459_("cnt3"), "cleave rush dash");
			run(sp, 2104, CursedTechniqueItadoriProcedure::execute);
			assertEquals(0, data.m_128459_("skill"), "overhead attack ends the skill");
			run(sp, 619, CursedTechniqueFushiguroProcedure::execute);
			assertTrue(sp.m_21023_(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW.get()));
			// Gojo's 205 runs with the infinity effect active and sneaking on; that combination
			// gives the flight effect.
			sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.INFINITY_EFFECT.get(), 100, 0));
			sp.m_20260_(true);
			run(sp, 205, CursedTechniqueGojoProcedure::execute);
			assertTrue(sp.m_21023_(JujutsuCraftAddonRevampedModMobEffects.INIFINTY_FLIGHT.get()));
			sp.m_20260_(false);
			// Without the effect added next, the press from slot 3 passes attack6 and ends at 5;
			// once it is added, the same press stops at 4.
			select(sp, 2, 3);
			press(sp);
			assertEquals(5, TestGame.baseVars(sp).PlayerSelectCurseTechnique, "attack6 offered without Strength");
			sp.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 0));
			select(sp, 2, 3);
			press(sp);
			assertSelected(sp, 4, "jujutsu.technique.attack6", 0);
			run(sp, 204, CursedTechniqueGojoProcedure::execute);
			assertEquals(0, data.m_128459_("skill"), "attack6 ends the skill");
			// The key the base procedure writes its skill number to is absent, so the base skill
			// did not run alongside attack6.
			assertFalse(data.m_128441_("standin_base_skill"));
		} finally {
			for (String adv : new String[] { CLEAVE, FLIGHT, SHADOW })
				TestGame.advancement(sp, false, adv);
		}
	}

	// The base skill runs where no unlocked extra skill takes the press; a locked extra skill does not run.
	@Test
	void baseSkillRunsWhereNoExtraSkillTakesThePress() {
		ServerPlayer sp = TestGame.player();
		CompoundTag data = sp.getPersistentData();
		TestGame.advancement(sp, false, CLEAVE);
		// 105 and 2105 have no extra skill, so the base procedure runs and records each number.
		run(sp, 105, CursedTechniqueSukunaProcedure::execute);
		assertEquals(105, data.m_128459_("standin_base_skill"));
		run(sp, 2105, CursedTechniqueSukunaProcedure::execute);
		assertEquals(2105, data.m_128459_("standin_base_skill"));
		// With cleave locked, 109 must not run cleave rush, so cnt3 is never written.
		run(sp, 109, CursedTechniqueSukunaProcedure::execute);
		assertFalse(data.m_128441_("cnt3"), "locked cleave rush ran");
		try {
			// Unlike the test above, sneaking is not set, so 205 falls back to the base skill and
			// no flight effect is given even with FLIGHT granted.
			TestGame.advancement(sp, true, FLIGHT);
			sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.INFINITY_EFFECT.get(), 100, 0));
			run(sp, 205, CursedTechniqueGojoProcedure::execute);
			assertEquals(205, data.m_128459_("standin_base_skill"));
			assertFalse(sp.m_21023_(JujutsuCraftAddonRevampedModMobEffects.INIFINTY_FLIGHT.get()));
		} finally {
			TestGame.advancement(sp, false, FLIGHT);
		}
	}

	private static void run(ServerPlayer sp, double skill, Technique technique) {
		// Writes the skill number where the procedures read it, then runs one procedure at the
		// player's coordinates.
		sp.getPersistentData().m_128347_("skill", skill);
		technique.execute(Game.serverLevel(), sp.m_20185_(), sp.m_20186_(), sp.m_20189_(), sp);
	}

	private static void storeSpirits(Player p) {
		CompoundTag data = p.getPersistentData();
		data.m_128347_("data_cursed_spirit_manipulation1", 1);
		data.m_128359_("data_cursed_spirit_manipulation1_name", "Rainbow Dragon");
		data.m_128347_("data_cursed_spirit_manipulation1_num", 1);
		data.m_128347_("data_cursed_spirit_manipulation2", 1);
		data.m_128359_("data_cursed_spirit_manipulation2_name", "Fly Head");
		data.m_128347_("data_cursed_spirit_manipulation2_num", 3);
	}

	static JujutsucraftModVariables.PlayerVariables select(ServerPlayer sp, double tech, double slot) {
		// Changes the server copy, then syncs it so the client starts from the same slot.
		JujutsucraftModVariables.PlayerVariables vars = TestGame.baseVars(sp);
		vars.PlayerCurseTechnique = tech;
		vars.PlayerSelectCurseTechnique = slot;
		vars.syncPlayerVariables(sp);
		return vars;
	}

	static void press(ServerPlayer sp) {
		KeyChangeTechniqueOnKeyPressedProcedure.execute(Game.serverLevel(), sp.m_20185_(), sp.m_20186_(), sp.m_20189_(), sp);
	}

	static String label(String key) {
		// Names are compared as the resolved string of the key's component, the same form the key
		// procedure stores.
		return Component.m_237115_(key).getString();
	}

	private static void assertSelected(ServerPlayer sp, int slot, String key, double cost) {
		JujutsucraftModVariables.PlayerVariables vars = TestGame.baseVars(sp);
		assertEquals(slot, vars.PlayerSelectCurseTechnique, "slot");
		assertEquals(label(key), vars.PlayerSelectCurseTechniqueName);
		// The cost is compared as a double, so 25 and 25.0 are equal.
		assertEquals(cost, vars.PlayerSelectCurseTechniqueCost, "cost");
	}
}
