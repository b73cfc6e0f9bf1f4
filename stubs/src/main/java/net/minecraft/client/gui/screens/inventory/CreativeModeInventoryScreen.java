// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
	public CreativeModeInventoryScreen(Player player) {
		// Wraps the player's current menu, where Minecraft builds its own item picker menu.
		super(player.f_36096_, player.m_150109_(), Component.m_237119_());
		this.f_97726_ = 195;
		this.f_97727_ = 136;
	}

	@Override
	protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
	}
}
