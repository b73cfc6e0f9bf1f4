/*
 * Adds a Dabura button to the base mod's technique selection screen. Pressing it copies the two
 * checkbox states into the shared text-state map and sends a button message with id 45 and the
 * screen's x, y and z to the server. The button goes straight into the screen's three widget lists
 * through the accessor mixin. A per-screen flag keeps it from being added twice: init() clears the
 * flag and adds the button, and each render() adds it only if it is still missing.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import java.util.HashMap;

import net.mcreator.jujutsucraft.JujutsucraftMod;
import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.mcreator.jujutsucraft.network.SelectTechniqueButtonMessage;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SelectTechniqueScreen.class, remap = false)
public abstract class SelectTechniqueScreenMixin {

	/**
	 * The shadowed x, y and z are sent with the button message.
	 */
	@Shadow
	private int x;
	@Shadow
	private int y;
	@Shadow
	private int z;
	/**
	 * The shared static map is filled with checkbox states right before each send.
	 */
	@Shadow
	@Final
	private static HashMap<String, String> textstate;

	/**
	 * True once the button is in the current widget lists; guards against duplicates.
	 */
	@Unique
	private boolean addon$dAdded = false;

	@Unique
	private void addon$addButton() {
		if (this.addon$dAdded)
			return;

		// The cast through Object works because at run time this is the targeted screen, which is
		// a container screen.
		AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) (Object) this;
		// The button is 77 by 20, placed at 11 and 156 from the GUI's left and top edges.
		int bx = screen.getGuiLeft() + 11;
		int by = screen.getGuiTop() + 156;
		int bw = 77, bh = 20;

		Button dabura = Button.m_253074_(Component.m_237113_("Dabura"), btn -> {
			// send the checkbox states along with the button press
			textstate.put("checkboxin:curse_user", (SelectTechniqueScreen.curse_user != null && SelectTechniqueScreen.curse_user.m_93840_()) ? "true" : "false");
			// A checkbox that is null is sent as "false".
			textstate.put("checkboxin:cursed_spirit", (SelectTechniqueScreen.cursed_spirit != null && SelectTechniqueScreen.cursed_spirit.m_93840_()) ? "true" : "false");

			// Id 45 is what the button-message mixin checks on the server.
			JujutsucraftMod.PACKET_HANDLER.sendToServer(new SelectTechniqueButtonMessage(45, this.x, this.y, this.z, textstate));
		}).m_252987_(bx, by, bw, bh).m_253136_();

		// Same lists addRenderableWidget fills: renderables + children + narratables
		((ScreenAccessorMixin) this).addon$getRenderables().add(dabura);
		((ScreenAccessorMixin) this).addon$getChildren().add(dabura);
		((ScreenAccessorMixin) this).addon$getNarratables().add(dabura);

		this.addon$dAdded = true;
	}

	// The render() hook adds the button if the init() hook did not apply. Each init() starts
	// from cleared widgets (a resize runs it again), so the button is added anew.
	@Inject(method = "init()V", at = @At("TAIL"), require = 0, remap = true)
	private void addon$afterVanillaInit(CallbackInfo ci) {
		// Resetting the flag lets the button be added again to the fresh lists.
		this.addon$dAdded = false;
		addon$addButton();
	}

	/**
	 * With require = 0, a missing render target does not fail mixin application.
	 */
	@Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("HEAD"), require = 0, remap = true)
	private void addon$ensureOnRender(GuiGraphics gg, int mx, int my, float pt, CallbackInfo ci) {
		addon$addButton();
	}
}
