// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.client.gui;

import java.util.HashMap;

import net.mcreator.jujutsucraft.world.inventory.SelectTechniqueMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

// The technique selection screen: its two profession checkboxes (the base mod's technique buttons are not modelled).
public class SelectTechniqueScreen extends AbstractContainerScreen<SelectTechniqueMenu> {
	private static final HashMap<String, String> textstate = new HashMap<>();
	public static Checkbox curse_user;
	public static Checkbox cursed_spirit;
	private int x, y, z;

	public SelectTechniqueScreen(SelectTechniqueMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.f_97726_ = 400;
		this.f_97727_ = 200;
	}

	protected void m_7856_() {
		super.m_7856_();
		curse_user = new Checkbox(this.f_97735_ + 11, this.f_97736_ + 110, 20, 20, Component.m_237113_("Curse user"), false);
		this.m_142416_(curse_user);
		cursed_spirit = new Checkbox(this.f_97735_ + 11, this.f_97736_ + 132, 20, 20, Component.m_237113_("Cursed spirit"), false);
		this.m_142416_(cursed_spirit);
	}

	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
	}
}
