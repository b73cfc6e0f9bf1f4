// Stand-in for the Kleiders player renderer: a plain replacement with only the members the mod calls, for building and testing the mod here.
package com.kleiders.kleidersplayerrenderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

// Draws a model (posed by the caller) with a texture over a player.
public class KleidersPlayerAnimatedRenderer implements KleidersIgnoreCancel {
	private final ResourceLocation texture;
	private final EntityModel<AbstractClientPlayer> model;

	@SuppressWarnings("unchecked")
	public KleidersPlayerAnimatedRenderer(EntityRendererProvider.Context context, ResourceLocation texture, EntityModel<?> model) {
		this.texture = texture;
		this.model = (EntityModel<AbstractClientPlayer>) model;
	}

	public void render(AbstractClientPlayer player, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
		model.m_7695_(pose, buffers.m_6299_(RenderType.m_110470_(texture)), light, LivingEntityRenderer.m_115338_(player, 0), 1f, 1f, 1f, 1f);
	}
}
