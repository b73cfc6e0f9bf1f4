/*
 * Draws ExplosionEntity with the ModelGreatFireBall model. The base texture returned for the
 * entity is nothing.png. An added render layer draws the same model a second time with
 * blue_trans.png through RenderType.m_110488_, so the visible look comes from that layer. m_5933_
 * returns false for every entity.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelGreatFireBall;
import net.mcreator.jujutsucraftaddonrevamped.entity.ExplosionEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class ExplosionRenderer extends MobRenderer<ExplosionEntity, ModelGreatFireBall<ExplosionEntity>> {
	public ExplosionRenderer(EntityRendererProvider.Context context) {
		// The model is baked from the context with ModelGreatFireBall.LAYER_LOCATION, and 0.5f is
		// the shadow radius passed to MobRenderer.
		super(context, new ModelGreatFireBall<>(context.m_174023_(ModelGreatFireBall.LAYER_LOCATION)), 0.5f);
		this.m_115326_(new RenderLayer<ExplosionEntity, ModelGreatFireBall<ExplosionEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = ResourceLocation.parse("jujutsu_craft_addon_revamped:textures/entities/blue_trans.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, ExplosionEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110488_(LAYER_TEXTURE));
				// All four colour multipliers are 1f, leaving the layer texture's colours
				// unchanged; the overlay value comes from m_115338_ with 0 as its second argument.
				this.m_117386_().m_7695_(poseStack, vertexConsumer, light, LivingEntityRenderer.m_115338_(entity, 0), 1f, 1f, 1f, 1f);
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(ExplosionEntity entity) {
		// A new location is parsed on each call, unlike the layer texture, which is parsed once
		// per layer object.
		return ResourceLocation.parse("jujutsu_craft_addon_revamped:textures/entities/nothing.png");
	}

	@Override
	protected boolean m_5933_(ExplosionEntity entity) {
		return false;
	}
}
