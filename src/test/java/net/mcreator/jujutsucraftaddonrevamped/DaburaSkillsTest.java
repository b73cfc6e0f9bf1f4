/*
 * Drives Dabura's skills through the game loop. Each test makes a fresh server player with
 * technique 45, writes the skill number into its persistent data, ticks the server, and checks the
 * result on a target mob, the particle log, chat, effects or a spawned explosion. A hit is
 * measured by the mob's health falling below its maximum, and the skill value returning to 0 marks
 * the end of a skill.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraftaddonrevamped.entity.ExplosionEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.loader.Game;

class DaburaSkillsTest {
	private ServerPlayer sp;

	@BeforeEach
	void fresh() {
		// A new player per test, so persistent skill data and counters never carry over between
		// tests.
		sp = TestGame.player();
	}

	// the player is Dabura (technique 45), looking along +z, with the skill pressed
	private void dabura(double skill) {
		TestGame.baseVars(sp).PlayerCurseTechnique = 45;
		// Synced so that skill code reading the player's variables sees technique 45 on the same
		// tick.
		TestGame.baseVars(sp).syncPlayerVariables(sp);
		sp.getPersistentData().m_128347_("skill", skill);
	}

	private LivingEntity mob(double x, double y, double z) {
		LivingEntity mob = JujutsucraftModEntities.SUKUNA.get().m_20615_(Game.serverLevel());
		mob.m_6034_(x, y, z);
		Game.serverLevel().m_7967_(mob);
		return mob;
	}

	private static ExplosionEntity explosion() {
		for (Entity e : Game.serverLevel().standinEntities())
			if (e instanceof ExplosionEntity ex)
				return ex;
		return null;
	}

	private static boolean hurt(LivingEntity mob) {
		// True after any damage, since the mob starts at full health.
		return mob.m_21223_() < mob.m_21233_();
	}

	@Test
	void attacksHurtTheMobInFront() {
		for (double skill : new double[] { 4504, 4505 }) {
			LivingEntity mob = mob(0, 64, 1.5);
			dabura(skill);
			Game.tick(1);
			assertTrue(hurt(mob), "skill " + skill);
			// Removed so the next skill in the loop hits only its own fresh mob.
			mob.m_146870_();
		}
	}

	@Test
	void lightRayHurtsTheMobAhead() {
		LivingEntity mob = mob(0, 64, 4);
		dabura(4506);
		Game.tick(7);
		assertTrue(hurt(mob));
	}

	@Test
	void lightBarrageHurtsTheMobAhead() {
		LivingEntity mob = mob(0, 64, 3);
		dabura(4507);
		Game.tick(7);
		assertTrue(hurt(mob));
	}

	// the impact hits for 22, times 1 + 0.6 x 5.25 / 20 after a full charge
	@Test
	void solarSmashHurtsTheMobNearby() {
		for (boolean charged : new boolean[] { false, true }) {
			// A new player for each pass, since the first pass leaves its skill counters behind.
			sp = TestGame.player();
			LivingEntity mob = mob(0, 64, 2);
			// Maximum and current health are both 100, so the damage dealt is exactly 100 minus
			// the health left.
			mob.m_21051_(Attributes.f_22276_).m_22100_(100);
			mob.m_21153_(100);
			sp.m_6853_(true);
			try {
				dabura(4508);
				sp.getPersistentData().m_128379_("PRESS_Z", charged);
				// The charged pass holds for 21 ticks; the uncharged pass releases at once.
				if (charged)
					Game.tick(21);
				sp.getPersistentData().m_128379_("PRESS_Z", false);
				Game.tick(11);
				// Charged: 1 + 0.6 × 5.25 / 20 = 1.1575, so the damage is 22 × 1.1575 = 25.465.
				// Uncharged: exactly 22.
				assertEquals(charged ? 22 * 1.1575 : 22, 100 - mob.m_21223_(), 1e-3);
			} finally {
				sp.m_6853_(false);
			}
		}
	}

	// The barrage's charge flash is at the player (not the world origin), one per tick
	@Test
	void lightBarrageChargeParticlesAreAtThePlayer() {
		sp.m_6034_(100, 70, -50);
		dabura(4507);
		Game.tick(2);
		List<Object[]> flashes = Game.serverLevel().standinParticles.stream().filter(p -> p[0] == ParticleTypes.f_123747_).toList();
		assertEquals(2, flashes.size());
		for (Object[] p : flashes) {
			assertEquals(100.0, (double) p[1], 1e-9);
			assertEquals(70.0, (double) p[2], 1e-9);
			assertEquals(-50.0, (double) p[3], 1e-9);
		}
	}

	// the Dabura tick ignores other techniques' skills; an unknown Dabura skill says WIP, lifts the cancel and ends
	@Test
	void daburaTickDispatch() {
		LivingEntity mob = mob(0, 64, 1.5);
		dabura(4404);
		Game.tick(1);
		assertFalse(hurt(mob));
		// 4404 is left untouched, which shows the Dabura tick did not claim it.
		assertEquals(4404, sp.getPersistentData().m_128459_("skill"));
		assertFalse(sp.standinMessages.contains("chat:WIP Dabura"));

		dabura(4509);
		// The cancel effect is added first so that its removal by the unknown skill can be
		// observed.
		sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get(), 100, 0, false, false));
		Game.tick(1);
		assertTrue(sp.standinMessages.contains("chat:WIP Dabura"));
		assertFalse(sp.m_21023_(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get()));
		assertEquals(0, sp.getPersistentData().m_128459_("skill"));
		assertFalse(hurt(mob));
	}

	// while the key is held the ray only charges; it fires once released
	@Test
	void lightRayFiresOnlyAfterTheHold() {
		LivingEntity mob = mob(0, 64, 4);
		dabura(4506);
		sp.getPersistentData().m_128379_("PRESS_Z", true);
		Game.tick(25);
		assertFalse(hurt(mob));
		// cnt6 grows during the hold, so the charge is counting even though nothing fires.
		assertTrue(sp.getPersistentData().m_128459_("cnt6") > 5);
		sp.getPersistentData().m_128379_("PRESS_Z", false);
		Game.tick(7);
		assertTrue(hurt(mob));
	}

	// without a block the beam runs on; a block in its path ends it with an explosion that hurts and is discarded after its life
	@Test
	void lightRayStopsAtABlockWithAnExplosion() {
		dabura(4506);
		Game.tick(10);
		assertNull(explosion());
		// With no wall, the ray is still running after 10 ticks.
		assertEquals(4506, sp.getPersistentData().m_128459_("skill"));

		fresh();
		// A stone block at y 65, 3 blocks ahead along +z, in the beam's path.
		BlockPos wall = new BlockPos(0, 65, 3);
		Game.serverLevel().m_7731_(wall, new BlockState("minecraft:stone", 1.5f), 3);
		try {
			dabura(4506);
			Game.tick(10);
			ExplosionEntity ex = explosion();
			assertNotNull(ex);
			assertEquals(0, sp.getPersistentData().m_128459_("skill"));
			// The block-hit flag is cleared once the explosion has been made.
			assertFalse(sp.getPersistentData().m_128471_("hasEncounteredSolidBlock"));
			// A mob spawned after the explosion, 2 blocks from it along x, is still hurt on the
			// next tick.
			LivingEntity mob = mob(ex.m_20185_() + 2, ex.m_20186_(), ex.m_20189_());
			Game.tick(1);
			assertTrue(hurt(mob));
			// The explosion is still present 10 ticks after it was found and is gone on the 11th.
			Game.tick(9);
			assertNotNull(explosion());
			Game.tick(1);
			assertNull(explosion());
		} finally {
			// The wall is removed even on failure, so it cannot stop other tests' beams.
			Game.serverLevel().m_46961_(wall, false);
		}
	}
}
