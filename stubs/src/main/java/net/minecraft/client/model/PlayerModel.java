// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
	public PlayerModel(ModelPart root, boolean slim) {
		// Ignores slim and reads no sleeve, jacket, trouser, ear or cloak parts, which Minecraft
		// takes from the root.
		super(root);
	}

	// createMesh: slim arms sit half a pixel lower
	public static MeshDefinition m_170825_(CubeDeformation deformation, boolean slim) {
		MeshDefinition mesh = HumanoidModel.m_170681_(deformation, 0);
		float armY = slim ? 2.5f : 2f;
		mesh.m_171576_().m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5, armY, 0));
		mesh.m_171576_().m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5, armY, 0));
		return mesh;
	}
}
