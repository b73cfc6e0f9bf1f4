/*
 * Runs at the start of the base mod's Sukuna technique procedure and, for technique 1 only, tries
 * the addon's own skill handling before the original code. The four stages below share one handled
 * flag, and each later stage runs only while that flag is still false. When a stage handles the
 * press, or throws, the original procedure is cancelled; otherwise it runs unchanged.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.procedures.CursedTechniqueSukunaProcedure;
import net.mcreator.jujutsucraftaddonrevamped.BaseSkillDynamic;
import net.mcreator.jujutsucraftaddonrevamped.ext.BaseSkillCatalog;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillDef;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillsBootstrap;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CursedTechniqueSukunaProcedure.class, remap = false)
public abstract class CursedTechniqueSukunaProcedureMixin {

	@Inject(method = "execute(Lnet/minecraft/world/level/LevelAccessor;DDDLnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"), cancellable = true)
	private static void jcar$handleSukunaCustom(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
		if (entity == null)
			return;

		// Bootstrap runs before any registry or catalog lookup below.
		ExtraSkillsBootstrap.ensure();

		// The stored skill value packs technique and slot as technique*100+slot; for example 105.0
		// gives tech 1 and physicalSlot 5.
		double skill = entity.getPersistentData().m_128459_("skill");
		int tech = (int) Math.floor(skill / 100.0);
		int physicalSlot = (int) Math.round(skill - tech * 100.0);

		// Any other technique returns without cancelling, so the original procedure handles it.
		if (tech != 1)
			return;

		boolean handled = false;

		try {
			// 1) Custom skill at the visible ring slot mapped from the physical slot
			int visibleSlot = net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs.mapPhysicalToVisible(entity, tech, physicalSlot);

			net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry.VisibleEntry[] ring = net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry.buildVisibleRing(world, entity, tech);
			// A visible slot outside the ring gives null, so stage 1 is skipped.
			net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry.VisibleEntry ve = (visibleSlot >= 0 && visibleSlot < ring.length) ? ring[visibleSlot] : null;

			if (ve != null && ve.custom) {
				if (net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry.isUnlocked(world, entity, ve.customDef)) {
					handled = net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillExecutors.tryExecuteByKey(ve.displayKey(), world, x, y, z, entity);
				} else {
					// A locked custom skill still counts as handled, so the press is consumed and
					// the original procedure does not run.
					handled = true;
				}
			}

			// 2) Base skill replaced by a dynamic override with a different key
			if (!handled && BaseSkillCatalog.has(tech, physicalSlot)) {
				BaseSkillCatalog.BaseSkillDef base = BaseSkillCatalog.get(tech, physicalSlot);
				BaseSkillCatalog.BaseSkillDef chosen = BaseSkillDynamic.dynamicOverride(world, entity, tech, physicalSlot, base);

				// An override that keeps the base key is ignored here, leaving the base skill to
				// the later stages or to the original procedure.
				if (chosen != null && !chosen.translationKey().equals(base.translationKey())) {
					handled = net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillExecutors.tryExecuteByKey(chosen.translationKey(), world, x, y, z, entity);
				}
			}

			// 3) Custom skill addressed by physical slot
			if (!handled) {
				ExtraSkillDef def = net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry.findByPhysical(world, entity, tech, physicalSlot);
				if (def != null) {
					if (net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry.isUnlocked(world, entity, def)) {
						handled = net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillExecutors.tryExecute(def, world, x, y, z, entity);
					} else {
						handled = true;
					}
				}
			}

			// 4) Final fallback: last displayed key
			if (!handled) {
				// This key is written by the technique-change mixin each time a technique is
				// selected.
				String lastKey = entity.getPersistentData().m_128461_("jcar_last_display_key");
				if (lastKey != null && !lastKey.isEmpty()) {
					boolean allowed = true;
					// With the flag off, the stored key runs with no unlock check.
					if (net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillsConfig.ENFORCE_CUSTOM_UNLOCKS) {
						net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillDef lastDef = net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry.findByKey(tech, lastKey);
						allowed = net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry.isUnlocked(world, entity, lastDef);
					}
					if (allowed)
						handled = net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillExecutors.tryExecuteByKey(lastKey, world, x, y, z, entity);
				}
			}

		} catch (Throwable t) {
			// Any failure is logged and treated as handled, so the original procedure is cancelled
			// rather than run after a partial attempt.
			t.printStackTrace();
			handled = true;
		}

		// When nothing was handled, the callback is left alone and the original procedure runs.
		if (handled)
			ci.cancel();
	}
}
