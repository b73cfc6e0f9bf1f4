// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

// A render type is identified here by its texture only.
public class RenderType {
	public final ResourceLocation standinTexture;

	private RenderType(ResourceLocation texture) {
		this.standinTexture = texture;
	}

	/**
	 * The three factories differ only in name here; each of Minecraft's gives its own drawing
	 * state.
	 */
	public static RenderType m_110458_(ResourceLocation texture) {
		return new RenderType(texture);
	}

	public static RenderType m_110470_(ResourceLocation texture) {
		return new RenderType(texture);
	}

	public static RenderType m_110488_(ResourceLocation texture) {
		return new RenderType(texture);
	}

	@Override
	public String toString() {
		return "RenderType[" + standinTexture + "]";
	}
}
