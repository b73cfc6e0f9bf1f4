// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	public static final int f_118083_ = m_118093_(0, 10); // NO_OVERLAY

	// pack
	public static int m_118093_(int u, int v) {
		return u | v << 16;
	}

	// u
	public static int m_118088_(float whiteOverlay) {
		return (int) (whiteOverlay * 15f);
	}
}
