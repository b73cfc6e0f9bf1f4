/*
 * Intercepts the start of the Itadori technique procedure so that addon skills can take over a key
 * press. The persistent "skill" number is split into a technique ID and a slot. For technique 21,
 * the slot is mapped to the visible ring. A custom ring entry is run directly; otherwise a custom
 * definition at the physical slot is tried. If neither handles it, the last pressed display key is
 * tried. A successful executor, a locked custom skill or a thrown error cancels the base
 * procedure; anything else lets it run.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.procedures.CursedTechniqueItadoriProcedure;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillDef;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillExecutors;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillsBootstrap;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillsConfig;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Wrapper for CursedTechniqueItadoriProcedure with support for:
 * - Visible skill mapping
 * - Custom unlocks enforcement via ExtraSkillsConfig
 * - Fallback to last pressed display key if nothing else handled the skill
 */
@Mixin(value = CursedTechniqueItadoriProcedure.class, remap = false)
public abstract class CursedTechniqueItadoriProcedureMixin {

    @Inject(method = "execute(Lnet/minecraft/world/level/LevelAccessor;DDDLnet/minecraft/world/entity/Entity;)V",
            at = @At("HEAD"), cancellable = true)
    private static void jcar$handleItadoriCustom(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        if (entity == null) return;

        // Registries are prepared here, before any lookup below.
        ExtraSkillsBootstrap.ensure();

        double skill = entity.getPersistentData().m_128459_("skill");
        int tech = (int) Math.floor(skill / 100.0);
        // For example, 2103.0 gives tech 21 (floor of 21.03) and slot 3; rounding guards against
        // floating remainders such as 2.9999.
        int physicalSlot = (int) Math.round(skill - tech * 100.0);

        // Itadori technique ID is 21
        if (tech != 21) return;

        boolean handled = false;

        try {
            // Map physical slot → visible ring entry
            int visibleSlot = ExtraSkillPrefs.mapPhysicalToVisible(entity, tech, physicalSlot);
            ExtraSkillRegistry.VisibleEntry[] ring = ExtraSkillRegistry.buildVisibleRing(world, entity, tech);
            // A mapped slot outside the ring gives a null entry, which sends control to the
            // physical-slot branch.
            ExtraSkillRegistry.VisibleEntry ve = (visibleSlot >= 0 && visibleSlot < ring.length) ? ring[visibleSlot] : null;

            if (ve != null && ve.custom) {
                if (ExtraSkillRegistry.isUnlocked(world, entity, ve.customDef)) {
                    handled = ExtraSkillExecutors.tryExecuteByKey(ve.displayKey(), world, x, y, z, entity);
                } else {
                    // A locked entry is marked handled so that the base skill in that slot is
                    // suppressed as well.
                    handled = true; // Block execution if locked
                }
            } else {
                // Try custom by physical index
                ExtraSkillDef def = ExtraSkillRegistry.findByPhysical(world, entity, tech, physicalSlot);
                if (def != null) {
                    if (ExtraSkillRegistry.isUnlocked(world, entity, def)) {
                        handled = ExtraSkillExecutors.tryExecute(def, world, x, y, z, entity);
                    } else {
                        handled = true; // Block execution if locked
                    }
                }
            }

            // This is reached when no custom definition applied or an executor returned false.
            if (!handled) {
                // Fallback to last pressed display key
                String lastKey = entity.getPersistentData().m_128461_("jcar_last_display_key");
                if (lastKey != null && !lastKey.isEmpty()) {
                    boolean allowed = true;
                    // Only with enforcement on is the stored key checked against its definition
                    // for technique 21 through isUnlocked.
                    if (ExtraSkillsConfig.ENFORCE_CUSTOM_UNLOCKS) {
                        ExtraSkillDef lastDef = ExtraSkillRegistry.findByKey(tech, lastKey);
                        allowed = ExtraSkillRegistry.isUnlocked(world, entity, lastDef);
                    }
                    if (allowed) {
                        handled = ExtraSkillExecutors.tryExecuteByKey(lastKey, world, x, y, z, entity);
                    }
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
            // Marking the error as handled stops the base procedure from running after a custom
            // skill may have partly executed.
            handled = true;
        }

        // Cancelling at HEAD skips the base Itadori procedure entirely.
        if (handled) ci.cancel();
    }
}
