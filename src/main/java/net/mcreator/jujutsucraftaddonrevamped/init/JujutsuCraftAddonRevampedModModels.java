/*
 * On the client only, registers the layer definitions for three models. Each model class's
 * LAYER_LOCATION is paired with its createBodyLayer factory, so that location resolves to the mesh
 * the factory builds.
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelBipedModel;
import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelGreatFireBall;
import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelRod;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JujutsuCraftAddonRevampedModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(ModelBipedModel.LAYER_LOCATION, ModelBipedModel::createBodyLayer);
		event.registerLayerDefinition(ModelRod.LAYER_LOCATION, ModelRod::createBodyLayer);
		event.registerLayerDefinition(ModelGreatFireBall.LAYER_LOCATION, ModelGreatFireBall::createBodyLayer);
	}
}
