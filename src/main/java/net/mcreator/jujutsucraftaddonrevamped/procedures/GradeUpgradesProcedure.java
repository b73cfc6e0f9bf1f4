/*
 * Runs on every player tick to keep a three-tier grade ladder (elite_special_grade, mythic_grade,
 * supreme_jujutsu_master) in step with the player's advancements and capability values. The tick
 * handler calls one long method that works in a fixed order. It grants cost-reduction advancements
 * for grades already held, then awards or revokes grades from fame, which is scaled by a game rule
 * and gated on two base-mod advancements. It then hands out technique skill advancements by grade
 * and technique id, and applies per-tier double-jump refills and raise-only floors on level and
 * curse power. All state lives in advancement progress and in two player capabilities: the base
 * mod's, for fame, level and curse power, and the addon's own, for a Sukuna flag mirrored at the
 * end.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModGameRules;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers the static handler on the Forge event bus, so every player tick reaches
 * onPlayerTick without manual registration. The class holds no fields; everything that persists
 * between ticks lives in advancement progress and player capabilities.
 */
@Mod.EventBusSubscriber
public class GradeUpgradesProcedure {
	
	/**
	 * Player tick events fire for both logical sides. Client-side calls still run the whole
	 * method, but every award, revoke, effect change and stat write inside it requires a
	 * ServerPlayer, so only server calls change anything.
	 */
	@SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Each player tick posts this event twice, once for START and once for END. Filtering on
        // END runs the checks once per tick, after the player's own update for that tick.
        if (event.phase == TickEvent.Phase.END) {
            execute(event, event.player.m_9236_(), event.player);
        }
    }
	
	/**
	 * Entry point for callers that have no event; it runs exactly the same checks with a null
	 * event.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	/**
	 * The event parameter is accepted but never read in the body, so both entry points behave
	 * identically. Every block below re-reads advancement progress and capability values directly
	 * instead of caching them, so a change made earlier in the same call is visible to later
	 * checks.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		// A null entity ends the call before the game rule or any capability is touched.
		if (entity == null) {
			return;
		}
		double fameScale = 0;
		// The game rule scales every fame threshold below. At rule 0, fameScale is 1 and elite needs
		// 10000 fame. At rule 2, fameScale is 3 and elite needs 30000. The value is read fresh each
		// tick, so changing the rule takes effect immediately.
		fameScale = 1 + world.m_6106_().m_5470_().m_46215_(JujutsuCraftAddonRevampedModGameRules.BEYOND_SPECIAL_FAME_DIFFICULTY);
		// Each held grade unlocks its matching cost reduction: elite gives cost_reduction_1,
		// mythic gives cost_reduction_2 and supreme gives cost_reduction_3. Awarding loops over
		// the criteria still outstanding and awards each one, so a multi-criterion advancement
		// completes fully, and the completion test makes the step a no-op afterwards. These blocks
		// run before the grade revocation further down, and nothing in this method takes a cost
		// reduction away, so it stays after its grade is revoked.
		if (entity instanceof ServerPlayer _plrCldCheck3) {
			if (_plrCldCheck3.m_9236_() instanceof ServerLevel && _plrCldCheck3.m_8960_()
					.m_135996_(_plrCldCheck3.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:elite_special_grade"))).m_8193_()) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:cost_reduction_1"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		}
		if (entity instanceof ServerPlayer _plrCldCheck6) {
			if (_plrCldCheck6.m_9236_() instanceof ServerLevel && _plrCldCheck6.m_8960_()
					.m_135996_(_plrCldCheck6.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:mythic_grade"))).m_8193_()) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:cost_reduction_2"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		}
		if (entity instanceof ServerPlayer _plrCldCheck9) {
			if (_plrCldCheck9.m_9236_() instanceof ServerLevel && _plrCldCheck9.m_8960_()
					.m_135996_(_plrCldCheck9.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:supreme_jujutsu_master"))).m_8193_()) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:cost_reduction_3"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		}
		// Gate for holding any grade: both base-mod advancements black_flash and
		// sorcerer_grade_special must be complete. Each test yields false for anything that is not
		// a ServerPlayer in a ServerLevel, so on the client this gate always fails.
		if ((entity instanceof ServerPlayer _plrCldCheck12 && _plrCldCheck12.m_9236_() instanceof ServerLevel
				? _plrCldCheck12.m_8960_().m_135996_(_plrCldCheck12.f_8924_.m_129889_().m_136041_(new ResourceLocation("jujutsucraft:black_flash")))
						.m_8193_()
				: false) == true
				&& (entity instanceof ServerPlayer _plrCldCheck13 && _plrCldCheck13.m_9236_() instanceof ServerLevel
						? _plrCldCheck13.m_8960_()
								.m_135996_(_plrCldCheck13.f_8924_.m_129889_().m_136041_(new ResourceLocation("jujutsucraft:sorcerer_grade_special"))).m_8193_()
						: false) == true) {
			// The three fame checks are independent, not chained. With fameScale 1 and 26000 fame,
			// elite (10000) and mythic (15000) are both granted in the same tick. Supreme (25000)
			// also needs battle_sukuna_2. A missing capability falls back to a fresh default
			// instance, so the read never throws.
			if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerFame >= 10000 * fameScale) {
				// A grade already held skips the award. The award helper would also stop at its
				// own completion test, so this outer test only avoids the redundant lookup each
				// tick.
				if (!((entity instanceof ServerPlayer _plrCldCheck18 && _plrCldCheck18.m_9236_() instanceof ServerLevel
						? _plrCldCheck18.m_8960_()
								.m_135996_(_plrCldCheck18.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:elite_special_grade"))).m_8193_()
						: false) == true)) {
					if (entity instanceof ServerPlayer _player) {
						Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:elite_special_grade"));
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (!_ap.m_8193_()) {
							for (String criteria : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, criteria);
						}
					}
				}
			}
			// Independent of the elite award above, so a player at 15000 × fameScale fame receives
			// mythic even in a tick where elite was granted just before.
			if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerFame >= 15000 * fameScale) {
				if (!((entity instanceof ServerPlayer _plrCldCheck24 && _plrCldCheck24.m_9236_() instanceof ServerLevel
						? _plrCldCheck24.m_8960_()
								.m_135996_(_plrCldCheck24.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:mythic_grade"))).m_8193_()
						: false) == true)) {
					if (entity instanceof ServerPlayer _player) {
						Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:mythic_grade"));
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (!_ap.m_8193_()) {
							for (String criteria : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, criteria);
						}
					}
				}
			}
			if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerFame >= 25000 * fameScale) {
				// With enough fame but no battle_sukuna_2, nothing is granted. The check is
				// repeated every tick, so supreme lands on the first tick after the battle
				// advancement completes, provided fame still meets 25000 × fameScale.
				if ((entity instanceof ServerPlayer _plrCldCheck32 && _plrCldCheck32.m_9236_() instanceof ServerLevel
						? _plrCldCheck32.m_8960_().m_135996_(_plrCldCheck32.f_8924_.m_129889_().m_136041_(new ResourceLocation("jujutsucraft:battle_sukuna_2")))
								.m_8193_()
						: false) == true) {
					if (!((entity instanceof ServerPlayer _plrCldCheck34 && _plrCldCheck34.m_9236_() instanceof ServerLevel
							? _plrCldCheck34.m_8960_()
									.m_135996_(_plrCldCheck34.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:supreme_jujutsu_master")))
									.m_8193_()
							: false) == true)) {
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:supreme_jujutsu_master"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
					}
				}
			}
		} else if ((entity instanceof ServerPlayer _plrCldCheck38 && _plrCldCheck38.m_9236_() instanceof ServerLevel
				? _plrCldCheck38.m_8960_().m_135996_(_plrCldCheck38.f_8924_.m_129889_().m_136041_(new ResourceLocation("jujutsucraft:black_flash"))).m_8193_()
				: false) == false
				|| (entity instanceof ServerPlayer _plrCldCheck41 && _plrCldCheck41.m_9236_() instanceof ServerLevel
						? _plrCldCheck41.m_8960_()
								.m_135996_(_plrCldCheck41.f_8924_.m_129889_().m_136041_(new ResourceLocation("jujutsucraft:sorcerer_grade_special"))).m_8193_()
						: false) == false) {
			// This branch is reached whenever the gate above fails, because its condition is the
			// exact negation: black_flash or sorcerer_grade_special is not complete. Each grade
			// still held is revoked separately, with one message per revoked grade. After the
			// revoke the grade is no longer complete, so the message is not repeated on later
			// ticks unless the grade is granted again.
			if (entity instanceof ServerPlayer _plrCldCheck43) {
				if (_plrCldCheck43.m_9236_() instanceof ServerLevel && _plrCldCheck43.m_8960_()
						.m_135996_(_plrCldCheck43.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:elite_special_grade"))).m_8193_()) {
					// The revoke goes through the server command dispatcher. The source stack uses
					// the entity's position, rotation and level, permission level 4, and the
					// entity itself as executor, so @s resolves to this player. It is skipped on
					// the client or when no server is reachable.
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
										entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
								"/advancement revoke @s only jujutsu_craft_addon_revamped:elite_special_grade");
					// The message goes to this player only, and only from the server side.
					if (!world.m_5776_() && entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("U dont meet the conditions!!"), (false));
				}
			}
			if (entity instanceof ServerPlayer _plrCldCheck52) {
				if (_plrCldCheck52.m_9236_() instanceof ServerLevel && _plrCldCheck52.m_8960_()
						.m_135996_(_plrCldCheck52.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:mythic_grade"))).m_8193_()) {
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
										entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
								"/advancement revoke @s only jujutsu_craft_addon_revamped:mythic_grade");
					if (!world.m_5776_() && entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("U dont meet the conditions!!"), (false));
				}
			}
			if (entity instanceof ServerPlayer _plrCldCheck61) {
				if (_plrCldCheck61.m_9236_() instanceof ServerLevel && _plrCldCheck61.m_8960_()
						.m_135996_(_plrCldCheck61.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:supreme_jujutsu_master"))).m_8193_()) {
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
										entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
								"/advancement revoke @s only jujutsu_craft_addon_revamped:supreme_jujutsu_master");
					if (!world.m_5776_() && entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("U dont meet the conditions!!"), (false));
				}
			}
		}
		// Technique skill awards, independent of the fame gate: a completed base-mod grade plus a
		// matching technique id grants the skill. The secondary slot is tested only when the
		// primary does not match, but both branches award the same advancement, so either slot is
		// enough. Example: primary 45, secondary 0, sorcerer_grade_3 complete gives
		// skills_light_barrage.
		if ((entity instanceof ServerPlayer _plrCldCheck69 && _plrCldCheck69.m_9236_() instanceof ServerLevel
				? _plrCldCheck69.m_8960_().m_135996_(_plrCldCheck69.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:sorcerer_grade_3"))).m_8193_()
				: false) == true) {
			if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique == 45) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:skills_light_barrage"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			} else if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique2 == 45) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:skills_light_barrage"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		}
		// A separate block from the one above, so a player with both sorcerer_grade_3 and
		// sorcerer_grade_2_semi and technique 45 gets skills_light_barrage and skills_solar_smash
		// in the same tick.
		if ((entity instanceof ServerPlayer _plrCldCheck85 && _plrCldCheck85.m_9236_() instanceof ServerLevel
				? _plrCldCheck85.m_8960_().m_135996_(_plrCldCheck85.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:sorcerer_grade_2_semi"))).m_8193_()
				: false) == true) {
			if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique == 45) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:skills_solar_smash"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			} else if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique2 == 45) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:skills_solar_smash"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		}
		// Two independent chains under sorcerer_grade_1_semi: id 6 leads to shadow_movement and id
		// 2 leads to infinity_flight_adv. Example: primary 6 and secondary 2 grants both, because
		// the second chain falls through to its secondary-slot test.
		if ((entity instanceof ServerPlayer _plrCldCheck97 && _plrCldCheck97.m_9236_() instanceof ServerLevel
				? _plrCldCheck97.m_8960_().m_135996_(_plrCldCheck97.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:sorcerer_grade_1_semi"))).m_8193_()
				: false) == true) {
			if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique == 6) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:shadow_movement"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			} else if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique2 == 6) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:shadow_movement"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
			if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique == 2) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:infinity_flight_adv"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			} else if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique2 == 2) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:infinity_flight_adv"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		}
		// Same two-chain pattern for sorcerer_grade_special: id 6 leads to totality_control and id
		// 1 leads to waffle_slash.
		if ((entity instanceof ServerPlayer _plrCldCheck105 && _plrCldCheck105.m_9236_() instanceof ServerLevel
				? _plrCldCheck105.m_8960_().m_135996_(_plrCldCheck105.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:sorcerer_grade_special")))
						.m_8193_()
				: false) == true) {
			if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique == 6) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:totality_control"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			} else if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique2 == 6) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:totality_control"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
			if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique == 1) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:waffle_slash"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			} else if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique2 == 1) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:waffle_slash"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		}
		// While the Sukuna effect is active, waffle_slash is awarded whatever the grade or
		// technique. The whole else branch is skipped, so there are no double-jump refills and no
		// level or curse-power floors until the effect ends.
		if (entity instanceof LivingEntity _livEnt116 && _livEnt116.m_21023_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get())) {
			if (entity instanceof ServerPlayer _player) {
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:waffle_slash"));
				AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
				if (!_ap.m_8193_()) {
					for (String criteria : _ap.m_8219_())
						_player.m_8960_().m_135988_(_adv, criteria);
				}
			}
		} else {
			// Double-jump tiers are mutually exclusive: elite applies only without mythic and
			// supreme, and mythic only without supreme. Because the fame awards are independent, a
			// player can hold several grades at once, and these exclusions make only the highest
			// held tier act.
			if ((entity instanceof ServerPlayer _plrCldCheck120 && _plrCldCheck120.m_9236_() instanceof ServerLevel
					? _plrCldCheck120.m_8960_()
							.m_135996_(_plrCldCheck120.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:elite_special_grade"))).m_8193_()
					: false) == true
					&& !((entity instanceof ServerPlayer _plrCldCheck121 && _plrCldCheck121.m_9236_() instanceof ServerLevel
							? _plrCldCheck121.m_8960_()
									.m_135996_(_plrCldCheck121.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:mythic_grade"))).m_8193_()
							: false) == true)
					&& !((entity instanceof ServerPlayer _plrCldCheck123 && _plrCldCheck123.m_9236_() instanceof ServerLevel
							? _plrCldCheck123.m_8960_()
									.m_135996_(_plrCldCheck123.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:supreme_jujutsu_master")))
									.m_8193_()
							: false) == true)) {
				// Refill rule: on the ground with amplifier below the tier value (1 for elite
				// here), the effect is reset. A missing effect reads as amplifier 0, so a player
				// without the effect qualifies as soon as they land.
				if ((entity instanceof LivingEntity _livEnt125 && _livEnt125.m_21023_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get())
						? _livEnt125.m_21124_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get()).m_19564_()
						: 0) < 1
						&& entity.m_20096_() == true) {
					// Removing first matters: the amplifier is re-read when the new instance is
					// built, and with the effect gone it reads 0. The new amplifier is therefore
					// exactly the tier value, 0 + 1 = 1, not the old amplifier plus one. It lasts
					// 60 ticks, and the condition stays false until the amplifier falls below 1
					// again.
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get());
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get(), 60,
								(entity instanceof LivingEntity _livEnt132 && _livEnt132.m_21023_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get())
										? _livEnt132.m_21124_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get()).m_19564_()
										: 0)
										+ 1,
								false, false));
				}
			} else if ((entity instanceof ServerPlayer _plrCldCheck155 && _plrCldCheck155.m_9236_() instanceof ServerLevel
					? _plrCldCheck155.m_8960_()
							.m_135996_(_plrCldCheck155.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:mythic_grade"))).m_8193_()
					: false) == true
					&& !((entity instanceof ServerPlayer _plrCldCheck156 && _plrCldCheck156.m_9236_() instanceof ServerLevel
							? _plrCldCheck156.m_8960_()
									.m_135996_(_plrCldCheck156.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:supreme_jujutsu_master")))
									.m_8193_()
							: false) == true)) {
				// Mythic tier: the same refill with threshold 2. The removal makes the rebuilt
				// amplifier 0 + 2 = 2.
				if ((entity instanceof LivingEntity _livEnt157 && _livEnt157.m_21023_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get())
						? _livEnt157.m_21124_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get()).m_19564_()
						: 0) < 2
						&& entity.m_20096_() == true) {
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get());
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get(), 60,
								(entity instanceof LivingEntity _livEnt164 && _livEnt164.m_21023_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get())
										? _livEnt164.m_21124_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get()).m_19564_()
										: 0)
										+ 2,
								false, false));
				}
			} else if ((entity instanceof ServerPlayer _plrCldCheck140 && _plrCldCheck140.m_9236_() instanceof ServerLevel
					? _plrCldCheck140.m_8960_()
							.m_135996_(_plrCldCheck140.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:supreme_jujutsu_master"))).m_8193_()
					: false) == true
					&& (entity instanceof LivingEntity _livEnt141 && _livEnt141.m_21023_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get())
							? _livEnt141.m_21124_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get()).m_19564_()
							: 0) < 4
					&& entity.m_20096_() == true) {
				// For supreme, the threshold and the ground test sit in the else-if condition
				// itself. A supreme player in the air, or already at amplifier 4, matches no
				// branch, and the refill sets amplifier 0 + 4 = 4.
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get());
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get(), 60,
							(entity instanceof LivingEntity _livEnt148 && _livEnt148.m_21023_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get())
									? _livEnt148.m_21124_(JujutsucraftModMobEffects.DOUBLE_JUMP_EFFECT.get()).m_19564_()
									: 0)
									+ 4,
							false, false));
			}
			// Raise-only stat floors for elite holders who have neither higher grade. Each value
			// is written only when it is currently below the floor, so values already above it are
			// never lowered.
			if ((entity instanceof ServerPlayer _plrCldCheck280 && _plrCldCheck280.m_9236_() instanceof ServerLevel
					? _plrCldCheck280.m_8960_()
							.m_135996_(_plrCldCheck280.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:elite_special_grade"))).m_8193_()
					: false) == true) {
				if (!((entity instanceof ServerPlayer _plrCldCheck281 && _plrCldCheck281.m_9236_() instanceof ServerLevel
						? _plrCldCheck281.m_8960_()
								.m_135996_(_plrCldCheck281.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:mythic_grade"))).m_8193_()
						: false) == true)
						&& !((entity instanceof ServerPlayer _plrCldCheck282 && _plrCldCheck282.m_9236_() instanceof ServerLevel
								? _plrCldCheck282.m_8960_()
										.m_135996_(_plrCldCheck282.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:supreme_jujutsu_master"))).m_8193_()
								: false) == true)) {
					// Level floor for elite is 24. Example: level 20 becomes 24; level 26 is left
					// alone.
					if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerLevel < 24) {
						{
							// Each write has its own block so _setval can be redeclared and stays
							// effectively final for the lambda. Writes go through ifPresent, so
							// without the capability nothing is stored even though the reads saw
							// default values.
							double _setval = 24;
							entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PlayerLevel = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
					// Technique id -1 gets no curse-power floor, and id 5 is handled separately
					// below with higher values. In every tier the Former value set here is one
					// twentieth of the new MAX: 4500 / 20 = 225.
					if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique != -1
							&& entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique != 5) {
						// Former is written only together with MAX. If MAX is already at least
						// 4500, Former keeps whatever value it had. Each field write calls the
						// sync on its own, so a raise triggers two syncs.
						if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCursePowerMAX < 4500) {
							{
								double _setval = 4500;
								entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.PlayerCursePowerMAX = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								double _setval = 225;
								entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.PlayerCursePowerFormer = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						}
					}
					// Technique id 5 uses a higher elite floor: MAX 8500 with Former 8500 / 20 =
					// 425.
					if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique == 5) {
						if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCursePowerMAX < 8500) {
							{
								double _setval = 8500;
								entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.PlayerCursePowerMAX = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								double _setval = 425;
								entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.PlayerCursePowerFormer = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						}
					}
				}
			}
			// Mythic floors, applied only without supreme: level 27, MAX 5000 with Former 250, and
			// for technique 5, MAX 9000 with Former 450. The elite block above excludes mythic
			// holders, so only these values apply to them.
			if ((entity instanceof ServerPlayer _plrCldCheck304 && _plrCldCheck304.m_9236_() instanceof ServerLevel
					? _plrCldCheck304.m_8960_().m_135996_(_plrCldCheck304.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:mythic_grade")))
							.m_8193_()
					: false) == true) {
				if (!((entity instanceof ServerPlayer _plrCldCheck305 && _plrCldCheck305.m_9236_() instanceof ServerLevel
						? _plrCldCheck305.m_8960_()
								.m_135996_(_plrCldCheck305.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:supreme_jujutsu_master"))).m_8193_()
						: false) == true)) {
					if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerLevel < 27) {
						{
							double _setval = 27;
							entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PlayerLevel = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
					if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique != -1
							&& entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique != 5) {
						if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCursePowerMAX < 5000) {
							{
								double _setval = 5000;
								entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.PlayerCursePowerMAX = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								double _setval = 250;
								entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.PlayerCursePowerFormer = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						}
					}
					if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique == 5) {
						if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCursePowerMAX < 9000) {
							{
								double _setval = 9000;
								entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.PlayerCursePowerMAX = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								double _setval = 450;
								entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.PlayerCursePowerFormer = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						}
					}
				}
			}
			// Supreme floors need no exclusion because it is the top tier: level 30, MAX 6000 with
			// Former 300, and for technique 5, MAX 10000 with Former 500. The 1/20 ratio between
			// Former and MAX holds here as well.
			if ((entity instanceof ServerPlayer _plrCldCheck346 && _plrCldCheck346.m_9236_() instanceof ServerLevel
					? _plrCldCheck346.m_8960_()
							.m_135996_(_plrCldCheck346.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsu_craft_addon_revamped:supreme_jujutsu_master"))).m_8193_()
					: false) == true) {
				if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerLevel < 30) {
					{
						double _setval = 30;
						entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.PlayerLevel = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique != -1
						&& entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique != 5) {
					if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCursePowerMAX < 6000) {
						{
							double _setval = 6000;
							entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PlayerCursePowerMAX = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							double _setval = 300;
							entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PlayerCursePowerFormer = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				}
				if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique == 5) {
					if (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCursePowerMAX < 10000) {
						{
							double _setval = 10000;
							entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PlayerCursePowerMAX = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							double _setval = 500;
							entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PlayerCursePowerFormer = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				}
			}
		}

		if (entity == null)
			return;
		// Nothing above changes state on the client, and this return also keeps the Sukuna
		// mirroring below to the server side only.
		if (entity.m_9236_().m_5776_())
			return; // upewnij się, że działa tylko na serwerze

		//  SPRAWDŹ AKTUALNY efekt Sukuny
		if (!(entity instanceof LivingEntity)) return;
		// The effect is read live here, the same way the Sukuna check earlier in the method reads
		// it. The stored flag below belongs to the addon's own capability, not to the base mod's
		// capability used for fame and stats.
		boolean sukunaNow = ((LivingEntity)entity).m_21023_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get());

		// Zaktualizuj tylko jeśli wartość się zmieniła
		entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			// With the comparison, the sync runs only on a change, in either direction, instead of
			// on every tick the flag stays the same.
			if (capability.isSukuna != sukunaNow) {
				capability.isSukuna = sukunaNow;
				capability.syncPlayerVariables(entity);
			}
		});
	}
}
