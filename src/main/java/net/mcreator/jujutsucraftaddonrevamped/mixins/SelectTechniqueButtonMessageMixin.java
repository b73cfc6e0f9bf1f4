/*
 * After the base mod handles a select-technique button press on the server, also runs the addon's
 * Dabura selection when the button id is 45.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import java.util.HashMap;

import net.mcreator.jujutsucraft.network.SelectTechniqueButtonMessage;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SelectDaburaProcedure;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SelectTechniqueButtonMessage.class, remap = false)
public class SelectTechniqueButtonMessageMixin {
	/**
	 * At TAIL, the base mod's handling has already finished before this runs.
	 */
	@Inject(method = "handleButtonAction", at = @At("TAIL"))
	private static void addon$handleDabura(Player entity, int buttonID, int x, int y, int z, HashMap<String, String> textstate, CallbackInfo ci) {
		// Id 45 is the id the screen mixin sends for its added button.
		if (buttonID != 45)
			return; // our new button
		// The player's own level is passed in as the world.
		SelectDaburaProcedure.execute(entity.m_9236_(), x, y, z, entity, textstate);
	}
}
