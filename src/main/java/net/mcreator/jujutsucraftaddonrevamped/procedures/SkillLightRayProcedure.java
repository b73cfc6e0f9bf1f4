/*
 * Runs one tick of a charged light-ray skill for an entity, switching on the persistent PRESS_Z
 * flag between a charge phase and a release phase. While PRESS_Z is set, cnt6 climbs toward 5 with
 * particles, a periodic beam sound and a status effect, and a one-time flash marks full charge.
 * Once PRESS_Z is clear, cnt1 counts five wind-up calls and then each further call hands off to
 * SkillLightRayBeamProcedure. For mobs, PRESS_Z is chosen from target distance and charge level,
 * so the same stored state drives both player and AI use.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.PlayAnimationProcedure;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModParticleTypes;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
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

public class SkillLightRayProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double posX = 0;
		double posY = 0;
		double posZ = 0;
		double reach = 0;
		double distanceToTarget = 0;
		// Only mobs get PRESS_Z set here; for other entities the already stored flag is read as
		// is, and a mob with no target is always put in the release phase.
		if (entity instanceof Mob _mobEnt && entity instanceof LivingEntity) {
			LivingEntity target = _mobEnt.m_5448_();
			if (target != null) {
				// Mobs aim at the target's body centre
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_()));
				distanceToTarget = entity.m_20270_(target);
				// The hold decision is made only before the release wind-up has begun (cnt1 at or
				// below zero); once cnt1 has counted up, the flag is left as it was, so a started
				// release is not turned back into charging.
				if ((entity.getPersistentData().m_128459_("cnt1")) <= 0) {
					// Keep charging only while the target is farther than 6 blocks and charge is
					// below 5; e.g. at distance 10 with cnt6 at 3 the mob keeps holding, while at
					// distance 4 it releases at once.
					if (distanceToTarget > 6 && (entity.getPersistentData().m_128459_("cnt6")) < 5) {
						entity.getPersistentData().m_128379_("PRESS_Z", (true));
					} else {
						entity.getPersistentData().m_128379_("PRESS_Z", (false));
					}
				}
			} else {
				entity.getPersistentData().m_128379_("PRESS_Z", (false));
			}
		}
		// Effect origin is one block along the look vector from 85% of the entity's height; e.g.
		// an entity 2 tall at y 64 looking level gives posY 65.7.
		reach = 1;
		posX = entity.m_20185_() + (entity.m_20154_().f_82479_ * reach);
		posY = entity.m_20186_() + entity.m_20206_() * 0.85 + (entity.m_20154_().f_82480_ * reach);
		posZ = entity.m_20189_() + (entity.m_20154_().f_82481_ * reach);
		if (entity.getPersistentData().m_128471_("PRESS_Z")) {
			{
				// Stored COOLDOWN_TICKS is rounded and clamped at zero, so a negative or absent
				// value gives a zero-length cooldown effect; it is reapplied on every charging
				// call.
				int _cd = (int) Math.max(0L, Math.round(entity.getPersistentData().m_128459_("COOLDOWN_TICKS")));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), _cd, 0, false, false));
			}
			if (entity instanceof LivingEntity _livingEntity1) {
				Attribute _animation = JujutsucraftModAttributes.ANIMATION_1.get();
				// The base value is only set when the entity has this attribute, since the lookup
				// on the next line would otherwise have no instance to set.
				if (_livingEntity1.m_21204_().m_22171_(_animation)) {
					_livingEntity1.m_21051_(_animation).m_22100_(207);
				}
			}
			PlayAnimationProcedure.execute(world, entity);
			// Charging phase: cnt6 rises by 0.25 per tick up to 5
			if ((entity.getPersistentData().m_128459_("cnt6")) < 5) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 6, false, false));
				// Steps of 0.25 are exact in floating point, so from 0 the counter lands on
				// exactly 5 after 20 calls, which the equality branch below depends on.
				entity.getPersistentData().m_128347_("cnt6", ((entity.getPersistentData().m_128459_("cnt6")) + 0.25));
				if (world instanceof ServerLevel _level)
					_level.m_8767_(JujutsuCraftAddonRevampedModParticleTypes.LIGHT_BIG_PARTICLE.get(), posX, posY, posZ, 1, 0, 0, 0, 0);
				// The beam sound repeats every 15 ticks of the entity's age rather than on every
				// call.
				if ((entity.f_19797_ % 15) == 0) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							// The server side broadcasts to nearby players, while the client
							// branch plays the sound only locally.
							_level.m_5594_(null, BlockPos.m_274561_(posX, posY, posZ), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsu_craft_addon_revamped:beam")), SoundSource.AMBIENT, 1, 0.5f);
						} else {
							_level.m_7785_(posX, posY, posZ, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsu_craft_addon_revamped:beam")), SoundSource.AMBIENT, 1, 0.5f, false);
						}
					}
				}
			} else if ((entity.getPersistentData().m_128459_("cnt6")) == 5) {
				// Fully charged: one-time flash and explosion sound
				entity.getPersistentData().m_128347_("cnt6", ((entity.getPersistentData().m_128459_("cnt6")) + 0.25));
				// cnt6 was just moved to 5.25, so this branch runs once per charge and later calls
				// fall into the sustained branch.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123813_, posX, posY, posZ, 1, 0, 0, 0, 0);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, posX, posY, posZ, 1, 0, 0, 0, 0.7);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// This sound is placed at the passed x, y, z raised by half the entity's
						// height, not at the ray origin.
						_level.m_5594_(null, BlockPos.m_274561_(x, y + entity.m_20206_() * 0.5, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y + entity.m_20206_() * 0.5, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			} else if ((entity.getPersistentData().m_128459_("cnt6")) > 5) {
				// Sustained full-charge hold keeps particles and the periodic sound going with
				// effect level 5 instead of 6 until the flag clears.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 5, false, false));
				if (world instanceof ServerLevel _level)
					_level.m_8767_(JujutsuCraftAddonRevampedModParticleTypes.LIGHT_BIG_PARTICLE.get(), posX, posY, posZ, 1, 0, 0, 0, 0);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123808_, posX, posY, posZ, 1, 0, 0, 0, 1);
				if ((entity.f_19797_ % 15) == 0) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(posX, posY, posZ), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsu_craft_addon_revamped:beam")), SoundSource.AMBIENT, 1, 0.5f);
						} else {
							_level.m_7785_(posX, posY, posZ, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsu_craft_addon_revamped:beam")), SoundSource.AMBIENT, 1, 0.5f, false);
						}
					}
				}
			}
		} else {
			// Release phase uses the same animation value as charging, plus a 20-tick effect at
			// level 4 applied on each call.
			if (entity instanceof LivingEntity _livingEntity19) {
				Attribute _animation = JujutsucraftModAttributes.ANIMATION_1.get();
				if (_livingEntity19.m_21204_().m_22171_(_animation)) {
					_livingEntity19.m_21051_(_animation).m_22100_(207);
				}
			}
			PlayAnimationProcedure.execute(world, entity);
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 4, false, false));
			// cnt1 counts five wind-up calls; e.g. from 0 the beam first fires on the sixth call
			// and on every call after while cnt1 stays at 5.
			if ((entity.getPersistentData().m_128459_("cnt1")) < 5) {
				entity.getPersistentData().m_128347_("cnt1", ((entity.getPersistentData().m_128459_("cnt1")) + 1));
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123747_, posX, posY, posZ, 1, 0, 0, 0, 0);
			} else {
				// The beam starts from 30% of the entity's height at its own position, not from
				// the look-ahead origin used for particles.
				SkillLightRayBeamProcedure.execute(world, entity, false, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.3, entity.m_20189_());
			}
		}
	}
}
