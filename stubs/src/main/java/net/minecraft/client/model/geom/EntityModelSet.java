// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.model.geom;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
	// bakeLayer: a fresh part tree from the definition registered for the layer
	public ModelPart m_171103_(ModelLayerLocation layer) {
		Supplier<LayerDefinition> definition = Minecraft.standinLayerDefinitions.get(layer);
		if (definition == null)
			throw new IllegalArgumentException("No model for layer " + layer);
		// Runs the supplier on each bake; Minecraft bakes from definitions collected on resource
		// reload.
		return definition.get().m_171564_();
	}
}
