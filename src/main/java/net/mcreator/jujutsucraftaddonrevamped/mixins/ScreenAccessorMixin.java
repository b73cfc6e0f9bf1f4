/*
 * Mixin accessor interface that exposes a Screen's three widget lists, so widgets can be added to
 * them directly from outside the class.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import java.util.List;

import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Mixin generates these getters on Screen, and callers reach them by casting a screen to this
 * interface.
 */
@Mixin(Screen.class)
public interface ScreenAccessorMixin {

	// Screen.renderables
	@Accessor("renderables")
	List<Renderable> addon$getRenderables();

	// Screen.children, the list behind children()
	@Accessor("children")
	List<GuiEventListener> addon$getChildren();

	// Screen.narratables
	@Accessor("narratables")
	List<NarratableEntry> addon$getNarratables();
}
