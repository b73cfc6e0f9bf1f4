/*
 * Replaces or decorates the first-person arm on the client. A RenderArmEvent handler reads the
 * player's stored variables capability and, for a chosen character ID, cancels the default arm
 * draw and renders the arm with a character texture, sometimes followed by a marks overlay. Each
 * call builds a throwaway PlayerModel in a neutral pose and copies its arm parts into newly built
 * models before drawing, so no model state is kept between frames. The public entity-only entry
 * passes a null event, which makes the shared routine return before doing anything, so only the
 * event handler path draws.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelBipedModel;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus for the client distribution only, so the static handler below
 * is found without manual registration.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class CharacterArmProcedure {

	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onEventTriggered(RenderArmEvent event) {
		// The event's own player is passed as the entity, so the capability reads and the event's
		// player refer to the same player.
		execute(event, event.getPlayer());
	}

	/**
	 * Passes a null event, so the guard in the private overload returns at once and nothing is
	 * drawn; arm rendering happens only through the event handler.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Whenever event is non-null it must be a RenderArmEvent, because it is cast without a check
	 * below; both callers meet that rule.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		// A null event or entity returns before anything is drawn or canceled, so the default arm
		// renders unchanged.
		if (event == null || entity == null)
			return;
		// Texture path for the character arm. It stays empty when no character branch matches, and
		// that empty value is what keeps the event from being canceled.
		String SkinID = "";
		// Texture path for the marks overlay, set only when marks are shown for a player with the
		// Sukuna flag.
		String Model = "";
		// A value of 1 lets the marks overlay draw in the skin-change path, and 0 suppresses it.
		// IDs 1, 6 and 21 set 0, so ID 1 with isSukuna true gets the marked arm texture but no
		// separate overlay.
		double modletype = 0;
		boolean slimlogic = false;
		// Set only for ID -1, where it blocks the marks overlay even for a player with the Sukuna
		// flag.
		boolean noMark = false;
		boolean sukuna = false;
		RenderArmEvent _evt = (RenderArmEvent) event;
		Minecraft mc = Minecraft.m_91087_();
		EntityRenderDispatcher dis = mc.m_91290_();
		// The event's player is used for the slim-arm check, while the entity parameter is used
		// for the capability reads.
		Entity _evtEntity = ((RenderArmEvent) event).getPlayer();
		PlayerRenderer entitypp = (PlayerRenderer) dis.m_114382_(((RenderArmEvent) event).getPlayer());
		// Built from the client's renderers and model set so that context.m_174023_ can supply
		// parts for both ModelLayers.f_171162_ and ModelBipedModel.LAYER_LOCATION.
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(dis, mc.m_91291_(), mc.m_91289_(), dis.m_234586_(), mc.m_91098_(), mc.m_167973_(),
				mc.f_91062_);
		MultiBufferSource bufferSource = ((RenderArmEvent) event).getMultiBufferSource();
		// The event's light value is reused for every draw below, so the custom arm is lit the
		// same way the default arm would be.
		int packedLight = ((RenderArmEvent) event).getPackedLight();
		((RenderArmEvent) event).getPoseStack();
		// Fresh player model in a neutral pose, used as the source for the arm transforms
		PlayerModel<AbstractClientPlayer> playerModel = new PlayerModel<AbstractClientPlayer>(context.m_174023_(ModelLayers.f_171162_), false);
		// Together with the all-zero posing call below, these resets give the neutral pose, so the
		// copied arms do not depend on the player's current movement.
		playerModel.f_102817_ = false;
		playerModel.f_102818_ = 0;
		playerModel.f_102608_ = 0;
		playerModel.m_6973_(((RenderArmEvent) event).getPlayer(), 0, 0, 0, 0, 0);
		// These run after posing, so they override whatever that call wrote to this field on the
		// two arm parts.
		playerModel.f_102811_.f_104203_ = 0;
		playerModel.f_102812_.f_104203_ = 0;
		// Decides which single arm part gets drawn in every branch below; only one arm is drawn
		// per event.
		HumanoidArm arm = ((RenderArmEvent) event).getArm();
		// Only a positive ID or the special ID -1 is handled; ID 0 or any other negative value
		// falls through, and the default arm renders untouched. Each read fetches the capability
		// again, and a new PlayerVariables is used when the entity has none.
		if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) > 0
				|| ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == -1) {
			// Read once here and reused by both the texture choice and the marks checks.
			sukuna = ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).isSukuna);
			// With skin change on, the arm is replaced. With it off, only the marks overlay can be
			// added over the default arm, in the else branch.
			if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).SkinChangeLogic) == true) {
				// Entities that are not client players count as "default", so they take the
				// wide-arm path.
				if ((_evtEntity instanceof AbstractClientPlayer _plr ? _plr.m_108564_() : "default").equals("slim")) {
					slimlogic = true;
				} else {
					slimlogic = false;
				}
				// Pick the arm texture for the selected character
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == -1) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_maki_awaked.png";
					noMark = true;
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 1) {
					modletype = 0;
					// IDs 1, 6 and 21 switch to a different texture when isSukuna is set.
					if (!sukuna)
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/sukunaskinwithoutmarkings.png";
					else
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/sukuna_perfect.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 2) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/gojo_satoru.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 3) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/inumaki_toge.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 4) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/jogo2.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 5) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/okkotsu_yuta_culling_game_arc.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 6) {
					modletype = 0;
					if (!sukuna)
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/megumi_body.png";
					else
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/fushiguro_megumi_sukuna.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 7) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/kashimo_hajime.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 8) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/dagon_fish2.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 9) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/tsukumo_yuki.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 10) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/choso.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 11) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/meimei.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 12) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/ishigori_ryu.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 13) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/nanami_kento.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 14) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/hanami_skin.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 15) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/mahito.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 16) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/mahoraga.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 17) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/takaba_fumihiko.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 18) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/geto_suguru_school.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 19) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_naoya.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 20) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/todo_aoi.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 21) {
					modletype = 0;
					if (!sukuna)
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/itadori_body.png";
					else
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/sukuna.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 22) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_jinichi.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 23) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/kurourushi.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 24) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/uraume.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 26) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_ogi.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 27) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/higuruma_hiromi.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 28) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/kurusu_hana.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 29) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/hakari_kinji.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 30) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/miguel.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 31) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/kusakabe_atsuya.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 32) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_chojuro.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 33) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/yaga_masamichi.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 34) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/kugisaki_nobara.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 35) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/yoshino_junpei.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 36) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/nishimiya_momo.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 37) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/dhruv_lakdawalla.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 38) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/uro_takako.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 39) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/yorozu.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 40) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/ino_takuma.png";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 41) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/";
				}
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) == 43) {
					modletype = 1;
					SkinID = "jujutsu_craft_addon_revamped:textures/entities/rozetsu.png";
				}
				// Marks need ShowMarks, the Sukuna flag and noMark false, and noMark is true only
				// for ID -1. Model can be set here and still not drawn when modletype is 0, as
				// with ID 21.
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).ShowMarks) == true && sukuna == true && noMark == false) {
					Model = "jujutsu_craft_addon_revamped:textures/entities/sukunamarks.png";
				}
				// Replace the vanilla arm with the character skin
				if (!SkinID.equals("")) {
					// Canceling stops the default arm from rendering. It happens only when a
					// texture was chosen, so an unmatched ID keeps the vanilla arm.
					_evt.setCanceled(true);
					ResourceLocation _texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
					// The fallback texture is kept unless the parse check on SkinID returns
					// non-null; only then is the character path used.
					if (ResourceLocation.m_135820_(SkinID) != null)
						_texture = new ResourceLocation(SkinID);
					// A second new model receives copies of the neutral arm parts, so drawing
					// never changes playerModel.
					PlayerModel<AbstractClientPlayer> newModel = new PlayerModel<AbstractClientPlayer>(context.m_174023_(ModelLayers.f_171162_), false);
					newModel.f_102811_.m_104315_(playerModel.f_102811_);
					newModel.f_102812_.m_104315_(playerModel.f_102812_);
					// f_102812_ is drawn for the left arm and f_102811_ for the right, matching
					// how the overlay code copies them into LeftArm and RightArm.
					if (arm == HumanoidArm.LEFT) {
						// Drawn with the event's pose stack, buffer source and light plus the
						// default overlay constant, so it appears where the default arm would have
						// been.
						newModel.f_102812_.m_104301_(_evt.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(_texture)), packedLight, OverlayTexture.f_118083_);
					} else {
						newModel.f_102811_.m_104301_(_evt.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(_texture)), packedLight, OverlayTexture.f_118083_);
					}
				}
				// Draw the marks overlay on top of the arm
				if (!Model.equals("") && modletype == 1) {
					// slimlogic chooses between these two branches. Each builds the overlay from
					// ModelBipedModel with the neutral player arms copied in and draws only the
					// event's arm.
					if (slimlogic == false) {
						ResourceLocation _texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
						if (ResourceLocation.m_135820_(Model) != null)
							_texture = new ResourceLocation(Model);
						// The overlay model is positioned by copying the neutral arms. It is drawn
						// after the replacement arm in the same event, so the marks sit on top of
						// the character texture.
						ModelBipedModel newModel = new ModelBipedModel(context.m_174023_(ModelBipedModel.LAYER_LOCATION));
						newModel.LeftArm.m_104315_(playerModel.f_102812_);
						newModel.RightArm.m_104315_(playerModel.f_102811_);
						if (arm == HumanoidArm.LEFT) {
							newModel.LeftArm.m_104301_(_evt.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(_texture)), packedLight, OverlayTexture.f_118083_);
						} else {
							newModel.RightArm.m_104301_(_evt.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(_texture)), packedLight, OverlayTexture.f_118083_);
						}
					} else {
						ResourceLocation _texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
						if (ResourceLocation.m_135820_(Model) != null)
							_texture = new ResourceLocation(Model);
						ModelBipedModel newModel = new ModelBipedModel(context.m_174023_(ModelBipedModel.LAYER_LOCATION));
						newModel.LeftArm.m_104315_(playerModel.f_102812_);
						newModel.RightArm.m_104315_(playerModel.f_102811_);
						if (arm == HumanoidArm.LEFT) {
							newModel.LeftArm.m_104301_(_evt.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(_texture)), packedLight, OverlayTexture.f_118083_);
						} else {
							newModel.RightArm.m_104301_(_evt.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(_texture)), packedLight, OverlayTexture.f_118083_);
						}
					}
				}
			} else {
				// With skin change off, the event is never canceled, so the default arm still
				// renders and the marks are drawn over it for a Sukuna-flagged player with
				// ShowMarks. modletype and noMark play no part here, so ID -1 can also get marks
				// when isSukuna is set.
				if (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).ShowMarks) == true && sukuna == true) {
					Model = "jujutsu_craft_addon_revamped:textures/entities/sukunamarks.png";
					ResourceLocation _texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
					if (ResourceLocation.m_135820_(Model) != null)
						_texture = new ResourceLocation(Model);
					// Same overlay setup as the skin-change path: the neutral arm parts are copied
					// into ModelBipedModel, then only the event's arm is drawn.
					ModelBipedModel newModel = new ModelBipedModel(context.m_174023_(ModelBipedModel.LAYER_LOCATION));
					newModel.LeftArm.m_104315_(playerModel.f_102812_);
					newModel.RightArm.m_104315_(playerModel.f_102811_);
					if (arm == HumanoidArm.LEFT) {
						newModel.LeftArm.m_104301_(_evt.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(_texture)), packedLight, OverlayTexture.f_118083_);
					} else {
						newModel.RightArm.m_104301_(_evt.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(_texture)), packedLight, OverlayTexture.f_118083_);
					}
				}
			}
		}
	}
}
