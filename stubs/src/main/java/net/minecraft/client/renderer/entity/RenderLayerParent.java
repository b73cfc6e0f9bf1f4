// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

/**
 * Minecraft's version also gives the texture location.
 */
public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
	// getModel
	M m_7200_();
}
