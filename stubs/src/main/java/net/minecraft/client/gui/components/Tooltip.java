// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Tooltip {
	public final Component standinMessage;

	private Tooltip(Component message) {
		this.standinMessage = message;
	}

	// create
	public static Tooltip m_257550_(Component message) {
		return new Tooltip(message);
	}
}
