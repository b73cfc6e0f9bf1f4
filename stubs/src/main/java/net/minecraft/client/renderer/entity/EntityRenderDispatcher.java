// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;

// Renderers are made on first use from the providers registered with EntityRenderers.
public class EntityRenderDispatcher {
	private final Map<Object, EntityRenderer<?>> renderers = new HashMap<>();
	private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();

	// getItemInHandRenderer
	public ItemInHandRenderer m_234586_() {
		return itemInHandRenderer;
	}

	// getRenderer: a player renderer by the player's model name, else the one registered for the type (or null)
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
		Minecraft mc = Minecraft.m_91087_();
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, mc.m_91291_(), mc.m_91289_(), itemInHandRenderer, mc.m_91098_(), mc.m_167973_(), mc.f_91062_);
		if (entity instanceof AbstractClientPlayer player)
			return (EntityRenderer<? super T>) renderers.computeIfAbsent(player.m_108564_(), model -> new PlayerRenderer(context, "slim".equals(model)));
		// A type with no registered provider gives null here, and the cache never resets, unlike
		// Minecraft, which rebuilds every renderer on resource reload.
		EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(entity.m_6095_());
		return provider == null ? null : (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.m_6095_(), type -> provider.m_174009_(context));
	}
}
