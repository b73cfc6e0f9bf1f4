// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
	private int x, y;
	protected int f_93618_, f_93619_; // width, height
	private Component message;
	protected boolean f_93622_; // isHovered
	public boolean f_93623_ = true; // active
	public boolean f_93624_ = true; // visible
	private Tooltip tooltip;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.f_93618_ = width;
		this.f_93619_ = height;
		this.message = message;
	}

	public int m_252754_() {
		return x;
	}

	public int m_252907_() {
		return y;
	}

	public void m_252865_(int x) {
		this.x = x;
	}

	public void m_253211_(int y) {
		this.y = y;
	}

	// setPosition
	public void m_264152_(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int m_5711_() {
		return f_93618_;
	}

	public int m_93694_() {
		return f_93619_;
	}

	// getMessage
	public Component m_6035_() {
		return message;
	}

	// setTooltip
	public void m_257544_(Tooltip tooltip) {
		this.tooltip = tooltip;
	}

	public Tooltip standinTooltip() {
		return tooltip;
	}

	// isHoveredOrFocused (no focus here)
	public boolean m_198029_() {
		return f_93622_;
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		if (!f_93624_)
			return;
		f_93622_ = mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
		// Unlike Minecraft's widget, rendering ends here and never shows the tooltip set through
		// m_257544_; standinTooltip only hands it back for checks.
		m_87963_(g, mouseX, mouseY, partialTick);
	}

	// renderWidget
	protected abstract void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick);

	// onClick
	public void m_5716_(double mouseX, double mouseY) {
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (button == 0 && m_5953_(mouseX, mouseY)) {
			// Plays nothing, since m_7435_ is empty in this stub, whereas Minecraft's widget plays
			// the button click sound here.
			m_7435_(Minecraft.m_91087_().m_91106_());
			m_5716_(mouseX, mouseY);
			return true;
		}
		return false;
	}

	@Override
	public boolean m_5953_(double mouseX, double mouseY) {
		return f_93623_ && f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
	}

	// playDownSound
	public void m_7435_(SoundManager sounds) {
	}

	@Override
	public void m_142291_(NarrationElementOutput output) {
		m_168797_(output);
	}

	// updateWidgetNarration
	protected abstract void m_168797_(NarrationElementOutput output);

	// defaultButtonNarrationText
	protected void m_168802_(NarrationElementOutput output) {
	}
}
