// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageButton extends Button {
	protected final ResourceLocation f_94223_;
	protected final int f_94224_, f_94225_, f_94226_, f_94229_, f_94230_; // u, v, hover offset, texture width, height

	public ImageButton(int x, int y, int width, int height, int u, int v, int hoverOffset, ResourceLocation texture, int texWidth, int texHeight, Button.OnPress onPress) {
		super(x, y, width, height, Component.m_237119_(), onPress);
		this.f_94223_ = texture;
		this.f_94224_ = u;
		this.f_94225_ = v;
		this.f_94226_ = hoverOffset;
		this.f_94229_ = texWidth;
		this.f_94230_ = texHeight;
	}

	public ImageButton(int x, int y, int width, int height, int u, int v, int hoverOffset, ResourceLocation texture, Button.OnPress onPress) {
		this(x, y, width, height, u, v, hoverOffset, texture, 256, 256, onPress);
	}

	@Override
	protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		// Only the hover offset is applied; Minecraft also shifts v by twice the offset when the
		// button is inactive.
		int v = f_94225_ + (m_198029_() ? f_94226_ : 0);
		g.m_280163_(f_94223_, m_252754_(), m_252907_(), f_94224_, v, m_5711_(), m_93694_(), f_94229_, f_94230_);
	}
}
