// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.client.gui;

public class SelectTechniqueScreen extends net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<net.mcreator.jujutsucraft.world.inventory.SelectTechniqueMenu> {
}
