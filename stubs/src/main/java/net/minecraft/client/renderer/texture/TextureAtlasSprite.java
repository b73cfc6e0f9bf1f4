// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
	/**
	 * Holds only a name, without atlas coordinates.
	 */
	public final ResourceLocation standinName;

	public TextureAtlasSprite(ResourceLocation name) {
		this.standinName = name;
	}

	@Override
	public String toString() {
		return "sprite:" + standinName;
	}
}
