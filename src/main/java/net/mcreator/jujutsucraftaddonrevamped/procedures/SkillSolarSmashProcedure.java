/*
 * Runs one tick of a two-stage leap attack, driven by counters in the entity's persistent data.
 * While PRESS_Z is set the entity charges, raising cnt6 in steps of 0.25 up to 5.25. Once PRESS_Z
 * is clear the entity is pushed upward, then dives along its look direction, and on landing or
 * after ten dives runs impact ticks whose damage grows with the stored charge. cnt1 marks the
 * stage, cnt2 counts dives and cnt4 lets the landing animation play once. The counters are read as
 * starting from zero, and skill is set to 0 once cnt1 reaches 15.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.PlayAnimationProcedure;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SkillSolarSmashProcedure {
	/**
	 * x, y and z are used only for the full-charge sound; every other position is taken from the
	 * entity itself.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity ent = null;
		double posX = 0;
		double posY = 0;
		double posZ = 0;
		double range = 0;
		double dmg = 0;
		boolean impact = false;
		// A mob sets PRESS_Z only while cnt1 is at or below zero, that is before the leap has
		// begun. It keeps charging while ent is farther than 6 and cnt6 is under 5, and drops
		// PRESS_Z otherwise. After cnt1 rises, PRESS_Z is left as it was. With no ent, PRESS_Z is
		// cleared and the release branch runs.
		if (entity instanceof Mob _mobEnt) {
			ent = _mobEnt.m_5448_();
			if (ent != null) {
				// Aims at ent's mid-height point: its y plus half of its m_20206_ value.
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(ent.m_20185_(), ent.m_20186_() + ent.m_20206_() * 0.5, ent.m_20189_()));
				if (entity.getPersistentData().m_128459_("cnt1") <= 0) {
					if (entity.m_20270_(ent) > 6 && entity.getPersistentData().m_128459_("cnt6") < 5) {
						entity.getPersistentData().m_128379_("PRESS_Z", true);
					} else {
						entity.getPersistentData().m_128379_("PRESS_Z", false);
					}
				}
			} else {
				entity.getPersistentData().m_128379_("PRESS_Z", false);
			}
		}
		range = 1;
		if (entity.getPersistentData().m_128471_("PRESS_Z")) {
			{
				// COOLDOWN_TICKS is rounded and floored at zero, so a negative value gives a
				// zero-length effect. The effect is applied again on every charging tick.
				int dur = (int) Math.max(0L, Math.round(entity.getPersistentData().m_128459_("COOLDOWN_TICKS")));
				if ((entity) instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), dur, 0, false, false));
			}
			// cnt6 rises by exactly 0.25 per tick, so from 0 it takes 20 ticks to reach 5.0. Since
			// 0.25 is exact in binary, the == 5 test below matches once. After that cnt6 sits at
			// 5.25 and only the third branch runs. A start value off the 0.25 grid would step past
			// 5 without the burst.
			if (entity.getPersistentData().m_128459_("cnt6") < 5) {
				posX = entity.m_20185_();
				posY = entity.m_20186_() + entity.m_20206_() * 0.5;
				posZ = entity.m_20189_();
				if ((entity) instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
				entity.getPersistentData().m_128347_("cnt6", (entity.getPersistentData().m_128459_("cnt6") + 0.25));
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123797_, posX, posY, posZ, 1, 0.25, 0.375, 0.25, 0);
			} else if (entity.getPersistentData().m_128459_("cnt6") == 5) {
				// Full-charge burst: the bump to 5.25 comes first, so this branch cannot match on
				// later ticks.
				entity.getPersistentData().m_128347_("cnt6", (entity.getPersistentData().m_128459_("cnt6") + 0.25));
				posX = entity.m_20185_();
				posY = entity.m_20186_() + entity.m_20206_() * 0.5;
				posZ = entity.m_20189_();
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123813_, posX, posY, posZ, 1, 0, 0, 0, 0);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, posX, posY, posZ, 1, 0, 0, 0, 0.7);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y + entity.m_20206_() * 0.5, z), ForgeRegistries.SOUND_EVENTS
								.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y + entity.m_20206_() * 0.5, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")),
								SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			} else if (entity.getPersistentData().m_128459_("cnt6") > 5) {
				posX = entity.m_20185_();
				posY = entity.m_20186_() + entity.m_20206_() * 0.5;
				posZ = entity.m_20189_();
				if ((entity) instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123808_, posX, posY, posZ, 1, 0.25, 0.375, 0.25, 0);
			}
		} else {
			// Release stage. posY is 0.3 of the height plus the y part of m_20154_ times range,
			// which is 1. For example, a y part of -1 lowers posY by 1.
			posX = entity.m_20185_();
			posY = entity.m_20186_() + entity.m_20206_() * 0.3 + entity.m_20154_().f_82480_ * range;
			posZ = entity.m_20189_();
			if ((entity) instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 4, false, false));
			// Rise phase: cnt1 goes 0, 0.5, … 4.5, so it lasts 10 ticks. The animation values -8
			// and 2 are sent on ticks where f_19797_ is a multiple of 3.
			if (entity.getPersistentData().m_128459_("cnt1") < 5) {
				if ((entity) instanceof LivingEntity _entity && entity.f_19797_ % 3 == 0) {
					if (_entity.m_21204_().m_22171_(JujutsucraftModAttributes.ANIMATION_1.get()))
						_entity.m_21051_(JujutsucraftModAttributes.ANIMATION_1.get()).m_22100_(-8);
					if (_entity.m_21204_().m_22171_(JujutsucraftModAttributes.ANIMATION_2.get()))
						_entity.m_21051_(JujutsucraftModAttributes.ANIMATION_2.get()).m_22100_(2);
					PlayAnimationProcedure.execute(world, entity);
				}
				// cnt1 equals 0 only before the first 0.5 step, which limits the push and
				// particles to a single tick.
				if (entity.getPersistentData().m_128459_("cnt1") == 0) {
					// launch upwards on the first tick
					entity.m_20256_(new Vec3(0, 1.6, 0));
					entity.f_19864_ = true;
					// A ServerPlayer also gets an explicit motion packet carrying its new
					// velocity; other entities only get f_19864_ set.
					if (entity instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(entity));
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123759_, posX, posY, posZ, 5, 0, 0, 0, 2);
				}
				entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 0.5));
			} else if (entity.getPersistentData().m_128459_("cnt1") < 15) {
				// Strike phase, for cnt1 from 5 up to 15. cnt1 advances only on impact ticks, so
				// it holds at 5 while the entity is still diving.
				UniversalPlacementJJCProcedure.execute(world, entity, "POINT", "UP", 0, 0, 0, 0, 1, 0, 0, 0, 0, 0.6, "NONE", 0, 0, 0, 1, false, 2, 0.1,
						"ignore=false;effectConfirm=0", "jujutsu_craft_addon_revamped:light_large_particle", false, 0.8, "blockDamage=6;extinctionBlock=false", true, posX, posY, posZ, false,
						0, 0, 0);
				// While m_20096_ is false, up to ten dive ticks run, each setting motion to 12
				// times the horizontal look parts and -8 vertically; after the tenth, impact
				// begins even in the air. When m_20096_ is true, motion is zeroed and cnt2 is
				// pinned at 10. Later ticks then go straight to impact, whichever value m_20096_
				// takes.
				if (entity.m_20096_() == false) {
					if (entity.getPersistentData().m_128459_("cnt2") < 10) {
						// cnt2 is below 1 only on the first dive tick, so this burst marks the
						// start of the dive.
						if (entity.getPersistentData().m_128459_("cnt2") < 1) {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123759_, posX, posY, posZ, 5, 0, 0, 0, 2);
						}
						entity.getPersistentData().m_128347_("cnt2", (entity.getPersistentData().m_128459_("cnt2") + 1));
						// dive down along the look direction
						entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ * 12, -8, entity.m_20154_().f_82481_ * 12));
						entity.f_19864_ = true;
						if (entity instanceof ServerPlayer _serverPlayer)
							_serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(entity));
						UniversalPlacementJJCProcedure.execute(world, entity, "RING", "RIGHT", 0, 2, 0, 0, 24, 0, 0, 0, 0, 3, "TANGENT", 0, 0, 0, 1.2, false, 2, 0.1, "", "crit", false, 1, "",
								true, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.3, entity.m_20189_(), false, 0, 0, 0);
					} else {
						entity.getPersistentData().m_128347_("cnt2", 10);
						impact = true;
					}
				} else {
					entity.getPersistentData().m_128347_("cnt2", 10);
					impact = true;
					entity.m_20256_(new Vec3(0, 0, 0));
					entity.f_19864_ = true;
					if (entity instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(entity));
				}
				// Impact runs on every tick from the first impact until cnt1 reaches 15, so up to 10 times,
				// each with its own damage placement. Only the animation is guarded by cnt4.
				if (impact) {
					entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
					// Charge is cnt6 / 20 clamped to 0..1. Because cnt6 stops at 5.25, charge tops
					// out at 0.2625: mult 1.1575 and dmg 25.465. With no charge, dmg is 22.
					double charge = Mth.m_14008_(entity.getPersistentData().m_128459_("cnt6") / 20.0, 0.0, 1.0);
					double mult = 1.0 + 0.6 * charge;
					dmg = 22 * mult;
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(posX, posY, posZ), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")),
									SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(posX, posY, posZ, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 2, 1,
									false);
						}
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123797_, posX, posY, posZ, 5, 0.1, 0.1, 0.1, 2);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123747_, posX, posY, posZ, 1, 0, 0, 0, 0);
					// Of the impact placements, only this one passes dmg; the others pass fixed
					// numbers and particle names.
					UniversalPlacementJJCProcedure.execute(world, entity, "POINT", "UP", 0, 0, 0, 0, 1, 0, 0, 0, 0, 3, "NONE", 0, 0, 0, 15, true, dmg, 3,
							"ignore=false;effectConfirm=0.0;projectile_type=1.0;effect=1.0" + ("0".isEmpty() ? "" : ";" + "0"), "", true, 18,
							"blockDamage=30.0;extinctionBlock=false;noEffect=false" + ("0".isEmpty() ? "" : ";" + "0"), true, posX, posY, posZ, false, 0, 0, 0);
					UniversalPlacementJJCProcedure.execute(world, entity, "POINT", "UP", 0, 0, 0, 0, 1, 0, 0, 0, 0, 3, "NONE", 0, 0, 0, 1, false, 2, 0.1,
							"ignore=false;effectConfirm=0", "explosion", false, 0.8, "blockDamage=6;extinctionBlock=false", true, posX, posY, posZ, false, 0, 0, 0);
					UniversalPlacementJJCProcedure.execute(world, entity, "RING", "RIGHT", 0, 1, 0, 0, 32, 0, 0, 0, 0, 10, "TANGENT_LIFT", 0, 0.05, 0, 1.2, false, 2, 0.1, "", "crit", false, 1,
							"", true, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.3, entity.m_20189_(), false, 0, 0, 0);
					UniversalPlacementJJCProcedure.execute(world, entity, "RING", "RIGHT", 0, 0.1, 0, 0, 32, 0, 0, 0, 0, 2, "TANGENT_LIFT", 0, 0.25, 0, 1.2, false, 2, 0.1, "", "poof", false, 1,
							"", true, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.3, entity.m_20189_(), false, 0, 0, 0);
					UniversalPlacementJJCProcedure.execute(world, entity, "RING", "RIGHT", 0, 5, 0, 0, 32, 0, 0, 0, 0, 5, "TANGENT_LIFT", 0, 5, 0, 1.2, false, 2, 0.1, "", "crit", false, 1, "",
							true, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.3, entity.m_20189_(), false, 0, 0, 0);
					if (entity.getPersistentData().m_128459_("cnt4") == 0) {
						// cnt4 is never cleared here, so within one attack the values 4 and 0 are
						// sent on the first impact tick only.
						entity.getPersistentData().m_128347_("cnt4", 1);
						if ((entity) instanceof LivingEntity _entity) {
							Attribute attribute = JujutsucraftModAttributes.ANIMATION_1.get();
							Attribute attribute2 = JujutsucraftModAttributes.ANIMATION_2.get();
							if (_entity.m_21204_().m_22171_(attribute))
								_entity.m_21051_(attribute).m_22100_(4);
							if (_entity.m_21204_().m_22171_(attribute2))
								_entity.m_21051_(attribute2).m_22100_(0);
						}
						PlayAnimationProcedure.execute(world, entity);
					}
				}
			} else if (entity.getPersistentData().m_128459_("cnt1") < 20) {
				// No step in this method moves cnt1 past 15: five 0.5 steps plus ten steps of 1
				// land on exactly 15. This branch therefore keeps clearing skill on each later
				// call, while the release effect above still applies.
				entity.getPersistentData().m_128347_("skill", 0);
			}
		}
	}
}
