// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
	private final MeshDefinition mesh;

	private LayerDefinition(MeshDefinition mesh) {
		this.mesh = mesh;
	}

	// create(mesh, textureWidth, textureHeight)
	public static LayerDefinition m_171565_(MeshDefinition mesh, int texWidth, int texHeight) {
		// Drops the texture size, which Minecraft keeps for UV baking.
		return new LayerDefinition(mesh);
	}

	// bakeRoot
	public ModelPart m_171564_() {
		return mesh.m_171576_().standinBake();
	}
}
