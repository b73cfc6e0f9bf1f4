// Stand-in for PlayerAnimator: a plain replacement with only the members the mod calls, for building and testing the mod here.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.IAnimation;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationAccess {
	private static final Map<AbstractClientPlayer, PlayerAssociatedAnimationData> DATA = new WeakHashMap<>();

	/** The player's layers by id, made by the registered factories when the player is first asked about. */
	public static PlayerAssociatedAnimationData getPlayerAssociatedData(AbstractClientPlayer player) {
		return DATA.computeIfAbsent(player, p -> {
			PlayerAssociatedAnimationData data = new PlayerAssociatedAnimationData();
			for (PlayerAnimationFactory.FactoryHolder.Entry f : PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories) {
				IAnimation layer = f.factory().invoke(p);
				// A factory that gives a layer but no id loses the layer here. In PlayerAnimator
				// the layer still joins the player's animation stack; only the lookup by id is
				// skipped.
				if (layer != null && f.id() != null)
					data.set(f.id(), layer);
			}
			return data;
		});
	}

	public static final class PlayerAssociatedAnimationData {
		private final Map<ResourceLocation, IAnimation> layers = new HashMap<>();

		public IAnimation get(ResourceLocation id) {
			return layers.get(id);
		}

		public void set(ResourceLocation id, IAnimation animation) {
			layers.put(id, animation);
		}
	}
}
