/*
 * Draws RodEntity using the ModelRod model baked from ModelRod.LAYER_LOCATION. The main texture
 * given for the entity is nothing.png. A single extra render layer redraws the parent's model with
 * blue_trans.png, using the same light and an overlay computed by m_115338_. m_5933_ answers false
 * for every entity.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelRod;
import net.mcreator.jujutsucraftaddonrevamped.entity.RodEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class RodRenderer extends MobRenderer<RodEntity, ModelRod<RodEntity>> {
	public RodRenderer(EntityRendererProvider.Context context) {
		super(context, new ModelRod<>(context.m_174023_(ModelRod.LAYER_LOCATION)), 0.5f);
		this.m_115326_(new RenderLayer<RodEntity, ModelRod<RodEntity>>(this) {
			// The layer texture is parsed once, when the layer object is built, whereas m_5478_
			// below parses its location on every call.
			final ResourceLocation LAYER_TEXTURE = ResourceLocation.parse("jujutsu_craft_addon_revamped:textures/entities/blue_trans.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, RodEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110488_(LAYER_TEXTURE));
				// Colour multipliers of 1f keep blue_trans.png's colours as stored.
				this.m_117386_().m_7695_(poseStack, vertexConsumer, light, LivingEntityRenderer.m_115338_(entity, 0), 1f, 1f, 1f, 1f);
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(RodEntity entity) {
		return ResourceLocation.parse("jujutsu_craft_addon_revamped:textures/entities/nothing.png");
	}

	@Override
	protected boolean m_5933_(RodEntity entity) {
		return false;
	}
}
