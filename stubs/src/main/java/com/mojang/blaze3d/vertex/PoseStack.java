// Stand-in for Minecraft 1.20.1 (Blaze3D): a plain replacement with only the members the mod calls, for building and testing the mod here.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.addLast(new Pose(new Matrix4f(), new Matrix3f()));
	}

	// pushPose
	public void m_85836_() {
		Pose p = poses.getLast();
		poses.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
	}

	// popPose
	public void m_85849_() {
		poses.removeLast();
	}

	// translate
	public void m_252880_(float x, float y, float z) {
		poses.getLast().pose.translate(x, y, z);
	}

	public void m_85837_(double x, double y, double z) {
		m_252880_((float) x, (float) y, (float) z);
	}

	// scale
	public void m_85841_(float x, float y, float z) {
		poses.getLast().pose.scale(x, y, z);
		// Normals get the same factors as the pose here; Minecraft instead leaves them unchanged
		// for a positive uniform scale and otherwise uses inverse factors.
		poses.getLast().normal.scale(x, y, z);
	}

	// mulPose
	public void m_252781_(Quaternionf q) {
		poses.getLast().pose.rotate(q);
		poses.getLast().normal.rotate(q);
	}

	// last
	public Pose m_85850_() {
		return poses.getLast();
	}

	public static final class Pose {
		final Matrix4f pose;
		final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) {
			this.pose = pose;
			this.normal = normal;
		}

		public Matrix4f m_252922_() {
			return pose;
		}

		public Matrix3f m_252943_() {
			return normal;
		}
	}
}
