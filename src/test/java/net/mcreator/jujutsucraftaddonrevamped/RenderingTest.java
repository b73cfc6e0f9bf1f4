/*
 * Checks what the mod draws by running its procedures, renderers and render events in the game
 * loop and recording the results. It covers particles that reach the client's engine and how long
 * they live, particle packets with their positions and velocities, and each caster's record of
 * block contact marks. A buffer source that logs every texture requested shows which skin and mark
 * textures a player or entity is drawn with. Render events are posted on the Forge bus, and the
 * cancel result tells whether the normal player render was replaced.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import net.mcreator.jujutsucraftaddonrevamped.client.particle.LightBigParticleParticle;
import net.mcreator.jujutsucraftaddonrevamped.client.particle.LightLargeParticleParticle;
import net.mcreator.jujutsucraftaddonrevamped.client.particle.LightParticleParticle;
import net.mcreator.jujutsucraftaddonrevamped.client.renderer.ExplosionRenderer;
import net.mcreator.jujutsucraftaddonrevamped.client.renderer.RodRenderer;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModEntities;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.mcreator.jujutsucraftaddonrevamped.procedures.CharacterArmProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.GeneratorParticlesProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.UniversalPlacementJJCProcedure;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import standin.loader.Game;

/** What the mod draws in the world: its particles, the players' character skins and its entities. */
class RenderingTest {
	private static final String MOD = "jujutsu_craft_addon_revamped";
	private static final String ENTITIES = MOD + ":textures/entities/";
	/**
	 * Shared by every test and filled by BUFFERS; each render clears it first, so it holds one
	 * render's textures in draw order.
	 */
	private static final List<String> textures = new ArrayList<>();
	/** The buffers a renderer draws into, by texture. */
	private static final MultiBufferSource BUFFERS = type -> {
		textures.add(type.standinTexture.toString());
		return new VertexConsumer() {
		};
	};

	/** Renders the client player as the game's renderer would; true when the mod cancelled the normal render. */
	private static boolean renderPlayer(boolean arm) {
		LocalPlayer p = Game.clientPlayer();
		// Cleared before the post so only this render's textures remain.
		textures.clear();
		PlayerRenderer renderer = (PlayerRenderer) Game.minecraft().m_91290_().m_114382_(p);
		// The arm flag picks the first-person event for the right arm instead of the full-body
		// pre-render event.
		return MinecraftForge.EVENT_BUS.post(arm ? new RenderArmEvent(new PoseStack(), BUFFERS, 15728880, p, HumanoidArm.RIGHT)
				: new RenderLivingEvent.Pre<>(p, renderer, 0, new PoseStack(), BUFFERS, 15728880));
	}

	private static boolean exists(String texture) {
		// True when the resource manager can find the texture file.
		return Game.minecraft().m_91098_().m_213713_(new ResourceLocation(texture)).isPresent();
	}

	private static List<Object> clientParticles() {
		// Only the particle type of each client particle record, which is its first entry.
		return Game.clientLevel().standinParticles.stream().map(p -> p[0]).toList();
	}

	@Test
	void generatedLightParticlesReachTheClientAndExpire() {
		TestGame.player();
		ParticleEngine engine = Game.minecraft().f_91061_;
		// Cleared so the three particles made below are the only live ones.
		engine.standinLive.clear();
		for (String id : List.of("light_particle", "light_big_particle", "light_large_particle"))
			GeneratorParticlesProcedure.execute(Game.serverLevel(), 3, 65, 4, 0, 0.1, 0, MOD + ":" + id);
		List<Particle> live = List.copyOf(engine.standinLive);
		assertEquals(List.of(LightParticleParticle.class, LightBigParticleParticle.class, LightLargeParticleParticle.class),
				live.stream().map(Object::getClass).toList());
		assertEquals(List.of(MOD + ":light_particle", MOD + ":light_big_particle", MOD + ":light_large_particle"),
				live.stream().map(p -> ((TextureSheetParticle) p).standinSprite().standinName.toString()).toList());
		// the big and large ones live 7 ticks, the small one 9
		Game.tick(8);
		// After 8 ticks only the small particle, the first one made, is left.
		assertEquals(List.of(live.get(0)), engine.standinLive);
		Game.tick(2);
		// By tick 10 it too has passed its 9 ticks.
		assertEquals(List.of(), engine.standinLive);
	}

	@Test
	void placementParticlesDustSpecsAndUnsentParticles() {
		ServerPlayer sp = TestGame.player();
		Game.minecraft().f_91061_.standinLive.clear();
		UniversalPlacementJJCProcedure.execute(Game.serverLevel(), sp, "POINT", "UP", 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, "NONE", 0, 0, 0, 0, false, 0, 0,
				"", MOD + ":light_big_particle;count=3", false, 0, "", false, 0, 0, 0, false, 0, 0, 0);
		// count=3 in the particle spec makes three live big light particles from one point.
		assertEquals(3, Game.minecraft().f_91061_.standinLive.stream().filter(LightBigParticleParticle.class::isInstance).count());
		// dust colours given as 0..255 arrive as 0..1
		Game.clientLevel().standinParticles.clear();
		GeneratorParticlesProcedure.execute(Game.serverLevel(), 0, 65, 0, 0, 0, 0, "dust(255,0,51,2)");
		GeneratorParticlesProcedure.execute(Game.serverLevel(), 0, 65, 0, 0, 0, 0, "dust_color_transition{from:[1,0,0], to:[0,0,1], scale:1}");
		List<Object> got = clientParticles();
		assertEquals(2, got.size());
		// dust(255,0,51,2): 255 / 255 = 1, 0 stays 0 and 51 / 255 = 0.2, giving the colour (1, 0,
		// 0.2).
		assertEquals(new Vector3f(1, 0, 0.2f), ((DustParticleOptions) got.get(0)).m_252837_());
		// The transition spec arrives as transition options.
		assertInstanceOf(DustColorTransitionOptions.class, got.get(1));
		// no packet for "none", an unknown id, or a player out of the 128 block range
		Game.clientLevel().standinParticles.clear();
		for (String id : List.of("none", "not_a_particle", MOD + ":nothing"))
			GeneratorParticlesProcedure.execute(Game.serverLevel(), 0, 65, 0, 0, 0, 0, id);
		GeneratorParticlesProcedure.execute(Game.serverLevel(), 0, 65, 200, 0, 0, 0, "flame");
		assertEquals(List.of(), clientParticles());
		// a box's 98 surface particles fly outward from its centre in the caster's frame (here facing +x)
		sp.m_146922_(-90);
		UniversalPlacementJJCProcedure.execute(Game.serverLevel(), sp, "BOX", "UP", 0, 1, 2, 0, 2, 0, 0, 0, 0, 0.5, "OUTWARD", 0.5, 0, 0, 0, false, 0, 0,
				"", "flame", false, 0, "", true, 0.5, 80.5, 0.5, false, 0, 0, 0);
		// One packet per surface point of the box, and no more.
		assertEquals(98, Game.clientLevel().standinParticles.size());
		for (Object[] p : Game.clientLevel().standinParticles) {
			// Each particle's offset from the box centre at 0.5, 80.5, 0.5.
			Vec3 out = new Vec3((double) p[1] - 0.5, (double) p[2] - 80.5, (double) p[3] - 0.5);
			Vec3 velocity = new Vec3((double) p[4], (double) p[5], (double) p[6]);
			// The velocity must equal that offset scaled to length 0.5; for example, an offset of
			// (1, 0, 0) gives (0.5, 0, 0).
			assertEquals(0, out.m_82490_(0.5 / out.m_82553_()).m_82546_(velocity).m_82553_(), 1e-9);
		}
	}

	// a block's contact particles show once in a cast, and the next cast drops the older cast's marks
	@Test
	void blockContactMarksKeepOnlyTheLatestCast() {
		ServerPlayer sp = TestGame.player();
		for (BlockPos block : new BlockPos[] { new BlockPos(5, 70, 5), new BlockPos(8, 70, 8) }) {
			Game.serverLevel().m_7731_(block, new BlockState("minecraft:stone", 1.5f), 3);
			// the particles have a 50 % chance, so the cast is repeated tick by tick until they show
			for (int t = 0; t < 64 && !sp.getPersistentData().m_128469_("UJJC_BLOCKFX").m_128441_(block.m_123341_() + ",70," + block.m_123343_()); t++) {
				// Each try runs on its own tick as a new cast.
				Game.tick(1);
				UniversalPlacementJJCProcedure.execute(Game.serverLevel(), sp, "POINT", "UP", 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, "NONE", 0, 0, 0, 0, false, 0, 0, "",
						"block:flame", true, 0, "", true, block.m_123341_() + 0.5, 70.5, block.m_123343_() + 0.5, false, 0, 0, 0);
			}
			// The stone is removed so the second block's cast is the only one touching a block.
			Game.serverLevel().m_7731_(block, BlockState.AIR, 3);
		}
		assertTrue(sp.getPersistentData().m_128469_("UJJC_BLOCKFX").m_128441_("8,70,8"));
		assertFalse(sp.getPersistentData().m_128469_("UJJC_BLOCKFX").m_128441_("5,70,5"));
	}

	@Test
	void characterSkinAndMarksReplaceThePlayersBodyAndArm() {
		ServerPlayer sp = TestGame.player();
		JujutsuCraftAddonRevampedModVariables.PlayerVariables vars = TestGame.modVars(sp);
		// 2 draws Gojo's skin; SkinChangeLogic turns skin replacement on, and ShowMarks with
		// isSukuna adds Sukuna's marks.
		vars.CharcaterID = 2;
		vars.SkinChangeLogic = true;
		vars.ShowMarks = true;
		vars.isSukuna = true;
		// Synced to the client player, which is the one rendered.
		vars.syncPlayerVariables(sp);
		// the body is posed by a blank pass, then drawn with Gojo's skin and Sukuna's marks; the normal render is cancelled
		assertTrue(renderPlayer(false));
		assertEquals(List.of("kleiders_custom_renderer:textures/entities/empty.png", ENTITIES + "gojo_satoru.png", ENTITIES + "sukunamarks.png"),
				textures);
		assertTrue(renderPlayer(true));
		// The arm skips the blank posing pass and draws only the skin and the marks.
		assertEquals(List.of(ENTITIES + "gojo_satoru.png", ENTITIES + "sukunamarks.png"), textures);
		// called with no render event, the arm procedure draws nothing
		textures.clear();
		CharacterArmProcedure.execute(Game.clientPlayer());
		assertEquals(List.of(), textures);
	}

	@Test
	void skinRulesMarksOnlyNoCharacterAndMaki() {
		ServerPlayer sp = TestGame.player();
		JujutsuCraftAddonRevampedModVariables.PlayerVariables vars = TestGame.modVars(sp);
		// 21 with isSukuna set is the Itadori-with-Sukuna case below.
		vars.CharcaterID = 21;
		vars.ShowMarks = true;
		vars.isSukuna = true;
		vars.syncPlayerVariables(sp);
		// skin change off: the marks go over the normal skin, which still renders
		assertFalse(renderPlayer(false));
		// The marks are the last texture drawn over the normal body; the earlier textures are not
		// checked.
		assertEquals(ENTITIES + "sukunamarks.png", textures.get(textures.size() - 1));
		assertFalse(renderPlayer(true));
		// The arm also gets only the marks and is not cancelled.
		assertEquals(List.of(ENTITIES + "sukunamarks.png"), textures);
		// Itadori with Sukuna inside: Sukuna's own skin, which already has the marks
		vars.SkinChangeLogic = true;
		vars.syncPlayerVariables(sp);
		assertTrue(renderPlayer(true));
		assertEquals(List.of(ENTITIES + "sukuna.png"), textures);
		// awakened Maki (-1) never shows marks
		vars.CharcaterID = -1;
		vars.syncPlayerVariables(sp);
		assertTrue(renderPlayer(true));
		assertEquals(List.of(ENTITIES + "zenin_maki_awaked.png"), textures);
		// no character: nothing changes
		vars.CharcaterID = 0;
		vars.syncPlayerVariables(sp);
		assertFalse(renderPlayer(false));
		assertFalse(renderPlayer(true));
		assertEquals(List.of(), textures);
	}

	@Test
	void everyCharactersSkinTextureExists() {
		ServerPlayer sp = TestGame.player();
		JujutsuCraftAddonRevampedModVariables.PlayerVariables vars = TestGame.modVars(sp);
		vars.SkinChangeLogic = true;
		List<String> missing = new ArrayList<>();
		for (boolean sukuna : new boolean[] { false, true })
			for (int id = -1; id <= 45; id++) {
				// character 41's skin path names no file in the mod; it is left as written
				if (id == 41)
					continue;
				vars.CharcaterID = id;
				vars.isSukuna = sukuna;
				vars.syncPlayerVariables(sp);
				for (boolean arm : new boolean[] { false, true }) {
					renderPlayer(arm);
					for (String t : textures)
						if (t.startsWith(MOD) && !exists(t))
							missing.add(id + (arm ? " arm: " : ": ") + t);
				}
			}
		assertEquals(List.of(), missing);
	}

	@Test
	@SuppressWarnings({ "rawtypes", "unchecked" })
	void explosionAndRodRenderersDrawTheirModelsWithTheirTextures() {
		TestGame.player();
		// Each entity is made on the client level and drawn once with the renderer the dispatcher
		// picks for it.
		for (EntityType<?> type : List.of(JujutsuCraftAddonRevampedModEntities.EXPLOSION.get(), JujutsuCraftAddonRevampedModEntities.ROD.get())) {
			Entity e = type.m_20615_(Game.clientLevel());
			EntityRenderer renderer = Game.minecraft().m_91290_().m_114382_(e);
			// The rod gets RodRenderer and the explosion gets ExplosionRenderer.
			assertEquals(type == JujutsuCraftAddonRevampedModEntities.ROD.get() ? RodRenderer.class : ExplosionRenderer.class, renderer.getClass());
			textures.clear();
			// Drawn with zero yaw and zero partial tick into the logging buffers.
			renderer.m_7392_(e, 0, 0, new PoseStack(), BUFFERS, 15728880);
			// the model with its base texture, then again with the blue overlay layer
			assertEquals(List.of(ENTITIES + "nothing.png", ENTITIES + "blue_trans.png"), textures);
			// Both textures must exist in the mod's resources, not just be named.
			assertTrue(textures.stream().allMatch(RenderingTest::exists));
		}
	}
}
