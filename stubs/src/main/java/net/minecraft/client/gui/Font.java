// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

// Fixed metrics: 9 px line height, 6 px per character.
public class Font {
	public final int f_92710_ = 9;

	// width
	public int m_92895_(String s) {
		// Every character counts 6 here, whereas Minecraft sums per-glyph widths.
		return s == null ? 0 : s.length() * 6;
	}

	public int m_92852_(Component text) {
		return m_92895_(text.getString());
	}
}
