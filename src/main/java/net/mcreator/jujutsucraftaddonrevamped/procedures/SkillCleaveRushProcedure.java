/*
 * Runs one tick of a dash-then-grab attack, steered by counters kept in the user's persistent
 * data, so it must be called again every tick until the cleave fires. While "cnt6" is 0 or less
 * the user dashes along its look direction on the ground, with "cnt4" growing toward the limit
 * held in "cnt3". The dash ends when LogicAttackProcedure accepts a target within 5 blocks or the
 * limit is reached, and either way "cnt6" becomes 1. From 1 to 9 "cnt6" counts up while accepted
 * targets within 7.5 blocks are held 2 blocks in front of the user. At 10 CleaveProcedure runs.
 * Sneaking sets "cnt6" to 9, which cuts the attack short.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.util.Comparator;
import java.util.Objects;

import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.CleaveProcedure;
import net.mcreator.jujutsucraft.procedures.LogicAttackProcedure;
import net.mcreator.jujutsucraft.procedures.PlayAnimationProcedure;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SkillCleaveRushProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			Entity _ent = entity;
			// The returned target is discarded here; only the block below uses it.
			if (_ent instanceof Mob _entity)
				_entity.m_5448_();
		}
		{
			Entity _ent = entity;
			// A mob with a target faces the target's centre, half its height above its feet.
			if ((_ent instanceof Mob _entity ? _entity.m_5448_() : null) != null) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity instanceof Mob _tgt ? _tgt.m_5448_() : null).m_20185_(), (entity instanceof Mob _tgt ? _tgt.m_5448_() : null).m_20186_() + ((entity instanceof Mob _tgt ? _tgt.m_5448_() : null).m_20206_() * 0.5), (entity instanceof Mob _tgt ? _tgt.m_5448_() : null).m_20189_()));
			}
		}
		{
			// "PRESS_Z" is set to false on every tick of the skill.
			entity.getPersistentData().m_128379_("PRESS_Z", false);
		}
		// Dash phase
		if (entity.getPersistentData().m_128459_("cnt6") <= 0) {
			// Sneak shortcut: "cnt6" at 9 skips the rest of the dash; the next tick raises it to
			// 10 and the tick after that cleaves.
			if (entity.m_6144_()) {
				entity.getPersistentData().m_128347_("cnt1", 6);
				entity.getPersistentData().m_128347_("cnt2", 1);
				entity.getPersistentData().m_128347_("cnt3", 0);
				entity.getPersistentData().m_128347_("cnt6", 9);
			}
			// "cnt3" is 0 or less only before the first dash tick, so the limit is set once: with
			// "cnt1" at 0 it is 4, which takes 16 grounded ticks at 0.25 each, and with "cnt1" at
			// 6 it is 5.5, or 22 ticks.
			if (entity.getPersistentData().m_128459_("cnt3") <= 0) {
				if (entity.getPersistentData().m_128459_("posX") <= 0) {
					// The animation attributes are set to 3 and 0 and the animation replayed only
					// when "posX" is 0 or less and the tick count is a multiple of 3.
					if (entity instanceof LivingEntity _entity && entity.f_19797_ % 3 == 0) {
						if (_entity.m_21204_().m_22171_(JujutsucraftModAttributes.ANIMATION_1.get()))
							_entity.m_21051_(JujutsucraftModAttributes.ANIMATION_1.get()).m_22100_(3);
						if (_entity.m_21204_().m_22171_(JujutsucraftModAttributes.ANIMATION_2.get()))
							_entity.m_21051_(JujutsucraftModAttributes.ANIMATION_2.get()).m_22100_(0);
						PlayAnimationProcedure.execute(world, entity);
					}
				}
				entity.getPersistentData().m_128347_("cnt3", 4 + (entity.getPersistentData().m_128459_("cnt1") * 0.25));
			}
			// Once "cnt4" reaches "cnt3" the else branch below ends the dash.
			if (entity.getPersistentData().m_128459_("cnt4") < entity.getPersistentData().m_128459_("cnt3")) {
				// Airborne ticks neither advance "cnt4" nor push the user, but they still run the
				// target scan below.
				if ((entity.m_20096_())) {
					entity.getPersistentData().m_128347_("cnt4", (entity.getPersistentData().m_128459_("cnt4") + 0.25));
					if (world instanceof Level _level) {
						// The server broadcasts the sound to nearby players; a client plays it
						// only locally.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("intentionally_empty")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("intentionally_empty")), SoundSource.NEUTRAL, 1, 1,
									false);
						}
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_() + 0.1, entity.m_20189_(), (int) Mth.m_216263_(RandomSource.m_216327_(), 1, 3), 0, 0, 0, 0.4);
					// The push is three times the look vector horizontally and twice it
					// vertically; it replaces the current velocity rather than adding to it.
					entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ * 3, entity.m_20154_().f_82480_ * 2, entity.m_20154_().f_82481_ * 3));
					entity.f_19864_ = true;
					if (entity instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(entity));
					if (entity.m_6144_()) {
						entity.getPersistentData().m_128347_("cnt1", 6);
						entity.getPersistentData().m_128347_("cnt2", 1);
						entity.getPersistentData().m_128347_("cnt3", 0);
						entity.getPersistentData().m_128347_("cnt6", 9);
					}
				}
				// Stop the dash as soon as a valid target is in reach
				Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() * 0.5), entity.m_20189_());
				// Scans 5 blocks around the user's body centre, nearest first, skipping the user
				// itself, items, domain entities, "entity_item" and the ranged-ammo tag.
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.toList()) {
					if (entityiterator instanceof LivingEntity && entity != entityiterator && !(entityiterator instanceof ItemEntity)
							&& !Objects
									.equals(ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()),
											ResourceLocation.parse(("jujutsucraft" + ":" + "domain_expansion_entity").toLowerCase(java.util.Locale.ENGLISH)))
							&& !Objects
									.equals(ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()),
											ResourceLocation.parse(("jujutsucraft" + ":" + "entity_item").toLowerCase(java.util.Locale.ENGLISH)))
							&& !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("forge:ranged_ammo_no_move"))))) {
						// The loop does not stop at the first accepted target; each one sets
						// "cnt6" to 1 again and stops the user.
						if (LogicAttackProcedure.execute(world, entity, entityiterator)) {
							entity.getPersistentData().m_128347_("cnt6", 1);
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 5, false, false));
							// Reapplying the effect keeps its current amplifier, or 0 if absent,
							// and only refreshes the 10-tick duration.
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get(), 10, ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get())) ? _livEnt.m_21124_(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get()).m_19564_() : 0)
										+ 0, false, false));
							entity.m_20256_(new Vec3(0, 0, 0));
							entity.f_19864_ = true;
							if (entity instanceof ServerPlayer _serverPlayer)
								_serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(entity));
						}
					}
				}
			} else {
				// The dash ran out without a hit, yet the hold and cleave still follow, since
				// "cnt6" now leaves the dash phase.
				entity.getPersistentData().m_128347_("cnt6", 1);
				entity.m_20256_(new Vec3(0, 0, 0));
				entity.f_19864_ = true;
				if (entity instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(entity));
			}
		} else {
			// Hold phase: keep nearby targets pinned in front of the user, then cleave
			if (entity.getPersistentData().m_128459_("cnt6") < 10) {
				if (entity.m_6144_()) {
					entity.getPersistentData().m_128347_("cnt1", 6);
					entity.getPersistentData().m_128347_("cnt2", 1);
					entity.getPersistentData().m_128347_("cnt3", 0);
					entity.getPersistentData().m_128347_("cnt6", 9);
				}
				// Starting from 1, nine hold ticks raise "cnt6" to 10, and the next call cleaves.
				entity.getPersistentData().m_128347_("cnt6", (entity.getPersistentData().m_128459_("cnt6") + 1));
				Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() * 0.5), entity.m_20189_());
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(15 / 2d), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.toList()) {
					if (entityiterator instanceof LivingEntity && entity != entityiterator && !(entityiterator instanceof ItemEntity)
							&& !Objects
									.equals(ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()),
											ResourceLocation.parse(("jujutsucraft" + ":" + "domain_expansion_entity").toLowerCase(java.util.Locale.ENGLISH)))
							&& !Objects
									.equals(ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()),
											ResourceLocation.parse(("jujutsucraft" + ":" + "entity_item").toLowerCase(java.util.Locale.ENGLISH)))
							&& !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("forge:ranged_ammo_no_move"))))) {
						if (LogicAttackProcedure.execute(world, entity, entityiterator)) {
							{
								// The hold point is 2 blocks along the look vector from the user's
								// body centre; for example, a user of height 1.8 at (0, 64, 0)
								// facing +x puts the target at (2, 64.9, 0).
								final Vec3 _center2 = new Vec3((entity.m_20185_() + (entity.m_20154_().f_82479_ * 2)), (entity.m_20186_() + (entity.m_20206_() * 0.5)) + (entity.m_20154_().f_82480_ * 2),
										(entity.m_20189_() + (entity.m_20154_().f_82481_ * 2)));
								// A server player is also moved through its connection so its
								// client takes the new position.
								entityiterator.m_6021_(_center2.f_82479_, _center2.f_82480_, _center2.f_82481_);
								if (entityiterator instanceof ServerPlayer _serverPlayer)
									_serverPlayer.f_8906_.m_9774_(_center2.f_82479_, _center2.f_82480_, _center2.f_82481_, entityiterator.m_146908_(), entityiterator.m_146909_());
							}
							// These effects are refreshed every hold tick, keeping each effect's
							// current amplifier, so they last while the target stays held.
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 5, false, false));
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get(), 10, ((entityiterator instanceof LivingEntity _livEnt
										&& _livEnt.m_21023_(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get())) ? _livEnt.m_21124_(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get()).m_19564_() : 0) + 0,
										false, false));
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), 20,
										((entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(JujutsucraftModMobEffects.COOLDOWN_TIME.get())) ? _livEnt.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()).m_19564_()
												: 0)
												+ 0,
										false, false));
						}
					}
				}
			} else {
				// "cnt6" of 10 or more starts the cleave; this procedure does not reset the
				// counters.
				CleaveProcedure.execute(world, entity);
			}
		}
	}
}
