/*
 * Swaps a player's rendered skin for a character texture, and can draw a marks overlay on top, on
 * the client during living-entity render events. The event handler forwards to a private routine.
 * That routine first draws the player with an empty texture and keeps that renderer, so its posed
 * limbs can later be copied onto an overlay model. It then reads the player's capability
 * variables: a character ID picks a skin path and a model type, the sukuna flag swaps three of the
 * skins, and the marks flag sets the overlay texture. When a skin is chosen, the original render
 * is cancelled in the Pre phase and the skin is drawn instead; the overlay is drawn inside its own
 * pushed and scaled pose.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import com.kleiders.kleidersplayerrenderer.KleidersIgnoreCancel;
import com.kleiders.kleidersplayerrenderer.KleidersPlayerAnimatedRenderer;
import com.kleiders.kleidersplayerrenderer.KleidersSkinRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelBipedModel;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the static handler below on the Forge event bus for the client distribution only.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class CharacterSkinsChangerProcedure {
	/**
	 * Receives render events for living entities and passes the event together with its own
	 * entity, so both arguments of the private routine refer to the same object.
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onEventTriggered(RenderLivingEvent event) {
		execute(event, event.getEntity());
	}

	/**
	 * Passes no event, so the private routine's null check returns at once and nothing is read or
	 * drawn.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Does all the work. Both arguments must be non-null, and the event must be a
	 * RenderLivingEvent because it is cast below without a check. The entity argument is read for
	 * capability variables, while the event's entity is the one drawn.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (event == null || entity == null)
			return;
		// SkinID and Model stay empty unless a branch below sets them. An empty SkinID leaves the
		// normal render alone, and an empty Model means no overlay is drawn.
		String SkinID = "";
		String Model = "";
		// Only the value 1 lets the marks overlay draw while SkinChangeLogic is on. It stays 0 for
		// IDs the table does not list, and IDs 1, 6 and 21 set it to 0 explicitly.
		double modletype = 0;
		boolean slimlogic = false;
		// Set only for character ID -1, where it blocks the marks overlay even when ShowMarks and
		// the sukuna flag are both on.
		boolean noMark = false;
		boolean sukuna = false;
		// The public overload never reaches this cast, because its null event returns first.
		RenderLivingEvent _evt = (RenderLivingEvent) event;
		Minecraft mc = Minecraft.m_91087_();
		EntityRenderDispatcher dis = Minecraft.m_91087_().m_91290_();
		// A fresh renderer context is built on every call from the client and its entity render
		// dispatcher, and every renderer created below shares it.
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(dis, mc.m_91291_(), mc.m_91289_(), dis.m_234586_(), mc.m_91098_(), mc.m_167973_(), mc.f_91062_);
		Entity _evtEntity = _evt.getEntity();
		// Stays null unless the PlayerRenderer check below passes. Every later read sits behind
		// that same check on the same event, so it is set whenever it is read.
		KleidersSkinRenderer renderer = null;
		PoseStack poseStack = _evt.getPoseStack();
		// This empty-texture pass runs for every qualifying player render before any capability
		// value is read, even when no skin or overlay follows.
		if (_evt.getRenderer() instanceof PlayerRenderer && !(_evt.getRenderer() instanceof KleidersIgnoreCancel)) {
			// Renders with an empty texture so its posed model parts can be copied onto the overlay model
			ResourceLocation _texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/empty.png");
			// The slim flag is true only when the entity is a client player whose model name
			// equals "slim"; for any other entity it is false.
			KleidersSkinRenderer emptyRenderer = new KleidersSkinRenderer(context, _evtEntity instanceof AbstractClientPlayer ? ((AbstractClientPlayer) _evtEntity).m_108564_().equals("slim") : false, _texture);
			renderer = emptyRenderer;
			emptyRenderer.clearLayers();
			// The casts here hold because the event's renderer is a PlayerRenderer. The renderer
			// kept in renderer is the source of the limb poses that the overlay code copies.
			emptyRenderer.m_7392_((AbstractClientPlayer) _evt.getEntity(), _evt.getEntity().m_146908_(), _evt.getPartialTick(), _evt.getPoseStack(), _evt.getMultiBufferSource(), _evt.getPackedLight());
		}
		// Only character ID -1 or a positive ID goes further; zero and other negative IDs stop
		// after the empty pass. A missing capability yields fresh default variables through
		// orElseGet, and each test below fetches the capability again.
		if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID > 0 || (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == -1) {
			// Read once here. It picks the alternate texture for IDs 1, 6 and 21 and gates the
			// marks overlay in both branches below.
			sukuna = (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).isSukuna;
			// With SkinChangeLogic on, the ID selects a full replacement skin. With it off,
			// control goes to the else branch, which only draws marks alongside the normal render.
			if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).SkinChangeLogic) {
				// Records whether the client player uses the "slim" model name; it only chooses
				// between the two overlay branches further down.
				if (_evtEntity instanceof AbstractClientPlayer && ((AbstractClientPlayer) _evtEntity).m_108564_().equals("slim")) {
					slimlogic = true;
				} else {
					slimlogic = false;
				}
				// The ID checks are separate ifs, not an else chain, but each compares a different
				// value, so at most one sets SkinID and modletype. IDs with no branch, such as 25,
				// 42 or 44, leave SkinID empty and modletype 0, so nothing is replaced or
				// overlaid.
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == -1) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_maki_awaked.png";
					noMark = true;
				}
				// IDs 1, 6 and 21 use model type 0 and switch to a second texture when the sukuna
				// flag is set.
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 1) {
					modletype = 0;
					if (!sukuna) {
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/sukunaskinwithoutmarkings.png";
					} else {
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/sukuna_perfect.png";
					}
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 2) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/gojo_satoru.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 3) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/inumaki_toge.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 4) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/jogo2.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 5) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/okkotsu_yuta_culling_game_arc.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 6) {
					modletype = 0;
					if (!sukuna) {
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/megumi_body.png";
					} else {
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/fushiguro_megumi_sukuna.png";
					}
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 7) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/kashimo_hajime.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 8) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/dagon_fish2.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 9) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/tsukumo_yuki.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 10) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/choso.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 11) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/meimei.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 12) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/ishigori_ryu.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 13) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/nanami_kento.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 14) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/hanami_skin.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 15) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/mahito.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 16) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/mahoraga.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 17) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/takaba_fumihiko.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 18) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/geto_suguru_school.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 19) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_naoya.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 20) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/todo_aoi.png";
				}
				// Example: ID 21 with the sukuna flag on gives sukuna.png, and with it off gives
				// itadori_body.png; either way modletype is 0.
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 21) {
					modletype = 0;
					if (!sukuna) {
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/itadori_body.png";
					} else {
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/sukuna.png";
					}
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 22) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_jinichi.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 23) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/kurourushi.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 24) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/uraume.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 26) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_ogi.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 27) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/higuruma_hiromi.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 28) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/kurusu_hana.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 29) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/hakari_kinji.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 30) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/miguel.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 31) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/kusakabe_atsuya.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 32) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_chojuro.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 33) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/yaga_masamichi.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 34) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/kugisaki_nobara.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 35) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/yoshino_junpei.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 36) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/nishimiya_momo.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 37) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/dhruv_lakdawalla.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 38) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/uro_takako.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 39) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/yorozu.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 40) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/ino_takuma.png";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 41) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/";
				}
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 43) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/rozetsu.png";
				}
				// Model is set only when ShowMarks and the sukuna flag are on and the ID is not
				// -1. Example: ID 2 with both flags on gets the gojo skin plus the marks overlay,
				// since modletype is 1. ID 21 with both flags also sets Model, but modletype 0
				// stops the overlay.
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).ShowMarks && sukuna && !noMark) {
					Model = "jujutsu_craft_addon_revamped:textures/entities/sukunamarks.png";
				}
				// Skipped for unlisted IDs, which leaves the normal render in place.
				if (!SkinID.equals("")) {
					// The cancel test accepts any LivingEntityRenderer, while the draw below
					// additionally requires a PlayerRenderer.
					if (_evt.getRenderer() instanceof LivingEntityRenderer<?, ?> && !(_evt.getRenderer() instanceof KleidersIgnoreCancel)) {
						// Only the Pre phase is cancelled. In any other phase, the skin below is
						// still drawn, and the original render is not stopped.
						if (_evt instanceof RenderLivingEvent.Pre _pre) {
							_pre.setCanceled(true);
						}
					}
					if (_evt.getRenderer() instanceof PlayerRenderer && !(_evt.getRenderer() instanceof KleidersIgnoreCancel)) {
						// Starts from the default texture and switches to SkinID only when the
						// parse check on SkinID returns non-null.
						ResourceLocation _texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
						if (ResourceLocation.m_135820_(SkinID) != null) {
							_texture = new ResourceLocation(SkinID);
						}
						// Always built with the non-slim flag false, whatever slimlogic holds. It
						// draws the chosen texture with the event's pose stack, buffers and packed
						// light.
						new KleidersSkinRenderer(context, false, _texture).m_7392_((AbstractClientPlayer) _evt.getEntity(), _evt.getEntity().m_146908_(), _evt.getPartialTick(), _evt.getPoseStack(), _evt.getMultiBufferSource(), _evt.getPackedLight());
					}
				}
				// Needs both a marks texture and model type 1. slimlogic then picks a branch, and
				// the two branches take the same steps.
				if (!Model.equals("") && modletype == 1) {
					if (!slimlogic) {
						if (_evt.getRenderer() instanceof PlayerRenderer && !(_evt.getRenderer() instanceof KleidersIgnoreCancel)) {
							ResourceLocation _texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
							if (ResourceLocation.m_135820_(Model) != null) {
								_texture = new ResourceLocation(Model);
							}
							// A new biped model is baked from the context on each call. Each of
							// its six parts copies the pose of a part of the empty-texture
							// renderer's model, so the overlay follows the frame's animation. The
							// outer PlayerRenderer check ensures renderer is non-null here.
							ModelBipedModel newModel = new ModelBipedModel<>(context.m_174023_(ModelBipedModel.LAYER_LOCATION));
							newModel.LeftLeg.m_104315_(renderer.m_7200_().f_102814_);
							newModel.RightLeg.m_104315_(renderer.m_7200_().f_102813_);
							newModel.LeftArm.m_104315_(renderer.m_7200_().f_102812_);
							newModel.RightArm.m_104315_(renderer.m_7200_().f_102811_);
							newModel.Body.m_104315_(renderer.m_7200_().f_102810_);
							newModel.Head.m_104315_(renderer.m_7200_().f_102808_);
							// The 0.9375 scale on each axis is pushed before the overlay draw and
							// popped after it, so it does not carry into later rendering on the
							// shared pose stack.
							poseStack.m_85836_();
							poseStack.m_85841_(0.9375F, 0.9375F, 0.9375F);
							// Draws the marks texture on the copied-pose model through the event's
							// buffers and light, at the scaled size.
							new KleidersPlayerAnimatedRenderer(context, _texture, newModel).render((AbstractClientPlayer) _evt.getEntity(), _evt.getEntity().m_146908_(), _evt.getPartialTick(), _evt.getPoseStack(), _evt.getMultiBufferSource(), _evt.getPackedLight());
							poseStack.m_85849_();
						}
					} else {
						// Reached for players whose model name is "slim". The steps match the
						// branch above, including the copied poses and the 0.9375 scale.
						if (_evt.getRenderer() instanceof PlayerRenderer && !(_evt.getRenderer() instanceof KleidersIgnoreCancel)) {
							ResourceLocation _texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
							if (ResourceLocation.m_135820_(Model) != null) {
								_texture = new ResourceLocation(Model);
							}
							ModelBipedModel newModel = new ModelBipedModel<>(context.m_174023_(ModelBipedModel.LAYER_LOCATION));
							newModel.LeftLeg.m_104315_(renderer.m_7200_().f_102814_);
							newModel.RightLeg.m_104315_(renderer.m_7200_().f_102813_);
							newModel.LeftArm.m_104315_(renderer.m_7200_().f_102812_);
							newModel.RightArm.m_104315_(renderer.m_7200_().f_102811_);
							newModel.Body.m_104315_(renderer.m_7200_().f_102810_);
							newModel.Head.m_104315_(renderer.m_7200_().f_102808_);
							poseStack.m_85836_();
							poseStack.m_85841_(0.9375F, 0.9375F, 0.9375F);
							new KleidersPlayerAnimatedRenderer(context, _texture, newModel).render((AbstractClientPlayer) _evt.getEntity(), _evt.getEntity().m_146908_(), _evt.getPartialTick(), _evt.getPoseStack(), _evt.getMultiBufferSource(), _evt.getPackedLight());
							poseStack.m_85849_();
						}
					}
				}
			} else {
				// With SkinChangeLogic off, the overlay needs only ShowMarks and the sukuna flag.
				// modletype and noMark are not checked here, so ID -1 can get marks on this path.
				if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).ShowMarks && sukuna) {
					Model = "jujutsu_craft_addon_revamped:textures/entities/sukunamarks.png";
					// Nothing is cancelled on this path, so the overlay is drawn alongside the
					// player's normal render.
					if (_evt.getRenderer() instanceof PlayerRenderer && !(_evt.getRenderer() instanceof KleidersIgnoreCancel)) {
						ResourceLocation _texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
						if (ResourceLocation.m_135820_(Model) != null) {
							_texture = new ResourceLocation(Model);
						}
						// As in the overlay branches above, the parts copy poses from the
						// empty-texture renderer, which is non-null under this PlayerRenderer
						// check.
						ModelBipedModel newModel = new ModelBipedModel<>(context.m_174023_(ModelBipedModel.LAYER_LOCATION));
						newModel.LeftLeg.m_104315_(renderer.m_7200_().f_102814_);
						newModel.RightLeg.m_104315_(renderer.m_7200_().f_102813_);
						newModel.LeftArm.m_104315_(renderer.m_7200_().f_102812_);
						newModel.RightArm.m_104315_(renderer.m_7200_().f_102811_);
						newModel.Body.m_104315_(renderer.m_7200_().f_102810_);
						newModel.Head.m_104315_(renderer.m_7200_().f_102808_);
						// The push and pop keep the 0.9375 scale confined to this overlay draw.
						poseStack.m_85836_();
						poseStack.m_85841_(0.9375F, 0.9375F, 0.9375F);
						new KleidersPlayerAnimatedRenderer(context, _texture, newModel).render((AbstractClientPlayer) _evt.getEntity(), _evt.getEntity().m_146908_(), _evt.getPartialTick(), _evt.getPoseStack(), _evt.getMultiBufferSource(), _evt.getPackedLight());
						poseStack.m_85849_();
					}
				}
			}
		}
	}
}
