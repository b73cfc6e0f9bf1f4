/*
 * On the client only, links each entity type from JujutsuCraftAddonRevampedModEntities to its
 * renderer's constructor. A type added there has no renderer until it is also linked here.
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.mcreator.jujutsucraftaddonrevamped.client.renderer.ExplosionRenderer;
import net.mcreator.jujutsucraftaddonrevamped.client.renderer.RodRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JujutsuCraftAddonRevampedModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(JujutsuCraftAddonRevampedModEntities.EXPLOSION.get(), ExplosionRenderer::new);
		event.registerEntityRenderer(JujutsuCraftAddonRevampedModEntities.ROD.get(), RodRenderer::new);
	}
}
