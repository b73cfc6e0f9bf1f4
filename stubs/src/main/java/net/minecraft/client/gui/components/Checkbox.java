// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Checkbox extends AbstractWidget {
	private boolean selected;

	public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
		super(x, y, width, height, message);
		this.selected = selected;
	}

	@Override
	public void m_5716_(double mouseX, double mouseY) {
		selected = !selected;
	}

	// selected
	public boolean m_93840_() {
		return selected;
	}

	@Override
	protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		g.m_280163_(new ResourceLocation("textures/gui/checkbox.png"), m_252754_(), m_252907_(), m_198029_() ? 20 : 0, selected ? 20 : 0, 20, m_93694_(), 64, 64);
		g.m_280056_(Minecraft.m_91087_().f_91062_, m_6035_().getString(), m_252754_() + 24, m_252907_() + (m_93694_() - 8) / 2, 0xFFE0E0E0, true);
	}

	/**
	 * Adds no narration, whereas Minecraft's checkbox narrates its label and checked state.
	 */
	@Override
	protected void m_168797_(NarrationElementOutput output) {
	}
}
