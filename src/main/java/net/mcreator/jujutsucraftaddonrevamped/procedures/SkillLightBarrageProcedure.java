/*
 * Runs one tick of a light-barrage skill for an entity, choosing between a barrage phase and a
 * charge-then-beam phase by the persistent flag PRESS_Z. For a mob with a target the flag is
 * decided here from distance; for other entities it is read as already stored. The barrage phase
 * moves the counter cnt6 through a ramp, a one-time burst at 5 and a held stage, and each call
 * places 20 points beside the entity through UniversalPlacementJJCProcedure. The other phase
 * counts cnt1 up for five calls, then calls SkillLightRayBeamProcedure. The counters live in the
 * entity's persistent data, so they carry across calls, and this method never lowers them.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.PlayAnimationProcedure;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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

public class SkillLightBarrageProcedure {

	/**
	 * x, y and z only position the sounds; every placed point is offset from the entity's own
	 * position instead.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		String particle = "";
		double Xpos = 0;
		double Ypos = 0;
		double Zpos = 0;
		double dist = 0;
		double fx = 0;
		double fy = 0;
		double fz = 0;
		double rx = 0;
		double rz = 0;
		double side = 0;
		double sideDist = 0;
		double forwardDist = 0;
		double upDist = 0;
		double yaw = 0;
		double pitch = 0;
		double preset = 0;
		boolean sneak = false;
		// A mob switches to the barrage only when its target is more than 6 blocks away and cnt6
		// is below 5. The flag is re-decided only while cnt1 is 0 or less, so once the charge
		// phase has raised cnt1 the last decision stands and the mob keeps charging until the
		// beam.
		if (entity instanceof Mob && entity instanceof LivingEntity && entity instanceof Mob mob) {
			LivingEntity target = mob.m_5448_();
			if ((entity instanceof Mob _entGetTarget53 ? _entGetTarget53.m_5448_() : null) != null) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(((entity instanceof Mob _entGetTarget54 ? _entGetTarget54.m_5448_() : null).m_20185_()), (((entity instanceof Mob _entGetTarget55 ? _entGetTarget55.m_5448_() : null).m_20186_())
						+ ((entity instanceof Mob _entGetTarget56 ? _entGetTarget56.m_5448_() : null).m_20206_() * 0.5)),
						(((entity instanceof Mob _entGetTarget57 ? _entGetTarget57.m_5448_() : null).m_20189_()))));
				dist = entity.m_20270_(target);
				if (entity.getPersistentData().m_128459_("cnt1") <= 0) {
					if (dist > 6 && entity.getPersistentData().m_128459_("cnt6") < 5) {
						entity.getPersistentData().m_128379_("PRESS_Z", true);
					} else {
						entity.getPersistentData().m_128379_("PRESS_Z", false);
					}
				}
			} else {
				entity.getPersistentData().m_128379_("PRESS_Z", false);
			}
		}
		yaw = Math.toRadians(entity.m_146908_());
		pitch = Math.toRadians(entity.m_146909_());
		// forward and horizontal right vectors from the entity's view
		fx = -1 * Math.sin(yaw) * Math.cos(pitch);
		fy = -1 * Math.sin(pitch);
		fz = Math.cos(yaw) * Math.cos(pitch);
		// At yaw 0 and pitch 0 the forward vector is (0, 0, 1) and the side vector is (1, 0), so
		// side offsets move along x while forwardDist moves along z; the side vector ignores
		// pitch.
		rx = Math.cos(yaw);
		rz = Math.sin(yaw);
		// side and preset are locals reset on every call, so each call repeats the same 20-point
		// pattern turned to the entity's current facing.
		side = 1;
		preset = 0;
		sideDist = 6;
		upDist = entity.m_20206_() * 0.85;
		forwardDist = 1;
		if (entity.getPersistentData().m_128471_("PRESS_Z")) {
			// COOLDOWN_TICKS is rounded and floored at zero, e.g. 39.6 gives 40 and -3 gives 0;
			// the effect is reapplied on every barrage call.
			int cdTicks = (int) Math.max(0L, Math.round(entity.getPersistentData().m_128459_("COOLDOWN_TICKS")));
			if (entity instanceof LivingEntity _livingEntity14 && !_livingEntity14.m_9236_().m_5776_()) {
				_livingEntity14.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), cdTicks, 0, false, false));
			}
			if (entity instanceof LivingEntity _entity) {
				// ANIMATION_1 is set only when the entity has that attribute, before
				// PlayAnimationProcedure runs.
				Attribute anim1 = JujutsucraftModAttributes.ANIMATION_1.get();
				if (_entity.m_21204_().m_22171_(anim1)) {
					_entity.m_21051_(anim1).m_22100_(207);
				}
			}
			PlayAnimationProcedure.execute(world, entity);
			// cnt6 rises by 0.25 per call, which is exact in binary, so 20 calls from 0 reach
			// exactly 5 and the equality test below matches once. That call moves it to 5.25, and
			// from then on the last branch applies without adding more.
			if (entity.getPersistentData().m_128459_("cnt6") < 5) {
				// The beam sound plays only when f_19797_ is a multiple of 15, at half the
				// entity's height above the given position.
				if (entity.f_19797_ % 15 == 0 && world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y + entity.m_20206_() * 0.5, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsu_craft_addon_revamped:beam")),
								SoundSource.NEUTRAL, 1.2f, 0.5f);
					} else {
						_level.m_7785_(x, y + entity.m_20206_() * 0.5, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsu_craft_addon_revamped:beam")), SoundSource.NEUTRAL, 1.2f,
								0.5f, false);
					}
				}
				// The ramp reapplies this 10-tick effect at amplifier 6 each call; the held stage
				// uses amplifier 5.
				if (entity instanceof LivingEntity && !((LivingEntity) entity).m_9236_().m_5776_())
					((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 6, (false), (false)));
				entity.getPersistentData().m_128347_("cnt6", entity.getPersistentData().m_128459_("cnt6") + 0.25);
				particle = "jujutsu_craft_addon_revamped:light_big_particle";
			} else if (entity.getPersistentData().m_128459_("cnt6") == 5) {
				entity.getPersistentData().m_128347_("cnt6", entity.getPersistentData().m_128459_("cnt6") + 0.25);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y + entity.m_20206_() * 0.5, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")),
								SoundSource.NEUTRAL, 0.5f, 1);
					} else {
						_level.m_7785_(x, y + entity.m_20206_() * 0.5, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 0.5f, 1, false);
					}
				}
				particle = "explosion";
			} else if (entity.getPersistentData().m_128459_("cnt6") > 5) {
				if (entity.f_19797_ % 15 == 0 && world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y + entity.m_20206_() * 0.5, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsu_craft_addon_revamped:beam")),
								SoundSource.NEUTRAL, 1.2f, 0.5f);
					} else {
						_level.m_7785_(x, y + entity.m_20206_() * 0.5, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsu_craft_addon_revamped:beam")), SoundSource.NEUTRAL, 1.2f,
								0.5f, false);
					}
				}
				if (entity instanceof LivingEntity && !((LivingEntity) entity).m_9236_().m_5776_())
					((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 5, (false), (false)));
				particle = "jujutsu_craft_addon_revamped:light_big_particle";
			}
			// Each call places 20 points. preset cycles 0, 1, 2 through three side and height
			// presets.
			for (int index0 = 0; index0 < 20; index0++) {
				if (preset == 0) {
					sideDist = 6.8;
					upDist = entity.m_20206_() * 1.2;
				} else if (preset == 1) {
					sideDist = 6;
					upDist = entity.m_20206_() * 0.8;
				} else if (preset == 2) {
					sideDist = 6.7;
					upDist = entity.m_20206_() * 0.35;
				}
				// Example: preset 0 and side 1 for an entity of height 2 facing yaw 0, pitch 0
				// give sideDist 6.8 and upDist 2.4, so the point is at x + 6.8, y + 2.4, z + 1.
				Xpos = entity.m_20185_() + rx * sideDist * side + fx * forwardDist;
				Ypos = entity.m_20186_() + upDist + fy * forwardDist;
				Zpos = entity.m_20189_() + rz * sideDist * side + fz * forwardDist;
				// Because "0" is not empty, both option strings get ";0" appended; the particle
				// chosen above goes with every point.
				UniversalPlacementJJCProcedure.execute(world, entity, "POINT", "UP", 0, 0, 0, 0, 1, 0, 0, 0, 0, 2, "NONE", 0, 0, 0, 5, false, 0, 3, "ignore=false;effectConfirm=7.0;projectile_type=1.0;effect=1.0"
						+ (("0").isEmpty() ? "" : ";" + "0"), particle, false, 4, "blockDamage=10.0;extinctionBlock=false;noEffect=false" + ("0".isEmpty() ? "" : ";" + "0"), true, Xpos, Ypos, Zpos, false, 0,
						0, 0);
				if (preset < 2) {
					preset = preset + 1;
				} else {
					preset = 0;
				}
				// sweep the side offset from right to left, then wrap around
				if (side < -1) {
					side = 1;
				} else if (side <= 0.2 && side > -0.2) {
					side = -0.2;
				} else {
					side = side - 0.1;
				}
			}
		} else {
			// cnt5 is set to 1 the first time m_6144_ holds and stays 1, since nothing here clears
			// it.
			if (entity.m_6144_()) {
				entity.getPersistentData().m_128347_("cnt5", 1);
				sneak = true;
			}
			if (entity.getPersistentData().m_128459_("cnt5") == 1) {
				sneak = true;
			}
			// The first five charge calls raise cnt1 from 0 to 5, each spawning one particle at
			// the entity's feet; from the sixth call on, every call fires the beam.
			if (entity.getPersistentData().m_128459_("cnt1") < 5) {
				entity.getPersistentData().m_128347_("cnt1", entity.getPersistentData().m_128459_("cnt1") + 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123747_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1, 0, 0, 0, 0);
			} else {
				SkillLightRayBeamProcedure.execute(world, entity, true, 0, 0, 0);
			}
		}
	}
}
