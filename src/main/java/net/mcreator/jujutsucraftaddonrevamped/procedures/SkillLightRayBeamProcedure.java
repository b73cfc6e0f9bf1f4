/*
 * Drives a charged light-beam skill one call at a time, using the caster's persistent data as its
 * state. The counter cnt1 picks the phase: at 5 the origin and direction are saved, at any other
 * count up to 20 the call fires, and above 20 the block flags are cleared and "skill" is set to 0.
 * cnt2 grows by 5 per firing call to lengthen the beam, and cnt6 scales damage, size and particle
 * spread. With loop false a single forward beam fires until hasEncounteredSolidBlock is set, which
 * ends it with an explosion; with loop true twenty side-by-side beams fire from points around the
 * caster on each call.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.procedures.SetRangedAmmoProcedure;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class SkillLightRayBeamProcedure {
	/**
	 * Meant to be called repeatedly while the skill runs, since cnt1 advances once per call. posx,
	 * posy and posz are read only on the call where cnt1 is 5, where they become the stored beam
	 * origin. The method returns at once for a null entity.
	 */
	public static void execute(LevelAccessor world, Entity entity, boolean loop, double posx, double posy, double posz) {
		if (entity == null)
			return;
		Entity entityinstance = null;
		double posX = 0;
		double posY = 0;
		double posZ = 0;
		double distanceToTarget = 0;
		double dmg = 0;
		double side = 0;
		double rx = 0;
		double rz = 0;
		double forwardDist = 0;
		double yaw = 0;
		double preset = 0;
		double fx = 0;
		double fy = 0;
		double fz = 0;
		double sideDist = 0;
		double UpDist = 0;
		double pitch = 0;
		posX = posx;
		posY = posy;
		posZ = posz;
		// While PRESS_Z is set nothing happens, not even the cnt1 increment at the end, so the
		// skill stays frozen in its current phase.
		if (!entity.getPersistentData().getBoolean("PRESS_Z")) {
			// Count 5 is a setup call that fires no beam; counts below 5 fall into the firing
			// branch below, since it only tests for 20 or less.
			if (entity.getPersistentData().getDouble("cnt1") == 5) {
				if (entity instanceof LivingEntity animatable) {
					animatable.swing(InteractionHand.MAIN_HAND, true);
				}
				UniversalPlacementJJCProcedure.execute(world, entity, "RING", "FORWARD", 0, 0.5, 0, 0, 24, 0, 0, 0, 0, 4, "TANGENT", 0, 0, 0, 1.2, false, 0, 0, "", "crit", false, 0, "",
						false, (entity != null ? entity.getX() : 0), (entity instanceof LivingEntity _ent ? _ent.getEyeY() : entity != null ? entity.getY() + entity.getBbHeight() * 0.8 : 0),
						(entity != null ? entity.getZ() : 0), true, 0, 0, 1);
				// Remember the origin and look direction used by the following ticks
				entity.getPersistentData().putDouble("posX", posX / 1);
				entity.getPersistentData().putDouble("posY", posY / 1);
				entity.getPersistentData().putDouble("posZ", posZ / 1);
				// The look vector has length 1, so multiplying it by distanceToTarget later gives
				// a point that many blocks from the stored origin.
				entity.getPersistentData().putDouble("x_power", entity.getLookAngle().x);
				entity.getPersistentData().putDouble("y_power", entity.getLookAngle().y);
				entity.getPersistentData().putDouble("z_power", entity.getLookAngle().z);
			} else if (entity.getPersistentData().getDouble("cnt1") <= 20) {
				// Read before cnt2 grows, so successive firing calls get 1, 6, 11, 16 and so on.
				distanceToTarget = 1 + entity.getPersistentData().getDouble("cnt2");
				// cnt2 is 0 only on the first firing call, so the shoot sound plays once, at the
				// beam's tip; the server sends it to nearby players, while a client plays it only
				// locally.
				if (entity.getPersistentData().getDouble("cnt2") <= 0) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(entity.getPersistentData().getDouble("posX") + entity.getPersistentData().getDouble("x_power") * distanceToTarget,
									entity.getPersistentData().getDouble("posY") + entity.getPersistentData().getDouble("y_power") * distanceToTarget,
									entity.getPersistentData().getDouble("posZ") + entity.getPersistentData().getDouble("z_power") * distanceToTarget),
									ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsu_craft_addon_revamped:beam_shoot")), SoundSource.NEUTRAL, (float) 2, 1);
						} else {
							_level.playLocalSound((entity.getPersistentData().getDouble("posX") + entity.getPersistentData().getDouble("x_power") * distanceToTarget),
									(entity.getPersistentData().getDouble("posY") + entity.getPersistentData().getDouble("y_power") * distanceToTarget),
									(entity.getPersistentData().getDouble("posZ") + entity.getPersistentData().getDouble("z_power") * distanceToTarget),
									ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsu_craft_addon_revamped:beam_shoot")), SoundSource.NEUTRAL, (float) 2, 1, false);
						}
					}
				}
				entity.getPersistentData().putDouble("cnt2", entity.getPersistentData().getDouble("cnt2") + 5);
				// charge is cnt6 divided by 20 and held to 0..1, so mult runs from 1 to 1.6; for
				// example cnt6 = 10 gives charge 0.5 and mult 1.3.
				double charge = Mth.clamp((1) * (entity.getPersistentData().getDouble("cnt6") / 20), 0d, 1d);
				double mult = 1 + (charge) * 0.6;
				if (!loop) {
					if (!entity.getPersistentData().getBoolean("hasEncounteredSolidBlock")) {
						// With mult 1.3 this is 22.3, so full charge adds at most 0.6 damage over
						// no charge.
						dmg = 21 + (mult) * 1;
						// The argument 6 + cnt6 * 0.35 grows with charge: cnt6 = 10 gives 9.5. The
						// beam's count and length both follow distanceToTarget, so it reaches
						// farther on each call.
						UniversalPlacementJJCProcedure.execute(world, entity, "BEAM", "UP", 0, 0.1, 0, 0, (int) (distanceToTarget), 0.6, 0, 0, 0, 1, "NONE", distanceToTarget, 0, 0, (6 + entity.getPersistentData().getDouble("cnt6") * 0.35),
								true, dmg, 3, "ignore=false;effectConfirm=0.0;projectile_type=1.0;effect=1.0" + (("" + 0).isEmpty() ? "" : (";" + 0)), "", false, 0, "blockDamage=10.0;extinctionBlock=false;noEffect=false" + (("" + 0).isEmpty() ? "" : (";" + 0)),
								false, (entity != null ? entity.getX() : 0), (entity instanceof LivingEntity _ent ? _ent.getEyeY() : entity != null ? entity.getY() + entity.getBbHeight() * 0.8 : 0), (entity != null ? entity.getZ() : 0), true, 1, 1, 0);
						// A flash is placed distanceToTarget along, at the same point the beam
						// currently reaches.
						UniversalPlacementJJCProcedure.execute(world, entity, "POINT", "UP", distanceToTarget, 0, 0, 0, 1, 0, 0, 0, 0, 2, "NONE", 0, 0, 0, 0, false, 0, 0, "", "flash", true, (6 + entity.getPersistentData().getDouble("cnt6") * 0.35),
								"blockDamage=10.0;extinctionBlock=false;noEffect=false" + (("" + 0).isEmpty() ? "" : (";" + 0)), false, (entity != null ? entity.getX() : 0), (entity instanceof LivingEntity _ent ? _ent.getEyeY() : entity != null ? entity.getY() + entity.getBbHeight() * 0.8 : 0),
								(entity != null ? entity.getZ() : 0), true, 1, 1, 0);
						// Count and spread grow with charge: cnt6 = 10 gives 70 and 10.5.
						UniversalPlacementJJCProcedure.execute(world, entity, "BEAM", "UP", 1.25, (0 + entity.getPersistentData().getDouble("cnt6") * 0.35), 0, 0, (int) (10 + entity.getPersistentData().getDouble("cnt6") * 6), 0.6, 0, 0, 0, 5, "FORWARD",
								(10 + entity.getPersistentData().getDouble("cnt6") * 6), (2 + entity.getPersistentData().getDouble("cnt6") * 0.85), 0, 1.2, false, 3, 0.1, "", "jujutsu_craft_addon_revamped:light_particle", false, 0.8, "", false,
								(entity != null ? entity.getX() : 0), (entity instanceof LivingEntity _ent ? _ent.getEyeY() : entity != null ? entity.getY() + entity.getBbHeight() * 0.8 : 0), (entity != null ? entity.getZ() : 0), true, 1, 1, 0);
					} else {
						// The beam hit a solid block: end the skill and explode at the beam's tip
						entity.getPersistentData().putDouble("cnt1", 21);
						// The explosion deals 5 more than the beam at the same charge, 27.3 with
						// mult 1.3. cnt1 was just set to 21 and becomes 22 after the increment
						// below, so the next call goes to the cleanup branch.
						dmg = 26 + (mult) * 1;
						// The same tip the beam reached this call: stored origin plus the stored
						// direction times distanceToTarget.
						posX = (entity.getPersistentData().getDouble("posX") + entity.getPersistentData().getDouble("x_power") * distanceToTarget);
						posY = (entity.getPersistentData().getDouble("posY") + entity.getPersistentData().getDouble("y_power") * distanceToTarget);
						posZ = (entity.getPersistentData().getDouble("posZ") + entity.getPersistentData().getDouble("z_power") * distanceToTarget);
						UniversalPlacementJJCProcedure.execute(world, entity, "POINT", "UP", 0, 0, 0, 0, 1, 0, 0, 0, 0, 6, "NONE", 0, 0, 0, 0, false, 0, 0, "", "explosion_emitter", false, 0, "", true, (posX), (posY), (posZ), true, 1, 1, 0);
						// The entity is spawned only on a server level; elsewhere entityinstance
						// stays null and all the setup below is skipped.
						entityinstance = world instanceof ServerLevel _level ? JujutsuCraftAddonRevampedModEntities.EXPLOSION.get().spawn(_level, BlockPos.containing(posX, posY, posZ), MobSpawnType.MOB_SUMMONED) : null;
						if (entityinstance != null) {
							// Tags the explosion with the caster's UUID under OWNER_UUID.
							entityinstance.getPersistentData().putString("OWNER_UUID", entity.getStringUUID());
							if (entityinstance instanceof Mob _entity) {
								// With AI off and navigation stopped, the spawned mob does not
								// pathfind away from the tip.
								_entity.setNoAi(true);
								((Mob) entityinstance).getNavigation().stop();
							}
							SetRangedAmmoProcedure.execute(entity, entityinstance);
							// These keys are written after SetRangedAmmoProcedure runs, so they
							// take precedence over any it set. Life 5 also becomes the base max
							// health when the entity has that attribute.
							entityinstance.getPersistentData().putDouble("Life", 5);
							if (entityinstance instanceof LivingEntity _livEnt5 && _livEnt5.getAttributes().hasAttribute(Attributes.MAX_HEALTH))
								_livEnt5.getAttribute(Attributes.MAX_HEALTH).setBaseValue((entityinstance.getPersistentData().getDouble("Life")));
							entityinstance.getPersistentData().putDouble("size", 3);
							entityinstance.getPersistentData().putDouble("DMG", dmg);
							entityinstance.getPersistentData().putDouble("x_power", 0);
							entityinstance.getPersistentData().putDouble("y_power", 0);
							entityinstance.getPersistentData().putDouble("z_power", 0);
						}
					}
				} else {
					// Looping mode: yaw and pitch (in radians) are stored in x_power / y_power
					if (entity.getPersistentData().getDouble("cnt1") == 6) {
						// At count 6 the caster's feet position and rotation are captured once and
						// reused by later calls, so the volley does not turn with the caster. Here
						// x_power and y_power hold angles, not the unit vector the other mode
						// stores.
						entity.getPersistentData().putDouble("posX", (entity.getX() + 0));
						entity.getPersistentData().putDouble("posY", (entity.getY() + 0));
						entity.getPersistentData().putDouble("posZ", (entity.getZ() + 0));
						// getYRot and getXRot are in degrees; they are converted to radians for
						// the trigonometry below.
						entity.getPersistentData().putDouble("x_power", Math.toRadians(entity.getYRot()));
						entity.getPersistentData().putDouble("y_power", Math.toRadians(entity.getXRot()));
					}
					yaw = (entity.getPersistentData().getDouble("x_power"));
					pitch = (entity.getPersistentData().getDouble("y_power"));
					// Minecraft's forward vector from yaw and pitch: yaw 0 and pitch 0 give (0, 0,
					// 1), facing +Z, and a negative (upward) pitch makes fy positive.
					fx = -1 * Math.sin(yaw) * Math.cos(pitch);
					fy = -1 * Math.sin(pitch);
					fz = Math.cos(yaw) * Math.cos(pitch);
					// (cos yaw, 0, sin yaw) is horizontal and at right angles to the forward
					// vector; at yaw 0 it is (1, 0, 0), so a positive side moves a point along +X.
					rx = Math.cos(yaw);
					rz = Math.sin(yaw);
					side = 1;
					preset = 0;
					sideDist = 6;
					// These starting values are replaced by preset 0 on the first pass of the
					// loop.
					UpDist = (entity.getBbHeight() * 0.85);
					forwardDist = 1;
					dmg = 24 + (mult) * 1;
					// Fire beams from points spread sideways across the caster, cycling through three heights
					for (int index0 = 0; index0 < 20; index0++) {
						// The presets cycle 0, 1, 2 through the update at the end of the loop,
						// giving rows at 1.2, 0.8 and 0.35 of the caster's height with slightly
						// different side distances.
						if (preset == 0) {
							sideDist = 6.8;
							UpDist = (entity.getBbHeight() * 1.2);
						} else if (preset == 1) {
							sideDist = 6;
							UpDist = (entity.getBbHeight() * 0.8);
						} else if (preset == 2) {
							sideDist = 6.7;
							UpDist = (entity.getBbHeight() * 0.35);
						}
						// Each point is the stored origin plus side * sideDist along the side
						// vector, UpDist up and one block forward. On the first pass side is 1 and
						// preset is 0, so the point is 6.8 blocks to the side at 1.2 heights.
						posX = (entity.getPersistentData().getDouble("posX") + (rx * sideDist * side) + (fx * forwardDist));
						posY = (entity.getPersistentData().getDouble("posY") + UpDist + (fy * forwardDist));
						posZ = (entity.getPersistentData().getDouble("posZ") + (rz * sideDist * side) + (fz * forwardDist));
						// Each point gets a big light particle, a flash placed distanceToTarget
						// along and a short light beam, all at dmg 24 + mult.
						UniversalPlacementJJCProcedure.execute(world, entity, "POINT", "UP", 0, 0, 0, 0, 1, 0, 0, 0, 0, 2, "NONE", 0, 0, 0, 4, false, dmg, 2,
								"ignore=false;effectConfirm=2.0;projectile_type=1.0;effect=0.0" + (("" + 0).isEmpty() ? "" : (";" + 0)), "jujutsu_craft_addon_revamped:light_big_particle", false, 2,
								"blockDamage=10.0;extinctionBlock=false;noEffect=false" + (("" + 0).isEmpty() ? "" : (";" + 0)), true, (posX), (posY), (posZ), true, 1, 1, 0);
						UniversalPlacementJJCProcedure.execute(world, entity, "POINT", "UP", distanceToTarget, 0, 0, 0, 1, 0, 0, 0, 0, 2, "NONE", 0, 0, 0, 4, true, dmg, 2,
								"ignore=false;effectConfirm=0.0;projectile_type=1.0;effect=1.0" + (("" + 0).isEmpty() ? "" : (";" + 0)), "flash", true, 2,
								"blockDamage=10.0;extinctionBlock=false;noEffect=false" + (("" + 0).isEmpty() ? "" : (";" + 0)), true, (posX), (posY), (posZ), true, 1, 1, 0);
						UniversalPlacementJJCProcedure.execute(world, entity, "BEAM", "UP", 0, 0, 0, 0, 1, 0.6, 0, 0, 0, 5, "FORWARD", 1, 1, 0, 1.2, false, 3, 0.1,
								"ignore=false;effectConfirm=7.0;projectile_type=1.0;effect=1.0" + (("" + 0).isEmpty() ? "" : (";" + 0)), "jujutsu_craft_addon_revamped:light_particle", false, 0.8,
								"blockDamage=10.0;extinctionBlock=false;noEffect=false" + (("" + 0).isEmpty() ? "" : (";" + 0)), true, (posX), (posY), (posZ), true, 1, 1, 0);
						// The sound check is inside the loop, so on a tick that is a multiple of 3
						// all twenty points play it, and on other ticks none do.
						if (entity.tickCount % 3 == 0) {
							if (world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(posX, posY, posZ), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsu_craft_addon_revamped:beam_shoot")), SoundSource.NEUTRAL,
											(float) 1, 1);
								} else {
									_level.playLocalSound((posX), (posY), (posZ), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsu_craft_addon_revamped:beam_shoot")), SoundSource.NEUTRAL, (float) 1, 1, false);
								}
							}
						}
						if (preset < 2) {
							preset = preset + 1;
						} else {
							preset = 0;
						}
						// side steps down by 0.1 from 1. After it is about 0.2 it jumps to -0.2,
						// skipping the values near zero, then keeps stepping down, and once it is
						// past -1 it restarts at 1.
						if (side < -1) {
							side = 1;
						} else if (side <= 0.2 && side > -0.2) {
							side = -0.2;
						} else {
							side = side - 0.1;
						}
					}
				}
			} else if (entity.getPersistentData().getDouble("cnt1") > 20) {
				// Clearing these flags lets the next cast start in the firing branch instead of
				// the explosion branch.
				entity.getPersistentData().putBoolean("hasEncounteredSolidBlock", false);
				entity.getPersistentData().putBoolean("hasEncounteredHardBlock", false);
				// This method leaves cnt1, cnt2 and cnt6 as they are.
				entity.getPersistentData().putDouble("skill", 0);
			}
			{
				// Runs on every call that passes the PRESS_Z check, in every phase, so cnt1 counts
				// calls rather than firing calls.
				entity.getPersistentData().putDouble("cnt1", entity.getPersistentData().getDouble("cnt1") + 1);
			}
		}
	}
}
