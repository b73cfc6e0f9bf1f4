/*
 * Draws one of fifteen shape modes as a set of sample points placed relative to an entity. At each
 * point it spawns particles, and it can also deal area damage and break blocks through other
 * procedures that are looked up by class name. execute builds an orthonormal frame from the look
 * direction, which can be frozen in the entity's persistent data, and places the shape centre. It
 * then walks the chosen shape and hands every point to emitPoint. emitPoint ray-traces from the
 * origin to the point, writes hit flags and attack parameters into the owner's persistent data,
 * runs the attack and block-destroy procedures on the server side, and spawns up to three particle
 * layers. A shared one-element particle budget and a per-call point cap bound the work of any
 * single call.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Holds only constants and static helpers; all per-entity state lives in the entity's persistent
 * data under the keys below, so calls share nothing except through that data.
 */
public class UniversalPlacementJJCProcedure {
	/**
	 * Probability that a block-contact point may spawn its block particle layer; emitPoint tests
	 * it against Math.random() before the once-per-block check.
	 */
	private static final double BLOCK_CONTACT_PARTICLE_CHANCE = 0.5;
	/**
	 * Persistent-data compound that records which block coordinates already showed block particles
	 * for the current cast key.
	 */
	private static final String BLOCK_FX_KEY = "UJJC_BLOCKFX";
	private static final double EPS = 1.0e-10;
	/**
	 * Hard upper limit on sample points per call, whatever the particle estimate would allow.
	 */
	private static final int MAX_POINTS_HARD = 20000;

	/**
	 * Starting size of the per-call particle budget; each spawned particle uses one, and particle
	 * layers stop once it reaches zero, while damage and block effects still run.
	 */
	private static final int MAX_PARTICLES = 8000;
	/**
	 * K_LX..K_LZ hold the frozen look vector and K_AX..K_AZ the frozen anchor; presence is tested
	 * on K_LX and K_AX alone.
	 */
	private static final String K_LX = "UJJC_LX";
	private static final String K_LY = "UJJC_LY";
	private static final String K_LZ = "UJJC_LZ";
	private static final String K_AX = "UJJC_AX";
	private static final String K_AY = "UJJC_AY";
	private static final String K_AZ = "UJJC_AZ";
	/**
	 * Flags written as true into the owner's persistent data when a point touches a block with
	 * block modification on; this class never clears them.
	 */
	private static final String FLAG_HIT_SOLID = "hasEncounteredSolidBlock";
	private static final String FLAG_HIT_HARD = "hasEncounteredHardBlock";
	/**
	 * Second key for the hard-block flag; emitPoint always sets it together with FLAG_HIT_HARD.
	 */
	private static final String FLAG_HIT_HARD_TYPO = "hasEnounteredHardBlock";
	/**
	 * Blocks with hardness above this, or with negative hardness, raise the hard-block flags
	 * unless breakInfo supplies maxhardness or hardness.
	 */
	private static final double DEFAULT_HARDNESS_THRESHOLD = 6.0;

	/**
	 * vX, vY and vZ double as shape parameters (ring size, layers, turns, radii) and as velocity
	 * inputs, and stepLength and shapeLength change meaning by mode, so one set of arguments
	 * drives both geometry and particle motion.
	 */
	public static void execute(LevelAccessor world, Entity entity, String globalDisplay, String rotationAxis, double shiftForward, double startRadius, double shapeLength, double rotationAngleDeg,
			double steps, double stepLength, double rotationAngleZDeg, double shiftUp, double shiftRight, double particleSpeed, String velocityMode, double vX, double vY, double vZ, double contactRange,
			boolean applyDamage, double damageValue, double damageLevel, String damageInfo, String customParticles, boolean modifyBlock, double blockDamage, String breakInfo, boolean isFixedPosition,
			double globalX, double globalY, double globalZ, boolean isFrozen, double freezeLoc, double freezeRot, double freezeCleanup) {
		if (world == null || entity == null)
			return;
		if (globalDisplay == null)
			globalDisplay = "POINT";
		if (rotationAxis == null)
			rotationAxis = "UP";
		// Freeze flags: keep the first captured origin/look direction across calls until cleanup is requested
		// Numeric toggles: 0.5 or more means on. All three are off unless isFrozen is true.
		boolean freezeLocation = isFrozen && freezeLoc >= 0.5;
		boolean freezeRotation = isFrozen && freezeRot >= 0.5;
		// Cleanup runs before the capture steps below, so a call with both cleanup and freezing on
		// clears the old values and then stores fresh ones from this tick.
		boolean doCleanup = isFrozen && freezeCleanup >= 0.5;
		// Persistent-data access is wrapped so a failure leaves the live values in use instead of
		// aborting the cast.
		try {
			if (doCleanup) {
				CompoundTag pd = entity.getPersistentData();
				pd.m_128473_(K_LX);
				pd.m_128473_(K_LY);
				pd.m_128473_(K_LZ);
				pd.m_128473_(K_AX);
				pd.m_128473_(K_AY);
				pd.m_128473_(K_AZ);
			}
		} catch (Throwable ignored) {
		}
		// One-element array so emitPoint and spawnParticles decrement the same counter across
		// every point of this call.
		int[] particleBudget = new int[]{MAX_PARTICLES};
		// Steps is rounded and floored at 1, e.g. 0.4 becomes 1 and 7.6 becomes 8; nSteps divides
		// every i/nSteps fraction below, so it must not be zero.
		int steps_i = (int) Math.round(steps);
		if (steps_i < 1)
			steps_i = 1;
		final int nSteps = Math.max(1, steps_i);

		final Vec3 worldUp = new Vec3(0, 1, 0);
		// A zero look vector falls back to +Z so the frame stays defined.
		Vec3 lookDirLive = safeNorm(entity.m_20154_(), new Vec3(0, 0, 1));
		Vec3 look = lookDirLive;
		try {
			CompoundTag pd2 = entity.getPersistentData();
			if (freezeRotation) {
				// Only the first frozen call stores the look; later calls reuse it until cleanup
				// removes the keys.
				if (!pd2.m_128441_(K_LX)) {
					pd2.m_128347_(K_LX, lookDirLive.f_82479_);
					pd2.m_128347_(K_LY, lookDirLive.f_82480_);
					pd2.m_128347_(K_LZ, lookDirLive.f_82481_);
				}
				look = safeNorm(new Vec3(pd2.m_128459_(K_LX), pd2.m_128459_(K_LY), pd2.m_128459_(K_LZ)), lookDirLive);
			}
		} catch (Throwable ignored) {
		}
		// Right is look × world-up; when looking straight up or down the cross product vanishes,
		// so +X is used instead.
		Vec3 right = look.m_82537_(worldUp);
		if (right.m_82556_() < 1.0e-6)
			right = new Vec3(1, 0, 0);
		right = safeNorm(right, new Vec3(1, 0, 0));
		// Up is right × look, which gives the orthonormal frame (look, right, up) that the shape
		// modes build on.
		Vec3 up = safeNorm(right.m_82537_(look), new Vec3(0, 1, 0));
		Vec3 anchorLive;
		// A fixed position ignores the entity and the anchor freeze; the global coordinates are
		// used as given.
		if (isFixedPosition) {
			anchorLive = new Vec3(globalX, globalY, globalZ);
		} else {
			Vec3 eye = getDefaultOrigin(entity);
			anchorLive = eye;
			try {
				CompoundTag pd3 = entity.getPersistentData();
				if (freezeLocation) {
					if (!pd3.m_128441_(K_AX)) {
						pd3.m_128347_(K_AX, eye.f_82479_);
						pd3.m_128347_(K_AY, eye.f_82480_);
						pd3.m_128347_(K_AZ, eye.f_82481_);
					}
					anchorLive = new Vec3(pd3.m_128459_(K_AX), pd3.m_128459_(K_AY), pd3.m_128459_(K_AZ));
				}
			} catch (Throwable ignored) {
			}
		}

		final Vec3 anchorOrigin = anchorLive;
		// Shape centre = anchor + look·shiftForward + right·shiftRight + up·shiftUp; e.g.
		// shiftForward 2 with the other shifts at 0 puts it two blocks ahead along the possibly
		// frozen look.
		final Vec3 startCenter = anchorOrigin.m_82549_(look.m_82490_(shiftForward)).m_82549_(right.m_82490_(shiftRight)).m_82549_(up.m_82490_(shiftUp));

		// Roll in radians; each mode applies it differently, by rotating basis vectors or by
		// adding it to ring angles or phase.
		double rollRad = Math.toRadians(rotationAngleZDeg);
		String axisMode = normAxis(rotationAxis, "UP");

		ParticleBundle pb = ParticleBundle.parse(customParticles, particleSpeed);
		// The block layer's centre option forces noEffect on for the block-destroy call in
		// emitPoint.
		final boolean centerOnlyBlockContact = (pb != null && pb.block != null && pb.block.enabled() && pb.block.centerOnly);
		int estPerPoint = estimateParticlesPerPoint(pb);
		// The point cap shrinks as particles per point grow: an estimate of 8 gives 8000/8 = 1000
		// points, an estimate of 120 gives 66, and the floor is 64.
		int pointCapByParticles = (estPerPoint <= 0) ? MAX_POINTS_HARD : Math.max(64, Math.min(MAX_POINTS_HARD, (particleBudget[0] / Math.max(1, estPerPoint))));
		final int POINT_CAP = Math.min(MAX_POINTS_HARD, pointCapByParticles);
		// emitPoint returns 1 per point, so castedCount counts points, and every loop below stops
		// once it reaches POINT_CAP.
		int castedCount = 0;
		// Unknown or null display names fall back to POINT.
		ShapeMode mode = ShapeMode.from(globalDisplay);

		switch (mode) {
			case POINT :
				// One point at the shape centre with look serving as tangent and outward
				// direction.
				castedCount += emitPoint(world, entity, anchorOrigin, startCenter, startCenter, look, look, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue, contactRange,
						damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
				break;
			case ARC : {
				// The axis mode picks the arc plane: the arc turns from the first basis vector
				// toward the second, so UP uses look and right, which is horizontal when the look
				// is level, and SCREEN uses right and up, facing the viewer.
				Vec3 U, V;
				switch (axisMode) {
					case "FORWARD" :
						U = look;
						V = up;
						break;
					case "UP" :
						U = look;
						V = right;
						break;
					case "RIGHT" :
						U = up;
						V = look;
						break;
					case "SCREEN" :
						U = right;
						V = up;
						break;
					default :
						U = look;
						V = right;
						break;
				}

				// Rotating both basis vectors about their common normal spins the arc within the
				// same plane rather than tilting it out of it.
				if (Math.abs(rollRad) > 1.0e-6) {
					Vec3 axis = U.m_82537_(V);
					if (axis.m_82556_() > EPS) {
						U = safeNorm(rotateAround(U, axis, rollRad), U);
						V = safeNorm(rotateAround(V, axis, rollRad), V);
					}
				}

				// rotationAngleDeg is the full span centred on the first basis vector, so 90 gives
				// angles from -45 to 45; 0 becomes 90.
				double half = Math.max(0.0, Math.abs(rotationAngleDeg));
				if (half < 1.0e-6)
					half = 90.0;
				double a1 = -half * 0.5;
				double a2 = half * 0.5;

				// i runs 0..nSteps inclusive, so nSteps 4 with span 90 gives -45, -22.5, 0, 22.5
				// and 45 degrees, five points.
				for (int i = 0; i <= nSteps && castedCount < POINT_CAP; i++) {
					double aDeg = a1 + (a2 - a1) * ((double) i / (double) nSteps);
					double a = Math.toRadians(aDeg);
					// outward is the radial unit at angle a and tangent its 90-degree derivative;
					// each point sits startRadius from the centre.
					Vec3 outward = safeNorm(U.m_82490_(Math.cos(a)).m_82549_(V.m_82490_(Math.sin(a))), right);
					Vec3 tangent = safeNorm(U.m_82490_(-Math.sin(a)).m_82549_(V.m_82490_(Math.cos(a))), right);
					Vec3 center = startCenter.m_82549_(outward.m_82490_(startRadius));
					castedCount += emitPoint(world, entity, anchorOrigin, startCenter, center, tangent, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue, contactRange,
							damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
				}
				break;
			}

			// Uses the same plane choice and roll as ARC; only the window of emitted angles
			// differs.
			case ARC_SWEEP : {
				Vec3 U, V;
				switch (axisMode) {
					case "FORWARD" :
						U = look;
						V = up;
						break;
					case "UP" :
						U = look;
						V = right;
						break;
					case "RIGHT" :
						U = up;
						V = look;
						break;
					case "SCREEN" :
						U = right;
						V = up;
						break;
					default :
						U = look;
						V = right;
						break;
				}

				if (Math.abs(rollRad) > 1.0e-6) {
					Vec3 axis = U.m_82537_(V);
					if (axis.m_82556_() > EPS) {
						U = safeNorm(rotateAround(U, axis, rollRad), U);
						V = safeNorm(rotateAround(V, axis, rollRad), V);
					}
				}

				// The default span here is 120 degrees instead of 90.
				double half = Math.max(0.0, Math.abs(rotationAngleDeg));
				if (half < 1.0e-6)
					half = 120.0;
				double baseStart = -half * 0.5;
				double baseEnd = half * 0.5;

				// Sweep position: explicit fraction in [0,1], otherwise animated by tick count
				double headT;
				if (stepLength >= 0.0 && stepLength <= 1.0) {
					headT = clamp01(stepLength);
				} else {
					// Animated example: particleSpeed 4 degrees per tick, tickCount 50, span 120
					// gives 200 % 120 = 80, headT 0.667 and a head at -60 + 80 = 20 degrees; with
					// no speed the head stays at the end.
					if (Math.abs(particleSpeed) > 1.0e-6 && half > 1.0e-6) {
						double degreesPerTick = Math.abs(particleSpeed);
						double deg = (entity.f_19797_ * degreesPerTick) % half;
						headT = clamp01(deg / half);
					} else {
						headT = 1.0;
					}
				}

				// shapeLength is the trail width in degrees centred on the head; zero fills from
				// the span start up to the head, e.g. a head at 0 in span 120 draws -60..0.
				double trailDeg = Math.max(0.0, Math.abs(shapeLength));
				double headDeg = baseStart + (baseEnd - baseStart) * headT;

				double s1 = baseStart;
				double s2 = baseEnd;
				if (trailDeg > 0.0) {
					s1 = headDeg - trailDeg * 0.5;
					s2 = headDeg + trailDeg * 0.5;
				} else {
					s1 = baseStart;
					s2 = headDeg;
				}

				if (s1 > s2) {
					double tmp = s1;
					s1 = s2;
					s2 = tmp;
				}
				// The window is clipped to the span, so a trail near either end is shortened
				// rather than wrapped.
				s1 = Math.max(baseStart, s1);
				s2 = Math.min(baseEnd, s2);

				for (int i = 0; i <= nSteps && castedCount < POINT_CAP; i++) {
					// Angles come from the full-span grid and points outside the window are
					// skipped, so spacing stays fixed as the head moves and fewer than nSteps+1
					// points appear.
					double aDeg = baseStart + (baseEnd - baseStart) * ((double) i / (double) nSteps);

					if (aDeg < s1 || aDeg > s2)
						continue;

					double a = Math.toRadians(aDeg);
					Vec3 outward = safeNorm(U.m_82490_(Math.cos(a)).m_82549_(V.m_82490_(Math.sin(a))), right);
					Vec3 tangent = safeNorm(U.m_82490_(-Math.sin(a)).m_82549_(V.m_82490_(Math.cos(a))), right);
					Vec3 center = startCenter.m_82549_(outward.m_82490_(startRadius));

					castedCount += emitPoint(world, entity, anchorOrigin, startCenter, center, tangent, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
							contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
				}
				break;
			}

			case RING : {
				// RIGHT uses world X and Z, giving a flat horizontal ring whatever the look;
				// SCREEN and unknown modes fall to the look/right plane.
				Vec3 U, V;
				switch (axisMode) {
					case "FORWARD" :
						U = right;
						V = up;
						break;
					case "UP" :
						U = look;
						V = right;
						break;
					case "RIGHT" :
						U = new Vec3(1, 0, 0);
						V = new Vec3(0, 0, 1);
						break;
					default :
						U = look;
						V = right;
						break;
				}

				if (Math.abs(rollRad) > 1.0e-6) {
					Vec3 axis = U.m_82537_(V);
					if (axis.m_82556_() > EPS) {
						U = safeNorm(rotateAround(U, axis, rollRad), U);
						V = safeNorm(rotateAround(V, axis, rollRad), V);
					}
				}

				// Point count follows circumference over spacing: radius 2 with stepLength 0.5
				// gives ceil(12.57/0.5) = 26, and the result is at least max(12, nSteps).
				int circ = circleCount(startRadius, stepLength, Math.max(12, nSteps));
				circ = Math.min(circ, Math.max(12, POINT_CAP));

				for (int j = 0; j < circ && castedCount < POINT_CAP; j++) {
					double theta = 2.0 * Math.PI * ((double) j / (double) circ);
					Vec3 outward = safeNorm(U.m_82490_(Math.cos(theta)).m_82549_(V.m_82490_(Math.sin(theta))), right);
					Vec3 tangent = safeNorm(U.m_82490_(-Math.sin(theta)).m_82549_(V.m_82490_(Math.cos(theta))), right);
					Vec3 center = startCenter.m_82549_(outward.m_82490_(startRadius));
					castedCount += emitPoint(world, entity, anchorOrigin, startCenter, center, tangent, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
							contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
				}
				break;
			}

			case BEAM : {
				// Spacing along look is stepLength, else shapeLength spread over segments-1 gaps,
				// else 0.5; stepLength 0, shapeLength 10 and 5 segments give a gap of 2.5 and
				// points at 0, 2.5, ..., 10.
				int segments = Math.min(nSteps, POINT_CAP);
				double segGap = (stepLength > EPS) ? stepLength : (shapeLength > EPS && segments > 1 ? shapeLength / (segments - 1) : 0.5);
				// vX sets points per ring (default 16, raised to at least 4 below) and vY the
				// number of concentric layers; the same values also feed the velocity modes.
				int circ = (int) (vX > 0 ? vX : 16);
				int rLayers = (int) Math.max(0.0, vY);
				int rSubdiv = (rLayers > 0) ? rLayers : 1;

				for (int j = 0; j < segments && castedCount < POINT_CAP; j++) {
					Vec3 linePos = startCenter.m_82549_(look.m_82490_(j * segGap));

					// A radius of zero or less gives a thin line with one point per segment on the
					// axis.
					if (startRadius <= 0.0) {
						castedCount += emitPoint(world, entity, anchorOrigin, startCenter, linePos, look, look, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
								contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
						continue;
					}

					for (int r = 1; r <= rSubdiv && castedCount < POINT_CAP; r++) {
						// With layers, radii step evenly out to startRadius, e.g. 3 layers at
						// radius 1.5 give 0.5, 1.0 and 1.5.
						double rr = (rLayers > 0) ? (startRadius * ((double) r) / ((double) rSubdiv)) : startRadius;
						int ring = Math.max(4, circ);
						for (int k = 0; k < ring && castedCount < POINT_CAP; k++) {
							double a = rollRad + (2.0 * Math.PI * k / ring);
							Vec3 dir = safeNorm(right.m_82490_(Math.cos(a)).m_82549_(up.m_82490_(Math.sin(a))), right);
							Vec3 outward = dir;
							Vec3 tangent = look;
							Vec3 p = linePos.m_82549_(dir.m_82490_(rr));
							castedCount += emitPoint(world, entity, anchorOrigin, startCenter, p, tangent, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
									contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
						}
					}
				}
				break;
			}

			case BURST : {
				// Spokes are nSteps clamped to 4..64, and radial samples are about two per block
				// of radius with a minimum of 2; radius 3 gives 6, so 64 spokes make 384 candidate
				// points.
				int spokes = Math.max(4, Math.min(nSteps, 64));
				int radialSteps = Math.max(2, (int) Math.ceil(Math.max(0.0, startRadius) * 2.0));
				int maxEmit = Math.max(1, spokes * radialSteps);
				// Randomly thin out points when the full burst would exceed the point cap
				double fraction = Math.min(1.0, POINT_CAP / (double) maxEmit);

				for (int i = 0; i < spokes && castedCount < POINT_CAP; i++) {
					double a = 2.0 * Math.PI * ((double) i / (double) spokes);
					Vec3 outward = safeNorm(right.m_82490_(Math.cos(a)).m_82549_(up.m_82490_(Math.sin(a))), right);

					for (int r = 1; r <= radialSteps && castedCount < POINT_CAP; r++) {
						if (fraction < 1.0 && Math.random() > fraction)
							continue;
						// Samples start one step out from the centre, not at it, and the last
						// lands exactly at startRadius.
						double rr = startRadius * ((double) r / radialSteps);
						Vec3 center = startCenter.m_82549_(outward.m_82490_(rr));
						castedCount += emitPoint(world, entity, anchorOrigin, startCenter, center, outward, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
								contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
					}
				}
				break;
			}

			case CONE : {
				// vX is points per ring (default 24), vY the layer count and vZ the radius at the
				// start; the radius changes linearly to startRadius over shapeLength along look.
				int circ = (int) (vX > 0 ? vX : 24);
				int rLayers = (int) Math.max(0.0, vY);
				double startR = Math.max(0.0, vZ);
				int rSubdiv = (rLayers > 0) ? rLayers : 1;
				// In practice samples is nSteps limited to the point cap, and t runs 0..samples
				// inclusive.
				int samples = Math.min(nSteps, Math.max(8, POINT_CAP));

				for (int t = 0; t <= samples && castedCount < POINT_CAP; t++) {
					double tt = (double) t / (double) samples;
					Vec3 baseC = startCenter.m_82549_(look.m_82490_(tt * shapeLength));
					// Example: vZ 0, startRadius 2 and tt 0.5 give a ring radius of 1 at the
					// midpoint.
					double layerR = startR + (startRadius - startR) * tt;

					for (int r = 1; r <= rSubdiv && castedCount < POINT_CAP; r++) {
						double rr = (rLayers > 0) ? (layerR * ((double) r) / (double) rSubdiv) : layerR;
						for (int j = 0; j < circ && castedCount < POINT_CAP; j++) {
							double a = rollRad + (2.0 * Math.PI * j / circ);
							Vec3 outward = safeNorm(right.m_82490_(Math.cos(a)).m_82549_(up.m_82490_(Math.sin(a))), right);
							Vec3 center = baseC.m_82549_(outward.m_82490_(rr));
							castedCount += emitPoint(world, entity, anchorOrigin, startCenter, center, look, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
									contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
						}
					}
				}
				break;
			}

			case CYLINDER : {
				// Same sampling as CONE but with the constant radius startRadius and no
				// start-radius parameter.
				int circ = (int) (vX > 0 ? vX : 24);
				int rLayers = (int) Math.max(0.0, vY);
				int rSubdiv = (rLayers > 0) ? rLayers : 1;
				int samples = Math.min(nSteps, Math.max(8, POINT_CAP));

				for (int t = 0; t <= samples && castedCount < POINT_CAP; t++) {
					double tt = (double) t / (double) samples;
					Vec3 baseC = startCenter.m_82549_(look.m_82490_(tt * shapeLength));

					for (int r = 1; r <= rSubdiv && castedCount < POINT_CAP; r++) {
						double rr = (rLayers > 0) ? (startRadius * ((double) r) / ((double) rSubdiv)) : startRadius;
						for (int j = 0; j < circ && castedCount < POINT_CAP; j++) {
							double a = rollRad + (2.0 * Math.PI * j / circ);
							Vec3 outward = safeNorm(right.m_82490_(Math.cos(a)).m_82549_(up.m_82490_(Math.sin(a))), right);
							Vec3 center = baseC.m_82549_(outward.m_82490_(rr));
							castedCount += emitPoint(world, entity, anchorOrigin, startCenter, center, look, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
									contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
						}
					}
				}
				break;
			}

			case SPIRAL : {
				// vX is turns (default 3), vY the radius added over the full length and vZ a start
				// phase in degrees.
				double turns = (Math.abs(vX) > 1.0e-10) ? vX : 3.0;
				double radiusGrowth = vY;
				double phaseDeg = vZ;
				double phase = Math.toRadians(phaseDeg);

				int samples = Math.min(nSteps, Math.max(24, POINT_CAP));
				for (int i = 0; i <= samples && castedCount < POINT_CAP; i++) {
					double t = (double) i / (double) samples;
					// 3 turns at t 0.5 give 3π plus phase and roll, i.e. one and a half turns
					// round the axis.
					double theta = (2.0 * Math.PI * turns) * t + phase + rollRad;
					double r = startRadius + radiusGrowth * t;
					Vec3 radialDir = safeNorm(right.m_82490_(Math.cos(theta)).m_82549_(up.m_82490_(Math.sin(theta))), right);
					Vec3 p = startCenter.m_82549_(look.m_82490_(shapeLength * t)).m_82549_(radialDir.m_82490_(r));

					// Tangent from a slightly advanced sample along the spiral
					double eps = 1.0 / Math.max(8, samples);
					// At the last sample t2 clamps to 1, so p2 equals p and the tangent falls back
					// to look.
					double t2 = Math.min(1.0, t + eps);
					double th2 = (2.0 * Math.PI * turns) * t2 + phase + rollRad;
					double r2 = startRadius + radiusGrowth * t2;
					Vec3 dir2 = safeNorm(right.m_82490_(Math.cos(th2)).m_82549_(up.m_82490_(Math.sin(th2))), right);
					Vec3 p2 = startCenter.m_82549_(look.m_82490_(shapeLength * t2)).m_82549_(dir2.m_82490_(r2));

					Vec3 tangent = safeNorm(p2.m_82546_(p), look);
					// outward points from the shape centre, so it includes the travel along look
					// and is not purely radial.
					Vec3 outward = safeNorm(p.m_82546_(startCenter), radialDir);

					castedCount += emitPoint(world, entity, anchorOrigin, startCenter, p, tangent, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
							contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
				}
				break;
			}

			case WAVE : {
				// The wave swings along right for axis RIGHT and along up otherwise; vX is the
				// wavelength count (default 2) and startRadius the amplitude.
				Vec3 sideAxis = ("RIGHT".equals(axisMode)) ? right : up;
				double wavelengths = (Math.abs(vX) > 1.0e-10) ? vX : 2.0;

				int samples = Math.min(nSteps, Math.max(24, POINT_CAP));
				for (int i = 0; i <= samples && castedCount < POINT_CAP; i++) {
					double t = (double) i / (double) samples;
					double ph = (2.0 * Math.PI * wavelengths) * t + rollRad;
					Vec3 p = startCenter.m_82549_(look.m_82490_(shapeLength * t)).m_82549_(sideAxis.m_82490_(Math.sin(ph) * startRadius));

					double dphase = 2.0 * Math.PI * wavelengths;
					// Analytic derivative in t: the sideways part of d/dt sin(ph)·R is
					// cos(ph)·R·2π·wavelengths, added to shapeLength along look.
					double dside = Math.cos(ph) * startRadius * dphase;
					Vec3 dp = look.m_82490_(shapeLength).m_82549_(sideAxis.m_82490_(dside));
					Vec3 tangent = safeNorm(dp, look);

					// At zero crossings sin(ph) is 0, so the tiny look term makes outward become
					// look instead of a zero vector.
					Vec3 outward = safeNorm(sideAxis.m_82490_(Math.sin(ph)).m_82549_(look.m_82490_(1.0e-3)), sideAxis);

					castedCount += emitPoint(world, entity, anchorOrigin, startCenter, p, tangent, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
							contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
				}
				break;
			}

			case SPHERE : {
				// lat and lon only set the point count; vX and vY override defaults taken from
				// nSteps, then both are clamped to 6..32 and 10..64, e.g. nSteps 20 gives 20 × 40
				// = 800.
				int lat = (int) (vX > 0 ? vX : Math.max(10, Math.min(24, nSteps)));
				int lon = (int) (vY > 0 ? vY : Math.max(16, Math.min(48, nSteps * 2)));
				int shellSteps = (int) Math.max(0.0, vZ);

				lat = Math.max(6, Math.min(32, lat));
				lon = Math.max(10, Math.min(64, lon));

				int N = Math.max(48, Math.min(POINT_CAP, lat * lon));
				// Golden-angle (Fibonacci) distribution of points on the sphere
				double golden = Math.PI * (3.0 - Math.sqrt(5.0));

				// Local frame with the pole along look; crossing with X instead covers looking
				// straight up or down.
				Vec3 axisZ = safeNorm(look, new Vec3(0, 0, 1));
				Vec3 axisX = axisZ.m_82537_(new Vec3(0, 1, 0));
				if (axisX.m_82556_() < 1.0e-8)
					axisX = axisZ.m_82537_(new Vec3(1, 0, 0));
				axisX = safeNorm(axisX, right);
				Vec3 axisY = safeNorm(axisZ.m_82537_(axisX), up);

				// vZ gives up to 3 concentric shells at evenly spaced radii, and each shell takes
				// up to N points from what the cap leaves.
				int shells = (shellSteps > 0) ? Math.min(shellSteps, 3) : 1;
				for (int s = 1; s <= shells && castedCount < POINT_CAP; s++) {
					double rr = (shellSteps > 0) ? (startRadius * ((double) s) / ((double) shells)) : startRadius;
					int remaining = Math.max(0, POINT_CAP - castedCount);
					int n = Math.min(N, remaining);
					if (n <= 0)
						break;

					for (int i = 0; i < n && castedCount < POINT_CAP; i++) {
						// y steps from near +1 to near -1 in equal slices, offset by half a slice
						// so no point sits on a pole, and each point turns by the golden angle for
						// an even spread.
						double y = 1.0 - (2.0 * (i + 0.5) / n);
						double ring = Math.sqrt(Math.max(0.0, 1.0 - y * y));
						double phi = golden * i + rollRad;

						Vec3 equd = axisX.m_82490_(Math.cos(phi)).m_82549_(axisY.m_82490_(Math.sin(phi)));
						Vec3 outward = safeNorm(axisZ.m_82490_(y).m_82549_(equd.m_82490_(ring)), axisX);
						Vec3 center = startCenter.m_82549_(outward.m_82490_(rr));

						Vec3 dPhi = axisX.m_82490_(-Math.sin(phi)).m_82549_(axisY.m_82490_(Math.cos(phi)));
						// The tangent is the azimuth direction with its component along the normal
						// removed; anyPerpUnit covers the degenerate case.
						Vec3 tangent = projectOntoPlane(dPhi, outward);
						if (tangent.m_82556_() < EPS) {
							tangent = anyPerpUnit(outward);
						} else {
							tangent = safeNorm(tangent, anyPerpUnit(outward));
						}

						// This mode passes axisX and axisY as right and up, so directional
						// velocity modes follow the sphere frame rather than the look frame.
						castedCount += emitPoint(world, entity, anchorOrigin, startCenter, center, tangent, outward, look, axisX, axisY, particleBudget, velocityMode, vX, vY, vZ, applyDamage,
								damageValue, contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
					}
				}
				break;
			}

			case DISC : {
				// Same plane choice as RING except that RIGHT uses up and look; SCREEN and unknown
				// modes fall to look/right.
				Vec3 U, V;
				switch (axisMode) {
					case "FORWARD" :
						U = right;
						V = up;
						break;
					case "UP" :
						U = look;
						V = right;
						break;
					case "RIGHT" :
						U = up;
						V = look;
						break;
					default :
						U = look;
						V = right;
						break;
				}

				// vX gives up to 4 concentric rings, otherwise one at startRadius; vY sets points
				// per ring, by default 2·nSteps clamped to 16..64. vX 2 with radius 2 draws
				// outlines at 1 and 2.
				int radialSteps = (int) Math.max(0.0, vX);
				int ang = (int) (vY > 0 ? vY : Math.max(16, Math.min(64, nSteps * 2)));
				int R = (radialSteps > 0) ? Math.min(radialSteps, 4) : 1;

				for (int r = 1; r <= R && castedCount < POINT_CAP; r++) {
					double rr = startRadius * ((double) r) / ((double) R);
					int n = Math.min(ang, Math.max(12, POINT_CAP));
					for (int i = 0; i < n && castedCount < POINT_CAP; i++) {
						double theta = rollRad + (2.0 * Math.PI * i / n);
						Vec3 outward = safeNorm(U.m_82490_(Math.cos(theta)).m_82549_(V.m_82490_(Math.sin(theta))), right);
						Vec3 tangent = safeNorm(U.m_82490_(-Math.sin(theta)).m_82549_(V.m_82490_(Math.cos(theta))), right);
						Vec3 center = startCenter.m_82549_(outward.m_82490_(rr));
						castedCount += emitPoint(world, entity, anchorOrigin, startCenter, center, tangent, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
								contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
					}
				}
				break;
			}

			case BOX : {
				// Half-extents are startRadius along right, vX along up and shapeLength along
				// look, each at least 0.1; vZ of 1 or more fills the interior.
				double hx = Math.max(0.1, startRadius);
				double hy = Math.max(0.1, vX);
				double hz = Math.max(0.1, shapeLength);
				boolean solid = (vZ >= 1.0);

				// Density is nSteps clamped to 2..20 times |vY| clamped to 0.5..2, rounded and
				// clamped to 2..10; nSteps 20 with vY 1 gives 10, a 21³ lattice whose shell has
				// 9261 − 6859 = 2402 points, so a cap of 1000 stops partway.
				int dens = Math.max(2, Math.min(10, (int) Math.round(Math.max(2, Math.min(20, nSteps)) * Math.max(0.5, Math.min(2.0, Math.abs(vY))))));

				for (int ix = -dens; ix <= dens && castedCount < POINT_CAP; ix++) {
					double fx = (double) ix / (double) dens;
					for (int iy = -dens; iy <= dens && castedCount < POINT_CAP; iy++) {
						double fy = (double) iy / (double) dens;
						for (int iz = -dens; iz <= dens && castedCount < POINT_CAP; iz++) {
							double fz = (double) iz / (double) dens;
							// A lattice point is on the surface when any of its indices sits at
							// ±dens.
							boolean onSurface = (Math.abs(ix) == dens) || (Math.abs(iy) == dens) || (Math.abs(iz) == dens);
							if (!solid && !onSurface)
								continue;

							Vec3 p = startCenter.m_82549_(right.m_82490_(fx * hx)).m_82549_(up.m_82490_(fy * hy)).m_82549_(look.m_82490_(fz * hz));
							Vec3 outward = p.m_82546_(startCenter);
							if (outward.m_82556_() < 1.0e-8)
								outward = right;
							outward = safeNorm(outward, right);
							Vec3 tangent = anyPerpUnit(outward);
							castedCount += emitPoint(world, entity, anchorOrigin, startCenter, p, tangent, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
									contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
						}
					}
				}
				break;
			}

			case CAPSULE : {
				// The tube spans shapeLength centred on startCenter through the t − 0.5 offset,
				// unlike CONE and CYLINDER, which start at the centre; layers are capped at 3.
				int circ = (int) (vX > 0 ? vX : 24);
				int rLayers = (int) Math.max(0.0, vY);
				int rSubdiv = (rLayers > 0) ? Math.min(rLayers, 3) : 1;
				int samples = Math.min(nSteps, Math.max(18, POINT_CAP));

				for (int i = 0; i <= samples && castedCount < POINT_CAP; i++) {
					double t = (double) i / (double) samples;
					Vec3 axisPos = startCenter.m_82549_(look.m_82490_(shapeLength * (t - 0.5)));

					for (int r = 1; r <= rSubdiv && castedCount < POINT_CAP; r++) {
						double rr = (rLayers > 0) ? (startRadius * ((double) r) / ((double) rSubdiv)) : startRadius;
						for (int j = 0; j < circ && castedCount < POINT_CAP; j++) {
							double a = rollRad + (2.0 * Math.PI * j / circ);
							Vec3 outward = safeNorm(right.m_82490_(Math.cos(a)).m_82549_(up.m_82490_(Math.sin(a))), right);
							Vec3 center = axisPos.m_82549_(outward.m_82490_(rr));
							castedCount += emitPoint(world, entity, anchorOrigin, startCenter, center, look, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
									contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
						}
					}
				}

				// Hemispherical end caps
				int latCap = Math.max(8, Math.min(18, nSteps));
				// cap -1 and then +1 put a hemisphere at each end, shapeLength/2 from the centre.
				for (int cap = -1; cap <= 1; cap += 2) {
					if (castedCount >= POINT_CAP)
						break;
					Vec3 capCtr = startCenter.m_82549_(look.m_82490_(cap * (shapeLength * 0.5)));
					for (int la = 0; la <= latCap && castedCount < POINT_CAP; la++) {
						double tt = (double) la / (double) latCap;
						// th goes from 0 to 90 degrees: at 0 the ring radius is 0 and the point
						// sits startRadius beyond the end along ±look, and at 90 the cap meets the
						// tube radius.
						double th = (Math.PI / 2.0) * tt;
						double ring = startRadius * Math.sin(th);
						double z = startRadius * Math.cos(th) * cap;
						for (int r = 1; r <= rSubdiv && castedCount < POINT_CAP; r++) {
							double rr = (rLayers > 0) ? (ring * ((double) r) / ((double) rSubdiv)) : ring;
							for (int j = 0; j < circ && castedCount < POINT_CAP; j++) {
								double a = rollRad + (2.0 * Math.PI * j / circ);
								Vec3 circle = safeNorm(right.m_82490_(Math.cos(a)).m_82549_(up.m_82490_(Math.sin(a))), right);
								Vec3 center = capCtr.m_82549_(look.m_82490_(z)).m_82549_(circle.m_82490_(rr));
								Vec3 outward = safeNorm(center.m_82546_(capCtr), circle);
								castedCount += emitPoint(world, entity, anchorOrigin, startCenter, center, look, outward, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage,
										damageValue, contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
							}
						}
					}
				}
				break;
			}

			case LIGHTNING : {
				// Segments are nSteps, at least 2 and at most max(24, cap/2); each advances
				// shapeLength/segments along look.
				int segments = Math.max(2, Math.min(nSteps, Math.max(24, POINT_CAP / 2)));
				double seg = (segments > 0) ? (shapeLength / segments) : 0.5;

				double amp = Math.max(0.0, startRadius);
				// Each step moves the sideways offset by up to ±jitter on both axes, a random walk
				// held within amp; stepLength overrides the default of 35% of amp, which has a
				// floor of 0.05.
				double jitter = (stepLength > EPS) ? stepLength : Math.max(0.05, amp * 0.35);

				// vX is the fork chance per point (clamped 0..1) and vY scales fork length
				// (0.05..1).
				double forkChance = clamp01(Math.abs(vX));
				double forkLenScale = Math.min(1.0, Math.max(0.05, Math.abs(vY)));

				// The bolt shape stays stable until the reseed period elapses
				double reseedHz = Math.max(0.0, Math.abs(vZ));
				long tick = entity.f_19797_;
				// vZ 4 reseeds four times a second: 20/4 = 5 ticks, so ticks 20 to 24 share
				// seedTick 4 and draw the same bolt; vZ 0 keeps seedTick at 0 for every tick.
				long reseedTicks = (reseedHz > 0.0) ? Math.max(1L, Math.round(20.0 / reseedHz)) : Long.MAX_VALUE;
				long seedTick = (reseedHz > 0.0) ? (tick / reseedTicks) : 0L;

				// The seed mixes the roll angle, the entity id and seedTick, so different entities
				// or roll angles get different bolts while one entity's bolt repeats within a
				// period.
				long seed = 0x9E3779B97F4A7C15L;
				seed ^= Double.doubleToLongBits(rotationAngleZDeg);
				seed ^= (long) entity.m_19879_() * -4658895280553007687L;
				seed ^= seedTick;

				Random rng = new Random(seed);

				Vec3 basisA = right;
				Vec3 basisB = up;
				if (Math.abs(rollRad) > 1.0e-6) {
					// Roll turns the jitter axes about look; the sideways directions rotate while
					// the path along look stays the same.
					basisA = safeNorm(rotateAround(basisA, look, rollRad), basisA);
					basisB = safeNorm(rotateAround(basisB, look, rollRad), basisB);
				}

				Vec3 axisPos = startCenter;
				Vec3 axisDir = look.m_82490_(seg);
				Vec3 curOff = Vec3.f_82478_;

				for (int i = 0; i <= segments && castedCount < POINT_CAP; i++) {
					Vec3 p = axisPos.m_82549_(curOff);
					Vec3 nextAxis = axisPos.m_82549_(axisDir);

					Vec3 dOff = basisA.m_82490_((rng.nextDouble() * 2.0 - 1.0) * jitter).m_82549_(basisB.m_82490_((rng.nextDouble() * 2.0 - 1.0) * jitter));
					Vec3 nextOff = curOff.m_82549_(dOff);

					// Clamping keeps the bolt within amp of the axis; amp 0 keeps the offsets at
					// or near zero.
					nextOff = clampLen(nextOff, amp);

					Vec3 p2 = nextAxis.m_82549_(nextOff);
					Vec3 tangent = safeNorm(p2.m_82546_(p), look);
					Vec3 outward = safeNorm(p.m_82546_(axisPos), basisA);

					castedCount += emitPoint(world, entity, anchorOrigin, startCenter, p, tangent, outward, look, basisA, basisB, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
							contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);

					// Forks start after the first point and branch from the current point along
					// look bent by up to 0.8 on each side axis; they run about a quarter of the
					// segments times the length scale, e.g. 40 × 0.25 × 0.5 = 5, with 60% of the
					// jitter and amplitude.
					if (i > 0 && forkChance > 0.0 && rng.nextDouble() < forkChance && castedCount < POINT_CAP) {
						int fSegs = Math.max(1, (int) Math.round(segments * 0.25 * forkLenScale));
						Vec3 fDir = safeNorm(look.m_82549_(basisA.m_82490_((rng.nextDouble() * 2.0 - 1.0) * 0.8)).m_82549_(basisB.m_82490_((rng.nextDouble() * 2.0 - 1.0) * 0.8)), look);

						Vec3 fAxisDir = fDir.m_82490_(seg);
						Vec3 fAxisPos = p;
						Vec3 fOff = Vec3.f_82478_;

						for (int j = 0; j <= fSegs && castedCount < POINT_CAP; j++) {
							Vec3 fp = fAxisPos.m_82549_(fOff);
							Vec3 nextFAxis = fAxisPos.m_82549_(fAxisDir);

							Vec3 fdOff = basisA.m_82490_((rng.nextDouble() * 2.0 - 1.0) * (jitter * 0.6)).m_82549_(basisB.m_82490_((rng.nextDouble() * 2.0 - 1.0) * (jitter * 0.6)));
							Vec3 nextFOff = clampLen(fOff.m_82549_(fdOff), amp * 0.6);

							Vec3 fp2 = nextFAxis.m_82549_(nextFOff);
							Vec3 fTan = safeNorm(fp2.m_82546_(fp), fDir);
							Vec3 fOut = safeNorm(fp.m_82546_(fAxisPos), basisA);

							castedCount += emitPoint(world, entity, anchorOrigin, startCenter, fp, fTan, fOut, look, basisA, basisB, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
									contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);

							fAxisPos = nextFAxis;
							fOff = nextFOff;
						}
					}

					// Forks draw from the same random stream as the main walk, so changing the
					// fork chance also changes the rest of the bolt.
					axisPos = nextAxis;
					curOff = nextOff;
				}
				break;
			}

			default :
				castedCount += emitPoint(world, entity, anchorOrigin, startCenter, startCenter, look, look, look, right, up, particleBudget, velocityMode, vX, vY, vZ, applyDamage, damageValue,
						contactRange, damageLevel, damageInfo, modifyBlock, blockDamage, breakInfo, pb, centerOnlyBlockContact);
				break;
		}
	}

	/**
	 * Sums the per-layer counts, each clamped to 0..40 as spawnParticles does, with a minimum of
	 * 1; the entity and block layers are counted even though they spawn only on hits, so the
	 * estimate is an upper bound.
	 */
	private static int estimateParticlesPerPoint(ParticleBundle pb) {
		if (pb == null)
			return 1;
		int total = 0;
		if (pb.base != null && pb.base.enabled())
			total += Math.min(40, Math.max(0, pb.base.count));
		if (pb.entity != null && pb.entity.enabled())
			total += Math.min(40, Math.max(0, pb.entity.count));
		if (pb.block != null && pb.block.enabled())
			total += Math.min(40, Math.max(0, pb.block.count));
		return Math.max(1, total);
	}

	/**
	 * Order per point: resolve block contact, set hit flags, spawn the base layer, run damage and
	 * block breaking on the server side, then the entity and block layers. The only return is 1,
	 * which callers add to their point count.
	 */
	private static int emitPoint(LevelAccessor world, Entity owner, Vec3 castOrigin, Vec3 shapeCenter, Vec3 pos, Vec3 tangent, Vec3 outward, Vec3 forward, Vec3 right, Vec3 up, int[] particleBudget,
			String velocityMode, double vX, double vY, double vZ, boolean applyDamage, double damageValue, double contactRange, double damageLevel, String damageInfo, boolean modifyBlock,
			double blockDamage, String breakInfo, ParticleBundle pb, boolean centerOnlyBlockContact) {
		// Contact is traced from the cast origin, so a block between the caster and the point
		// moves particles and block effects to that block's face.
		final Contact c = resolveContact(world, owner, castOrigin, pos);
		final boolean blockPresent = c.blockPresent;
		// Flags need a block present, modifyBlock on and a server-side level.
		if (modifyBlock && blockPresent && world instanceof Level lvlFlags && !lvlFlags.f_46443_) {
			try {
				CompoundTag pdFlags = owner.getPersistentData();
				if (c.solidCollision)
					pdFlags.m_128379_(FLAG_HIT_SOLID, true);
				double hardnessThreshold = DEFAULT_HARDNESS_THRESHOLD;
				if (breakInfo != null && !breakInfo.isBlank()) {
					// hardness is read after maxhardness and wins when both are given:
					// "maxhardness=10;hardness=4" yields 4.
					hardnessThreshold = getDoubleKey(breakInfo, "maxhardness", hardnessThreshold);
					hardnessThreshold = getDoubleKey(breakInfo, "hardness", hardnessThreshold);
				}
				// Negative hardness, which unbreakable blocks report, also counts as hard.
				if (c.hardness < 0.0 || c.hardness > hardnessThreshold) {
					pdFlags.m_128379_(FLAG_HIT_HARD, true);
					pdFlags.m_128379_(FLAG_HIT_HARD_TYPO, true);
				}
			} catch (Throwable ignored) {
			}
		}
		// On contact, particles go to the hit point or the block centre instead of the sample
		// point.
		Vec3 particlePos = blockPresent ? c.blockParticlePos : pos;

		if (pb != null && pb.base != null && pb.base.enabled()) {
			// The base layer spawns at every point while budget lasts, whether or not anything is
			// hit.
			spawnParticles(world, owner, shapeCenter, particlePos, tangent, outward, forward, right, up, particleBudget, pb.base, velocityMode, vX, vY, vZ);
		}

		// Per-cast key used to show block contact effects only once per block in the same cast
		long gameTime = 0;
		if (world instanceof Level ll)
			gameTime = ll.m_46467_();
		if (gameTime == 0)
			gameTime = owner.f_19797_;
		// The key mixes game time, the stored UJJC_CAST long (0 when missing) and the entity id,
		// so every point one owner emits in the same tick gets the same key, which the
		// block-effect dedupe compares.
		long castSeed = owner.getPersistentData().m_128454_("UJJC_CAST");
		long cast = (gameTime << 20) ^ (castSeed * 0x9E3779B1L) ^ ((long) owner.m_19879_() * 1315423911L);

		boolean didHitApplied = false;
		// Damage needs a positive value and range and a server-side level; a range below 0.25 is
		// raised to 0.25.
		if (applyDamage && damageValue > 0.0 && contactRange > 0.0 && world instanceof Level lvlDmg && !lvlDmg.f_46443_) {
			double radius = Math.max(0.25, contactRange);
			boolean worldCut = getBooleanKey(damageInfo, "worldcut", false);
			double projectileType = getDoubleKey(damageInfo, "projectile_type", 1);
			double effect = getDoubleKey(damageInfo, "effect", 1);
			boolean ignore = getBooleanKey(damageInfo, "ignore", false);
			double effectConfirm = getDoubleKey(damageInfo, "effectconfirm", 0.0);
			CompoundTag pd = owner.getPersistentData();
			// Attack parameters pass through the owner's persistent data and stay set after the
			// attack procedure runs at the particle position.
			pd.m_128347_("Damage", damageValue);
			pd.m_128347_("Range", radius);
			pd.m_128347_("knockback", damageLevel);
			pd.m_128347_("projectile_type", projectileType);
			pd.m_128347_("effect", effect);
			// worldcut overrides ignore and effectconfirm with true and 3.
			if (worldCut) {
				pd.m_128379_("ignore", true);
				pd.m_128347_("effectConfirm", 3.0);
			} else {
				pd.m_128379_("ignore", ignore);
				pd.m_128347_("effectConfirm", effectConfirm);
			}
			callJjcProcedure("net.mcreator.jujutsucraft.procedures.RangeAttackProcedure", world, particlePos, owner);
			didHitApplied = true;
			if (didHitApplied && owner instanceof LivingEntity) {
				// Living owners remember the cast key of their last hit.
				owner.getPersistentData().m_128356_("UJJC_LAST_HIT_CAST", cast);
			}
		}

		if (modifyBlock && blockDamage > 0.0 && blockPresent && world instanceof Level lvlBlock && !lvlBlock.f_46443_) {
			// blockDamage up to 1 maps to a range of 0.49 and larger values are used as the range:
			// 0.8 gives 0.49, 3 gives 3.
			double effectiveBlockRange = (blockDamage <= 1.0) ? 0.49 : blockDamage;
			CompoundTag pd = owner.getPersistentData();
			// Snapshot the four keys the block step writes (noEffect, BlockRange, BlockDamage,
			// ExtinctionBlock) so they are restored even if the call throws; keys written through
			// tag. or nbt. entries are not restored.
			Snap snap = Snap.capture(pd);
			try {
				pd.m_128347_("BlockRange", effectiveBlockRange);
				// BlockDamage starts at 6 and may be replaced by the blockdamage or extinction
				// entries in breakInfo.
				pd.m_128347_("BlockDamage", 6.0);
				applyBreakInfo(owner, breakInfo);
				// noEffect is forced true unless breakInfo contains a "noeffect=" entry, so a bare
				// noeffect token still ends up true.
				if (!containsKeyIgnoreCase(breakInfo, "noEffect")) {
					pd.m_128379_("noEffect", true);
				}
				if (centerOnlyBlockContact) {
					pd.m_128379_("noEffect", true);
				}
				// The break centre is the integer corner of the contacted block.
				callJjcProcedure("net.mcreator.jujutsucraft.procedures.BlockDestroyAllDirectionProcedure", world, c.breakCenter, owner);
			} finally {
				snap.restore(pd);
			}
		}

		// The entity layer appears only at points where damage was applied.
		if (didHitApplied && pb != null && pb.entity != null && pb.entity.enabled()) {
			spawnParticles(world, owner, shapeCenter, particlePos, tangent, outward, forward, right, up, particleBudget, pb.entity, velocityMode, vX, vY, vZ);
		}

		// Block layer: needs modifyBlock, a block, the 50% roll and a server-side level, then
		// shows once per block per cast key.
		if (modifyBlock && blockPresent && pb != null && pb.block != null && pb.block.enabled() && Math.random() <= BLOCK_CONTACT_PARTICLE_CHANCE && world instanceof Level lvlFx && !lvlFx.f_46443_) {
			BlockPos bp = BlockPos.m_274561_(c.breakCenter.f_82479_, c.breakCenter.f_82480_, c.breakCenter.f_82481_);
			if (!wasBlockFxThisCast(owner, cast, bp)) {
				markBlockFxThisCast(owner, cast, bp);

				spawnParticles(world, owner, shapeCenter, particlePos, tangent, outward, forward, right, up, particleBudget, pb.block, velocityMode, vX, vY, vZ);
			}
		}

		return 1;
	}

	/**
	 * Any failure reads as not shown, so effects may repeat rather than be lost.
	 */
	private static boolean wasBlockFxThisCast(Entity owner, long cast, BlockPos bp) {
		try {
			CompoundTag pd = owner.getPersistentData();
			if (!pd.m_128441_(BLOCK_FX_KEY))
				return false;
			// Entries are keyed by block coordinates and hold the cast key. A block counts as done
			// only when the stored key equals the current one.
			CompoundTag fx = pd.m_128469_(BLOCK_FX_KEY);
			String k = bp.m_123341_() + "," + bp.m_123342_() + "," + bp.m_123343_();
			return fx.m_128441_(k) && fx.m_128454_(k) == cast;
		} catch (Throwable ignored) {
			return false;
		}
	}

	/**
	 * Records the cast key under "cast" and under the block's "x,y,z" entry, then writes the
	 * compound back.
	 */
	private static void markBlockFxThisCast(Entity owner, long cast, BlockPos bp) {
		try {
			CompoundTag pd = owner.getPersistentData();
			// The compound holds the current cast's blocks only: a new cast starts it afresh, so
			// older casts' entries are dropped.
			CompoundTag fx = pd.m_128441_(BLOCK_FX_KEY) ? pd.m_128469_(BLOCK_FX_KEY) : new CompoundTag();
			// A new tick changes the key, so the first mark in that tick replaces the compound.
			if (fx.m_128454_("cast") != cast)
				fx = new CompoundTag();
			fx.m_128356_("cast", cast);
			String k = bp.m_123341_() + "," + bp.m_123342_() + "," + bp.m_123343_();
			fx.m_128356_(k, cast);
			pd.m_128365_(BLOCK_FX_KEY, fx);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Records whether each key existed as well as its value, so restore removes keys that were
	 * absent instead of leaving default values behind.
	 */
	private record Snap(boolean hasNoEffect, boolean noEffect, boolean hasBlockRange, double blockRange, boolean hasBlockDamage, double blockDamage, boolean hasExt, boolean ext) {
		static Snap capture(CompoundTag pd) {
			return new Snap(pd.m_128441_("noEffect"), pd.m_128471_("noEffect"), pd.m_128441_("BlockRange"), pd.m_128459_("BlockRange"), pd.m_128441_("BlockDamage"), pd.m_128459_("BlockDamage"),
					pd.m_128441_("ExtinctionBlock"), pd.m_128471_("ExtinctionBlock"));
		}

		void restore(CompoundTag pd) {
			if (hasNoEffect)
				pd.m_128379_("noEffect", noEffect);
			else
				pd.m_128473_("noEffect");

			if (hasBlockRange)
				pd.m_128347_("BlockRange", blockRange);
			else
				pd.m_128473_("BlockRange");

			if (hasBlockDamage)
				pd.m_128347_("BlockDamage", blockDamage);
			else
				pd.m_128473_("BlockDamage");

			if (hasExt)
				pd.m_128379_("ExtinctionBlock", ext);
			else
				pd.m_128473_("ExtinctionBlock");
		}
	}

	/**
	 * blockPresent is false for air and for accessors that are not a Level; hardness is the
	 * block's destroy value, negative for unbreakable blocks.
	 */
	private record Contact(boolean blockPresent, boolean solidCollision, double hardness, Vec3 blockParticlePos, Vec3 breakCenter, BlockPos blockPos, BlockState blockState) {
	}

	/**
	 * First traces an outline ray from origin to pos ignoring fluids; a hit gives the face point
	 * and that block. Otherwise the block containing pos is used with its centre for particles. An
	 * exception or a non-Level accessor gives a no-contact result at pos.
	 */
	private static Contact resolveContact(LevelAccessor world, Entity owner, Vec3 origin, Vec3 pos) {
		Vec3 particlePos = pos;
		Vec3 breakCenter = new Vec3(pos.f_82479_, pos.f_82480_, pos.f_82481_);
		BlockPos bp = BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
		BlockState bs = null;

		try {
			if (world instanceof Level lvl) {
				BlockHitResult hit = lvl.m_45547_(new ClipContext(origin, pos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, owner));
				if (hit != null && hit.m_6662_() == HitResult.Type.BLOCK) {
					BlockPos bpHit = hit.m_82425_();
					BlockState bsHit = lvl.m_8055_(bpHit);
					particlePos = hit.m_82450_();
					breakCenter = new Vec3(bpHit.m_123341_(), bpHit.m_123342_(), bpHit.m_123343_());
					boolean hasBlock = !bsHit.m_60795_();
					// Solid means a non-empty collision shape, so passable blocks such as plants
					// are present but not solid.
					boolean solid = hasBlock && !bsHit.m_60812_(lvl, bpHit).m_83281_();
					double hardness = bsHit.m_60800_(lvl, bpHit);
					return new Contact(hasBlock, solid, hardness, particlePos, breakCenter, bpHit, bsHit);
				}

				BlockPos bpHere = BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
				BlockState bsHere = lvl.m_8055_(bpHere);
				boolean hasBlock = !bsHere.m_60795_();
				// Example: pos (3.7, 64.2, -1.4) lies in block (3, 64, -2), whose centre is (3.5,
				// 64.5, -1.5).
				particlePos = new Vec3(bpHere.m_123341_() + 0.5, bpHere.m_123342_() + 0.5, bpHere.m_123343_() + 0.5);
				breakCenter = new Vec3(bpHere.m_123341_(), bpHere.m_123342_(), bpHere.m_123343_());
				boolean solid = hasBlock && !bsHere.m_60812_(lvl, bpHere).m_83281_();
				double hardness = bsHere.m_60800_(lvl, bpHere);
				return new Contact(hasBlock, solid, hardness, particlePos, breakCenter, bpHere, bsHere);
			}
		} catch (Throwable ignored) {
		}

		return new Contact(false, false, 0.0, particlePos, breakCenter, bp, bs);
	}

	/**
	 * Finds a static execute(LevelAccessor, double, double, double, Entity) by class name and
	 * invokes it; a missing class or method, or an exception inside the procedure, is ignored.
	 */
	private static void callJjcProcedure(String className, LevelAccessor world, Vec3 pos, Entity entity) {
		try {
			Class<?> clazz = Class.forName(className);
			Method m = clazz.getMethod("execute", LevelAccessor.class, double.class, double.class, double.class, Entity.class);
			m.invoke(null, world, pos.f_82479_, pos.f_82480_, pos.f_82481_, entity);
		} catch (Throwable ignored) {
		}
	}

	private static void spawnParticles(LevelAccessor world, Entity owner, Vec3 shapeCenter, Vec3 pos, Vec3 tangent, Vec3 outward, Vec3 forward, Vec3 right, Vec3 up, int[] particleBudget,
			ParticleParams pp, String velocityMode, double vX, double vY, double vZ) {
		// Does nothing for disabled params or an exhausted budget.
		if (pp == null || !pp.enabled() || particleBudget == null || particleBudget.length == 0 || particleBudget[0] <= 0)
			return;

		// Count per point is clamped to 0..40, matching the estimate behind the point cap.
		int count = Math.min(40, Math.max(0, pp.count));
		if (count <= 0) {
			return;
		}
		// The seeded generator only drives CHAOS/RANDOM velocity, while positional spread uses
		// Math.random(); the seed mixes entity id, tick and position, so different points usually
		// get different streams.
		long seed = (long) owner.m_19879_() * 1315423911L ^ (long) owner.f_19797_;
		seed ^= Double.doubleToLongBits(pos.f_82479_ * 31.7 + pos.f_82480_ * 57.3 + pos.f_82481_ * 91.9);
		Random rng = new Random(seed);

		String vm = (velocityMode == null) ? "NONE" : velocityMode.trim().toUpperCase(Locale.ROOT);
		boolean chaosRequested = vm.contains("CHAOS") || vm.contains("RANDOM");
		for (int i2 = 0; i2 < count && particleBudget[0] > 0; i2++) {
			// Spread is uniform within ±dx, ±dy and ±dz of the position.
			double rx = (Math.random() * 2.0 - 1.0) * pp.dx;
			double ry = (Math.random() * 2.0 - 1.0) * pp.dy;
			double rz = (Math.random() * 2.0 - 1.0) * pp.dz;
			double sx = pos.f_82479_ + rx;
			double sy = pos.f_82480_ + ry;
			double sz = pos.f_82481_ + rz;

			// Velocity is computed per particle, so chaotic modes vary between particles at one
			// point.
			Vec3 vel = computeVelocityFixed(vm, pp.speed, tangent, outward, forward, right, up, vX, vY, vZ, shapeCenter, pos, chaosRequested ? rng : null);

			callVelocityParticleGenerator(world, sx, sy, sz, vel.f_82479_, vel.f_82480_, vel.f_82481_, pp.id);
			// The budget is charged even when the id is invalid and nothing appears.
			particleBudget[0]--;
		}
	}

	/**
	 * A client-side level adds the particle directly; otherwise the id and velocity go to
	 * GeneratorParticlesProcedure.
	 */
	private static void callVelocityParticleGenerator(LevelAccessor world, double px, double py, double pz, double vx, double vy, double vz, String particleId) {
		if (particleId == null || particleId.isBlank() || particleId.equalsIgnoreCase("none"))
			return;

		if (world instanceof Level lvl && lvl.f_46443_) {
			try {
				String raw = particleId.trim().toLowerCase(Locale.ROOT);
				String s = raw.replace("minecraft:", "");
				// Syntax "dust(r,g,b,scale)", e.g. dust(255,128,0,1.5) gives colour (1.0, 0.502,
				// 0) at scale 1.5; fewer than four numbers fall through to the registry lookup.
				if (s.startsWith("dust(") && s.endsWith(")")) {
					String body = s.substring("dust(".length(), s.length() - 1);
					String[] parts = body.split("\\s*,\\s*");
					if (parts.length >= 4) {
						float r = Float.parseFloat(parts[0]);
						float g = Float.parseFloat(parts[1]);
						float b = Float.parseFloat(parts[2]);
						float scale = Float.parseFloat(parts[3]);
						// Colour components above 1 are treated as 0-255 values
						boolean is255 = (r > 1f) || (g > 1f) || (b > 1f);
						float div = is255 ? 255f : 1f;
						DustParticleOptions opt = new DustParticleOptions(new Vector3f(r / div, g / div, b / div), scale);
						lvl.m_6493_(opt, true, px, py, pz, vx, vy, vz);
						return;
					}
				}
				// Ids without a namespace get "minecraft:"; only simple particle types are drawn
				// here and other types are skipped.
				if (!raw.contains(":"))
					raw = "minecraft:" + raw;
				ResourceLocation id = ResourceLocation.m_135820_(raw);
				if (id == null)
					return;

				ParticleType<?> type = BuiltInRegistries.f_257034_.m_7745_(id);
				if (type instanceof SimpleParticleType sp) {
					lvl.m_6493_(sp, true, px, py, pz, vx, vy, vz);
				}
			} catch (Throwable ignored) {
			}
			return;
		}

		try {
			GeneratorParticlesProcedure.execute(world, px, py, pz, vx, vy, vz, particleId);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Normalises the mode name, derives a base velocity from the frame vectors and then optionally
	 * blends in randomness. CUSTOM_WORLD, CUSTOM_LOCAL and STOP are aliases for CUSTOM, LOCAL and
	 * NONE; unknown names give zero velocity.
	 */
	private static Vec3 computeVelocityFixed(String vmRaw, double speedIn, Vec3 tangent, Vec3 outward, Vec3 forward, Vec3 right, Vec3 up, double vX, double vY, double vZ,
			Vec3 originCenterForOutward, Vec3 samplePos, Random rngOrNull) {

		String vm = (vmRaw == null) ? "NONE" : vmRaw.trim().toUpperCase(Locale.ROOT);

		if (vm.equals("CUSTOM_WORLD"))
			vm = "CUSTOM";
		if (vm.equals("CUSTOM_LOCAL"))
			vm = "LOCAL";
		if (vm.equals("STOP"))
			vm = "NONE";

		boolean chaos = vm.contains("CHAOS") || vm.contains("RANDOM");
		// Any CHAOS/RANDOM marker but TANGENT_CHAOS's own is stripped to find the base mode, and
		// chaos is applied afterwards. A bare "CHAOS" becomes NONE, so the result is a random
		// direction.
		String base = vm.equals("TANGENT_CHAOS") ? vm : vm.replace("_CHAOS", "").replace("_RANDOM", "").replace("CHAOS", "").replace("RANDOM", "").trim();
		// Example: OUTWARD_CHAOS gives base OUTWARD with chaos on, while TANGENT_CHAOS keeps its
		// own branch and still gets the chaos blend afterwards.
		if (base.isEmpty())
			base = "NONE";

		double speed = speedIn;
		// Speed falls back to the length of (vX, vY, vZ) and then to 0.15: speedIn 0 with (3, 4,
		// 0) gives 5.
		if (Math.abs(speed) <= EPS) {
			speed = Math.sqrt(vX * vX + vY * vY + vZ * vZ);
		}
		if (Math.abs(speed) <= EPS)
			speed = 0.15;

		Vec3 baseVel = Vec3.f_82478_;

		switch (base) {
			case "CUSTOM" :
				// CUSTOM uses vX, vY and vZ as given and ignores speed.
				baseVel = new Vec3(vX, vY, vZ);
				break;
			case "LOCAL" : {
				// LOCAL maps (vX, vY, vZ) onto right, up and forward and rescales to speed, so
				// only their direction matters.
				Vec3 v = safeNorm(right, new Vec3(1, 0, 0)).m_82490_(vX).m_82549_(safeNorm(up, new Vec3(0, 1, 0)).m_82490_(vY)).m_82549_(safeNorm(forward, new Vec3(0, 0, 1)).m_82490_(vZ));
				baseVel = safeScale(v, speed);
				break;
			}
			case "FORWARD" :
				baseVel = safeScale(forward, speed);
				break;
			case "BACKWARD" :
				baseVel = safeScale(forward, -speed);
				break;
			case "UP" :
				baseVel = safeScale(up, speed);
				break;
			case "DOWN" :
				baseVel = safeScale(up, -speed);
				break;
			case "RIGHT" :
				baseVel = safeScale(right, speed);
				break;
			case "LEFT" :
				baseVel = safeScale(right, -speed);
				break;

			case "OUTWARD" :
				baseVel = safeScale(outward, speed);
				break;
			case "INWARD" :
				baseVel = safeScale(outward, -speed);
				break;

			case "TANGENT" : {
				Vec3 t = (tangent == null || tangent.m_82556_() < EPS) ? anyPerpUnit(outward) : tangent;
				baseVel = safeScale(t, speed);
				break;
			}

			case "TANGENT_LIFT" : {
				Vec3 t = (tangent == null || tangent.m_82556_() < EPS) ? anyPerpUnit(outward) : tangent;
				Vec3 tu = safeNorm(t, anyPerpUnit(outward));
				Vec3 uu = safeNorm(up, new Vec3(0, 1, 0));
				// Adds vY units of up to the unit tangent before rescaling; with a horizontal
				// tangent, vY 1 tilts it 45 degrees upward.
				Vec3 mix = tu.m_82549_(uu.m_82490_(vY));
				baseVel = safeScale(mix, speed);
				break;
			}

			case "TANGENT_GYRE" : {
				Vec3 n = safeNorm(outward, new Vec3(0, 1, 0));
				// The tangent is flattened onto the plane normal to outward, then 0.35 of it is
				// mixed with w of the perpendicular in-plane direction; vY 0 keeps the plain
				// tangent.
				Vec3 t0 = (tangent == null || tangent.m_82556_() < EPS) ? anyPerpUnit(n) : projectOntoPlane(tangent, n);
				t0 = safeNorm(t0, anyPerpUnit(n));
				Vec3 tperp = safeNorm(n.m_82537_(t0), anyPerpUnit(n));
				double w = Math.max(-1.0, Math.min(1.0, vY));
				Vec3 tg = safeNorm(t0.m_82490_(0.35).m_82549_(tperp.m_82490_(w)), t0);
				baseVel = tg.m_82490_(speed);
				break;
			}

			case "TANGENT_CHAOS" : {
				Random r = (rngOrNull != null) ? rngOrNull : new Random(System.nanoTime());
				Vec3 n = safeNorm(outward, new Vec3(0, 1, 0));
				Vec3 t0 = (tangent == null || tangent.m_82556_() < EPS) ? anyPerpUnit(n) : projectOntoPlane(tangent, n);
				t0 = safeNorm(t0, anyPerpUnit(n));
				Vec3 tperp = safeNorm(n.m_82537_(t0), anyPerpUnit(n));
				// The direction turns within the tangent plane by a flow angle, a smooth function
				// of position and wall-clock time, plus up to ±0.75 radians of jitter.
				double time = System.nanoTime() * 1.0e-9;
				double flow = Math.sin((samplePos.f_82479_ * 1.7) + (samplePos.f_82480_ * 1.1) + (samplePos.f_82481_ * 1.3) + (time * 2.0))
						+ Math.cos((samplePos.f_82479_ * 1.2) - (samplePos.f_82480_ * 1.6) + (samplePos.f_82481_ * 0.9) - (time * 1.4));
				double jitter = (r.nextDouble() * 2.0 - 1.0) * 0.75;
				double a = flow + jitter;
				Vec3 tg = safeNorm(t0.m_82490_(Math.cos(a)).m_82549_(tperp.m_82490_(Math.sin(a))), t0);
				baseVel = tg.m_82490_(speed);
				break;
			}

			case "SPHERE" : {
				Random r = (rngOrNull != null) ? rngOrNull : new Random(System.nanoTime());
				baseVel = randomUnit(r).m_82490_(speed);
				break;
			}

			case "FORWARD_OSC" : {
				// The lateral direction circles through right and up at vX Hz (default 1.5) of
				// wall-clock time, weighted by vY; vY 0 points straight forward.
				double t = System.nanoTime() * 1.0e-9;
				double hz = (Math.abs(vX) > EPS) ? Math.abs(vX) : 1.5;
				double w = Math.max(0.0, vY);
				double ang = (2.0 * Math.PI * hz) * t;

				Vec3 lateral = right.m_82490_(Math.sin(ang)).m_82549_(up.m_82490_(Math.cos(ang)));
				Vec3 dir = safeNorm(forward.m_82549_(lateral.m_82490_(w)), forward);
				baseVel = dir.m_82490_(speed);
				break;
			}

			case "OUTWARD_PULSE" : {
				double t = System.nanoTime() * 1.0e-9;
				double amp = clamp01(Math.abs(vY));
				double hz = (Math.abs(vX) > EPS) ? Math.abs(vX) : 2.0;
				// Speed pulses between (1 − amp) and (1 + amp) times speed at vX Hz (default 2);
				// vY 0.5 gives 0.5× to 1.5×.
				double g = 1.0 + amp * Math.sin((2.0 * Math.PI * hz) * t);
				Vec3 dir = safeNorm(outward, new Vec3(0, 0, 1));
				baseVel = dir.m_82490_(speed * g);
				break;
			}

			case "ORBIT" : {
				double t = System.nanoTime() * 1.0e-9;
				double hz = (Math.abs(vX) > EPS) ? Math.abs(vX) : 1.0;
				double ang = (2.0 * Math.PI * hz) * t;
				Vec3 tdir = safeNorm(right.m_82490_(Math.cos(ang)).m_82549_(up.m_82490_(Math.sin(ang))), right);
				double out = clamp01(Math.abs(vY));
				// 0.65 forward plus a rotating right/up part of 0.35 to 0.85 (set by |vY|),
				// turning at vX Hz (default 1).
				Vec3 dir = safeNorm(forward.m_82490_(0.65).m_82549_(tdir.m_82490_(0.35 + out * 0.50)), forward);
				baseVel = dir.m_82490_(speed);
				break;
			}

			case "VORTEX" : {
				double swirl = clamp01(Math.abs(vX));
				double radial = Math.max(-1.0, Math.min(1.0, vY));
				Vec3 swirlDir = safeNorm(right, new Vec3(1, 0, 0));
				// vX mixes the fixed right axis against forward (0 all forward, 1 all right) and
				// vY adds up to ±0.5 of outward.
				Vec3 dir = safeNorm(swirlDir.m_82490_(swirl).m_82549_(forward.m_82490_(1.0 - swirl)).m_82549_(outward.m_82490_(radial * 0.50)), forward);
				baseVel = dir.m_82490_(speed);
				break;
			}

			case "SURFACE_SLIDE" : {
				Vec3 seed = new Vec3(vX, vY, vZ);
				// (vX, vY, vZ) with its outward component removed, rescaled to speed; a vector
				// parallel to outward gives zero.
				Vec3 slide = projectOntoPlane(seed, outward);
				baseVel = safeScale(slide, speed);
				break;
			}

			default :
				baseVel = Vec3.f_82478_;
				break;
		}

		if (!chaos)
			return baseVel;

		// Blend the base direction with a random unit vector, keeping the magnitude
		Random r = (rngOrNull != null) ? rngOrNull : new Random(System.nanoTime());
		// chaosAmt also comes from vX, so modes that read vX as frequency or swirl share that
		// value for the blend; 0 means 0.35.
		double chaosAmt = clamp01(Math.abs(vX));
		if (chaosAmt <= EPS)
			chaosAmt = 0.35;

		double mag = baseVel.m_82553_();
		// A zero base, such as NONE, becomes a random direction at speed.
		if (mag <= EPS)
			return randomUnit(r).m_82490_(speed);

		Vec3 unit = baseVel.m_82490_(1.0 / mag);
		Vec3 rnd = randomUnit(r);

		// Linear mix of the base unit and a random unit by chaosAmt, renormalised and restored to
		// the base magnitude, so 0.35 stays mostly on the base direction.
		Vec3 mixed = unit.m_82490_(1.0 - chaosAmt).m_82549_(rnd.m_82490_(chaosAmt));
		mixed = safeNorm(mixed, unit);
		return mixed.m_82490_(mag);
	}

	/**
	 * Rescales to length s; null or near-zero input gives zero rather than an arbitrary direction.
	 */
	private static Vec3 safeScale(Vec3 v, double s) {
		if (v == null)
			return Vec3.f_82478_;
		double m2 = v.m_82556_();
		if (m2 < 1.0e-12)
			return Vec3.f_82478_;
		return v.m_82490_(1.0 / Math.sqrt(m2)).m_82490_(s);
	}

	/**
	 * A uniform height in [-1, 1], placed in y, with uniform azimuth spreads directions evenly
	 * over the sphere.
	 */
	private static Vec3 randomUnit(Random r) {
		double z = r.nextDouble() * 2.0 - 1.0;
		double a = r.nextDouble() * Math.PI * 2.0;
		double rxy = Math.sqrt(Math.max(0.0, 1.0 - z * z));
		return new Vec3(rxy * Math.cos(a), z, rxy * Math.sin(a));
	}

	/**
	 * Three independent layers: base at every point, entity where damage was applied, block on
	 * block contact.
	 */
	private static final class ParticleBundle {
		final ParticleParams base;
		final ParticleParams entity;
		final ParticleParams block;

		private ParticleBundle(ParticleParams base, ParticleParams entity, ParticleParams block) {
			this.base = base;
			this.entity = entity;
			this.block = block;
		}

		/**
		 * Example: "minecraft:flame;count=5|block:smoke;count=2;center" gives base minecraft:flame
		 * ×5, since "minecraft" is not a layer name and the whole section becomes the spec, and
		 * block smoke ×2 centre-only. A later section for a layer replaces an earlier one, and
		 * unnamed layers stay disabled.
		 */
		static ParticleBundle parse(String particleInfo, double defaultSpeed) {
			if (particleInfo == null || particleInfo.isBlank()) {
				ParticleParams none = new ParticleParams("none", 0, 0, 0, 0, 0, false);
				return new ParticleBundle(none, none, none);
			}
			ParticleParams base = new ParticleParams("none", 0, 0, 0, 0, 0, false);
			ParticleParams ent = new ParticleParams("none", 0, 0, 0, 0, 0, false);
			ParticleParams blk = new ParticleParams("none", 0, 0, 0, 0, 0, false);

			// Sections separated by '|', each optionally prefixed with "base:", "entity:" or "block:"
			String[] sections = particleInfo.split("\\|");
			for (String sec : sections) {
				String s = sec.trim();
				if (s.isEmpty())
					continue;

				String key = "base";
				String spec = s;

				int idx = s.indexOf(':');
				if (idx > 0) {
					String maybeKey = s.substring(0, idx).trim().toLowerCase(Locale.ROOT);
					String rest = s.substring(idx + 1);
					if (maybeKey.equals("base") || maybeKey.equals("entity") || maybeKey.equals("block")) {
						key = maybeKey;
						spec = rest;
					}
				}

				ParticleParams pp = ParticleParams.parseSpec(spec, defaultSpeed);
				switch (key) {
					case "entity" :
						ent = pp;
						break;
					case "block" :
						blk = pp;
						break;
					default :
						base = pp;
						break;
				}
			}
			return new ParticleBundle(base, ent, blk);
		}
	}

	private record ParticleParams(String id, int count, double dx, double dy, double dz, double speed, boolean centerOnly) {
		/**
		 * Needs a non-blank id other than "none" and a positive count.
		 */
		boolean enabled() {
			return id != null && !id.isBlank() && !id.equalsIgnoreCase("none") && count > 0;
		}

		/**
		 * Format "id;key=value;...": count is rounded, dx/dy/dz set the spread, speed defaults to
		 * defaultSpeed, and center may be a bare token or center=true. Unknown keys and
		 * unparseable numbers are ignored, and count is floored at 0.
		 */
		static ParticleParams parseSpec(String particleInfo, double defaultSpeed) {
			if (particleInfo == null || particleInfo.isBlank())
				return new ParticleParams("none", 0, 0, 0, 0, 0, false);
			String[] parts = particleInfo.split(";");
			String id = parts[0].trim();

			int count = 1;
			double dx = 0, dy = 0, dz = 0;
			double speed = defaultSpeed;
			boolean centerOnly = false;
			for (int i = 1; i < parts.length; i++) {
				String token = parts[i].trim();
				if (token.isEmpty())
					continue;
				if (!token.contains("=")) {
					if (token.equalsIgnoreCase("center") || token.equalsIgnoreCase("centre"))
						centerOnly = true;
					continue;
				}
				String[] kv = token.split("=", 2);
				if (kv.length != 2)
					continue;
				String k = kv[0].trim().toLowerCase(Locale.ROOT);
				String v = kv[1].trim();
				try {
					switch (k) {
						case "count" :
							count = (int) Math.round(Double.parseDouble(v));
							break;
						case "dx" :
							dx = Double.parseDouble(v);
							break;
						case "dy" :
							dy = Double.parseDouble(v);
							break;
						case "dz" :
							dz = Double.parseDouble(v);
							break;
						case "speed" :
							speed = Double.parseDouble(v);
							break;
						case "center" :
						case "centre" :
							centerOnly = isTrue(v.toLowerCase(Locale.ROOT));
							break;
					}
				} catch (NumberFormatException ignored) {
				}
			}
			return new ParticleParams(id, Math.max(0, count), dx, dy, dz, speed, centerOnly);
		}
	}

	/**
	 * Applies ';'-separated entries to persistent data: blockdamage and blockrange numbers,
	 * extinction flags (true also sets BlockDamage to 99999), noeffect, and tag./nbt. entries with
	 * inferred type; later entries overwrite earlier ones.
	 */
	private static void applyBreakInfo(Entity ent, String breakInfo) {
		if (breakInfo == null || breakInfo.isBlank())
			return;
		String[] parts = breakInfo.split(";");
		for (String p : parts) {
			String token = p.trim();
			if (token.isEmpty())
				continue;

			if (!token.contains("=")) {
				if (token.equalsIgnoreCase("noeffect")) {
					ent.getPersistentData().m_128379_("noEffect", true);
				}
				continue;
			}

			String[] kv = token.split("=", 2);
			if (kv.length != 2)
				continue;

			String k = kv[0].trim().toLowerCase(Locale.ROOT);
			String vRaw = kv[1].trim();
			String v = vRaw.toLowerCase(Locale.ROOT);

			if (k.equals("blockdamage")) {
				putDoubleSafe(ent, "BlockDamage", vRaw);
			} else if (k.equals("blockrange")) {
				putDoubleSafe(ent, "BlockRange", vRaw);
			} else if (k.equals("extinction") || k.equals("extinctionblock") || k.equals("extinction_block")) {
				boolean b = isTrue(v);
				ent.getPersistentData().m_128379_("ExtinctionBlock", b);
				if (b)
					ent.getPersistentData().m_128347_("BlockDamage", 99999.0);
			} else if (k.equals("noeffect")) {
				ent.getPersistentData().m_128379_("noEffect", isTrue(v));
			} else if (k.startsWith("tag.") || k.startsWith("nbt.")) {
				// Keys are lower-cased before this, so "tag.MyFlag=1" stores under "myflag".
				putAuto(ent, k.substring(4), vRaw);
			}
		}
	}

	/**
	 * Expects an already lower-cased value.
	 */
	private static boolean isTrue(String v) {
		return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("y") || v.equals("on");
	}

	/**
	 * Inference order is boolean words first, so "1" and "0" become booleans rather than numbers,
	 * then double, then string.
	 */
	private static void putAuto(Entity ent, String key, String vRaw) {
		try {
			String v = (vRaw == null) ? "" : vRaw.trim();
			String vl = v.toLowerCase(Locale.ROOT);

			if (isTrue(vl)) {
				ent.getPersistentData().m_128379_(key, true);
				return;
			}
			if (vl.equals("false") || vl.equals("0") || vl.equals("off") || vl.equals("no") || vl.equals("n")) {
				ent.getPersistentData().m_128379_(key, false);
				return;
			}

			try {
				double dv = Double.parseDouble(v);
				ent.getPersistentData().m_128347_(key, dv);
				return;
			} catch (Exception ignored) {
			}

			ent.getPersistentData().m_128359_(key, v);
		} catch (Exception ignored) {
		}
	}

	/**
	 * An unparseable value leaves the key untouched.
	 */
	private static void putDoubleSafe(Entity ent, String key, String vRaw) {
		try {
			double dv = Double.parseDouble(vRaw);
			ent.getPersistentData().m_128347_(key, dv);
		} catch (Exception ignored) {
		}
	}

	/**
	 * The first entry with a matching key decides; any value outside the true words reads as
	 * false, not as the default.
	 */
	private static boolean getBooleanKey(String damageInfo, String key, boolean def) {
		if (damageInfo == null || damageInfo.isBlank() || key == null || key.isBlank())
			return def;
		String k = key.trim().toLowerCase(Locale.ROOT);
		String[] parts = damageInfo.split(";");
		for (String p : parts) {
			String s = p.trim();
			if (s.isEmpty())
				continue;
			int eq = s.indexOf('=');
			if (eq <= 0)
				continue;
			String kk = s.substring(0, eq).trim().toLowerCase(Locale.ROOT);
			if (!kk.equals(k))
				continue;
			String vv = s.substring(eq + 1).trim().toLowerCase(Locale.ROOT);
			return vv.equals("true") || vv.equals("1") || vv.equals("yes") || vv.equals("on") || vv.equals("y");
		}
		return def;
	}

	/**
	 * The first matching key decides; an unparseable value returns def instead of searching
	 * further.
	 */
	private static double getDoubleKey(String damageInfo, String key, double def) {
		if (damageInfo == null || damageInfo.isBlank() || key == null || key.isBlank())
			return def;
		String k = key.trim().toLowerCase(Locale.ROOT);
		String[] parts = damageInfo.split(";");
		for (String p : parts) {
			String s = p.trim();
			if (s.isEmpty())
				continue;
			int eq = s.indexOf('=');
			if (eq <= 0)
				continue;
			String kk = s.substring(0, eq).trim().toLowerCase(Locale.ROOT);
			if (!kk.equals(k))
				continue;
			String vv = s.substring(eq + 1).trim();
			try {
				return Double.parseDouble(vv);
			} catch (Exception ignored) {
				return def;
			}
		}
		return def;
	}

	/**
	 * Substring search for "key=", so a bare token without '=' does not count.
	 */
	private static boolean containsKeyIgnoreCase(String breakInfo, String key) {
		if (breakInfo == null || breakInfo.isBlank() || key == null || key.isBlank())
			return false;
		String needle = key.trim().toLowerCase(Locale.ROOT) + "=";
		return breakInfo.toLowerCase(Locale.ROOT).contains(needle);
	}

	private enum ShapeMode {
		POINT, ARC, ARC_SWEEP, RING, BEAM, BURST, CONE, CYLINDER, SPIRAL, WAVE, SPHERE, DISC, BOX, CAPSULE, LIGHTNING;

		/**
		 * Names match case-insensitively after trimming; anything else becomes POINT.
		 */
		static ShapeMode from(String s) {
			if (s == null)
				return POINT;
			String k = s.trim().toUpperCase(Locale.ROOT);
			try {
				return ShapeMode.valueOf(k);
			} catch (Exception ignored) {
				return POINT;
			}
		}
	}

	// Rodrigues rotation of v around axis
	private static Vec3 rotateAround(Vec3 v, Vec3 axis, double angleRad) {
		// A zero axis falls back to +Y.
		Vec3 k = safeNorm(axis, new Vec3(0, 1, 0));
		double cos = Math.cos(angleRad), sin = Math.sin(angleRad);
		return v.m_82490_(cos).m_82549_(k.m_82537_(v).m_82490_(sin)).m_82549_(k.m_82490_(k.m_82526_(v) * (1.0 - cos)));
	}

	/**
	 * Removes the component along the unit normal; the result is not normalised and is zero when v
	 * is parallel to the normal.
	 */
	private static Vec3 projectOntoPlane(Vec3 v, Vec3 planeNormal) {
		Vec3 n = safeNorm(planeNormal, new Vec3(0, 1, 0));
		double d = v.m_82526_(n);
		return v.m_82546_(n.m_82490_(d));
	}

	/**
	 * Crosses with X unless n lies mostly along X, then with Y; e.g. n = (1,0,0) gives
	 * (1,0,0)×(0,1,0) = (0,0,1).
	 */
	private static Vec3 anyPerpUnit(Vec3 n) {
		Vec3 nn = safeNorm(n, new Vec3(1, 0, 0));
		Vec3 a = Math.abs(nn.f_82479_) < 0.5 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
		Vec3 perp = nn.m_82537_(a);
		if (perp.m_82556_() < EPS) {
			perp = nn.m_82537_(new Vec3(0, 0, 1));
		}
		return safeNorm(perp, new Vec3(1, 0, 0));
	}

	/**
	 * Scales down only when longer than maxLen; shorter vectors and those with squared length
	 * below EPS pass unchanged.
	 */
	private static Vec3 clampLen(Vec3 v, double maxLen) {
		if (v == null)
			return Vec3.f_82478_;
		double m2 = v.m_82556_();
		double M = Math.max(0.0, maxLen);
		double M2 = M * M;
		if (m2 <= M2 || m2 < EPS)
			return v;
		return v.m_82490_(M / Math.sqrt(m2));
	}

	/**
	 * Null or length below 1e-6 returns the fallback as given, without normalising it.
	 */
	private static Vec3 safeNorm(Vec3 v, Vec3 fallback) {
		if (v == null)
			return fallback;
		double m = v.m_82553_();
		if (m < 1.0e-6)
			return fallback;
		return v.m_82490_(1.0 / m);
	}

	/**
	 * Accepts only FORWARD, UP, RIGHT and SCREEN, case-insensitively; anything else returns def.
	 */
	private static String normAxis(String a, String def) {
		if (a == null || a.isBlank())
			return def;
		String k = a.trim().toUpperCase(Locale.ROOT);
		return switch (k) {
			case "FORWARD", "UP", "RIGHT", "SCREEN" -> k;
			default -> def;
		};
	}

	private static double clamp01(double t) {
		if (t <= 0)
			return 0;
		if (t >= 1)
			return 1;
		return t;
	}

	/**
	 * Spacing at or below EPS means 0.5 and is raised to at least 0.05; a zero radius returns the
	 * fallback, never less than 6.
	 */
	private static int circleCount(double radius, double step, int fallback) {
		double r = Math.max(0.0, radius);
		if (r <= 0)
			return Math.max(6, fallback);
		double s = (step > EPS ? step : 0.5);
		double circ = 2.0 * Math.PI * r;
		int n = (int) Math.ceil(circ / Math.max(0.05, s));
		return Math.max(6, Math.max(fallback, n));
	}

	/**
	 * Living entities use their eye position; others use a point 75% of their bounding-box height
	 * above their position.
	 */
	private static Vec3 getDefaultOrigin(Entity entity) {
		if (entity instanceof LivingEntity le) {
			return le.m_146892_();
		}
		return entity.m_20182_().m_82520_(0.0, entity.m_20206_() * 0.75, 0.0);
	}
}
