// Stand-in for Minecraft 1.20.1 (Blaze3D): a plain replacement with only the members the mod calls, for building and testing the mod here.
package com.mojang.blaze3d.systems;

// Draw state: nothing is drawn here, so these are no-ops.
public final class RenderSystem {
	public static void enableBlend() {
	}

	public static void disableBlend() {
	}

	public static void defaultBlendFunc() {
	}

	public static void setShaderColor(float r, float g, float b, float a) {
	}
}
