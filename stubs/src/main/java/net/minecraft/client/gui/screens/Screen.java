// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen implements Renderable, GuiEventListener {
	/** What hasShiftDown() answers (no keyboard here); tests set it. */
	public static boolean standinShiftDown;
	protected final Component f_96539_; // title
	public final List<GuiEventListener> f_96540_ = new ArrayList<>(); // children
	public final List<NarratableEntry> f_169368_ = new ArrayList<>(); // narratables
	public final List<Renderable> f_169369_ = new ArrayList<>(); // renderables
	protected Minecraft f_96541_;
	protected Font f_96547_;
	public int f_96543_, f_96544_; // width, height
	private GuiEventListener focused;
	private boolean dragging;

	protected Screen(Component title) {
		this.f_96539_ = title;
	}

	// init(Minecraft, width, height): sets the size, rebuilds the widgets, then posts ScreenEvent.Init.Post
	public void m_6575_(Minecraft minecraft, int width, int height) {
		this.f_96541_ = minecraft;
		this.f_96547_ = minecraft.f_91062_;
		this.f_96543_ = width;
		this.f_96544_ = height;
		f_96540_.clear();
		f_169368_.clear();
		f_169369_.clear();
		focused = null;
		// Only the Post event is posted; Forge first posts ScreenEvent.Init.Pre, which can cancel
		// the screen's own init.
		m_7856_();
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, f_96540_, this::addEventWidget, this::m_169411_));
	}

	// init()
	protected void m_7856_() {
	}

	private void addEventWidget(GuiEventListener l) {
		if (l instanceof Renderable r)
			f_169369_.add(r);
		if (l instanceof NarratableEntry n)
			f_169368_.add(n);
		f_96540_.add(l);
	}

	// addRenderableWidget
	protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget) {
		f_169369_.add(widget);
		f_96540_.add(widget);
		f_169368_.add(widget);
		return widget;
	}

	// removeWidget
	protected void m_169411_(GuiEventListener widget) {
		if (widget instanceof Renderable)
			f_169369_.remove(widget);
		if (widget instanceof NarratableEntry)
			f_169368_.remove(widget);
		f_96540_.remove(widget);
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		for (Renderable r : List.copyOf(f_169369_))
			r.m_88315_(g, mouseX, mouseY, partialTick);
	}

	// renderBackground
	public void m_280273_(GuiGraphics g) {
		// One flat fill, where Minecraft draws a vertical gradient while in a world, the dirt
		// texture otherwise, and Forge posts a background event.
		g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
	}

	@Override
	public boolean m_6375_(double x, double y, int button) {
		for (GuiEventListener l : List.copyOf(f_96540_)) {
			if (l.m_6375_(x, y, button)) {
				focused = l;
				dragging = button == 0;
				return true;
			}
		}
		return false;
	}

	// the first child under the mouse
	private GuiEventListener childAt(double x, double y) {
		for (GuiEventListener l : f_96540_)
			if (l.m_5953_(x, y))
				return l;
		return null;
	}

	@Override
	public boolean m_6348_(double x, double y, int button) {
		dragging = false;
		GuiEventListener l = childAt(x, y);
		return l != null && l.m_6348_(x, y, button);
	}

	@Override
	public boolean m_7979_(double x, double y, int button, double dx, double dy) {
		return focused != null && dragging && button == 0 && focused.m_7979_(x, y, button, dx, dy);
	}

	@Override
	public boolean m_6050_(double x, double y, double delta) {
		GuiEventListener l = childAt(x, y);
		return l != null && l.m_6050_(x, y, delta);
	}

	// keyPressed: Escape closes the screen
	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Closes even where Minecraft's shouldCloseOnEsc would refuse, and Tab and arrow-key focus
		// moves are not handled here.
		if (key == 256) {
			m_7379_();
			return true;
		}
		return focused != null && focused.m_7933_(key, scanCode, modifiers);
	}

	// onClose
	public void m_7379_() {
		f_96541_.m_91152_(null);
	}

	// removed
	public void m_7861_() {
	}

	// hasShiftDown
	public static boolean m_96638_() {
		return standinShiftDown;
	}
}
