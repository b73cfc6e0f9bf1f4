// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
	// render
	void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick);
}
