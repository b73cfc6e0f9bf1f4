/*
 * Before the base mod's second technique-change procedure runs, makes sure that for technique 18
 * some spirit is selected, using the normalized technique value passed in. This injection cannot
 * cancel, so the original procedure always runs afterwards.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressed2Procedure;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.mcreator.jujutsucraftaddonrevamped.ext.GetoHooks;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = KeyChangeTechniqueOnKeyPressed2Procedure.class, remap = false)
public abstract class KeyChangeTechniqueOnKeyPressed2ProcedureMixin {

	@Inject(method = "execute", at = @At("HEAD"))
	private static void jcar$ensureGetoSelected(LevelAccessor world, double x, double y, double z, Entity entity, double playerCT, double playerSelect, CallbackInfo ci) {
		if (entity == null)
			return;
		int tech = ExtraSkillPrefs.normalizeTech(playerCT);
		// No other technique is touched.
		if (tech != 18)
			return;
		GetoHooks.ensureSomeSpiritSelected(entity);
	}
}
