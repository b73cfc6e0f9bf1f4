package net.mcreator.jujutsucraftaddonrevamped.ext;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.procedures.ChangeTechniqueTest2Procedure;
import net.mcreator.jujutsucraft.procedures.ChangeTechniqueTestProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Enforces advancement-gated base skills using server-side checks.
 */
public final class BaseLocks {
    private BaseLocks() {}

    private static boolean hasAdv(ServerPlayer sp, String rl) {
        try {
            ResourceLocation id = ResourceLocation.m_135820_(rl);
            if (id == null) return false;
            Advancement adv = sp.f_8924_.m_129889_().m_136041_(id);
            if (adv == null) return false;
            return sp.m_8960_().m_135996_(adv).m_8193_();
        } catch (Throwable t) {
            // Any failure reading advancements counts as not earned, which locks the skill rather
            // than granting it.
            return false;
        }
    }

    /**
     * Mirror of vanilla's unlock enforcement plus our extra advancement-gated skills.
     */
    public static boolean canUse(LevelAccessor w, Entity entity, int tech, int slot) {
        if (entity == null) return false;
        // /gm 1 bypass
        if (entity instanceof ServerPlayer sp && sp.m_150110_().f_35937_) return true;
        // Vanilla base super-slots (0..2) are always usable
        if (slot >= 0 && slot <= 2) return true;

        // Not in enforcing mode? Keep original behavior.
        if (!ExtraSkillsConfig.ENFORCE_VANILLA_UNLOCKS) return true;

        // Client-side calls unlock everything, so only server results can lock a slot.
        if (!(w instanceof ServerLevel)) {
            // Clients can’t evaluate authoritative advancements; prefer server truth
            return true;
        }

        // Light Barrage
        if (tech == 45 && slot == 7) {
            // Advancements exist only for server players, so any other entity is refused these two
            // skills.
            if (!(entity instanceof ServerPlayer sp1)) return false;
            if (!hasAdv(sp1, "jujutsu_craft_addon_revamped:skills_light_barrage")) return false;
        }

        // Solar Smash
        if (tech == 45 && slot == 8) {
            if (!(entity instanceof ServerPlayer sp1)) return false;
            if (!hasAdv(sp1, "jujutsu_craft_addon_revamped:skills_solar_smash")) return false;
        }

        // Mahoraga’s Adaptation
        if (tech == 16 && slot == 19) {
            if (!(entity instanceof LivingEntity le)) return false;
            ItemStack head = le.m_6844_(EquipmentSlot.HEAD);
            if (head.m_41619_()) return false;
            Item hi = head.m_41720_();
            if (!(hi == JujutsucraftModItems.MAHORAGA_BODY_HELMET.get()
                    || hi == JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get())) return false;
            // The worn helmet must carry a skill205 value of at least 1000; anything lower keeps
            // the skill locked.
            if (head.m_41784_().m_128459_("skill205") < 1000.0D) return false;
        }

        // Vanilla logic as a last guard: if vanilla says locked -> lock; else unlock.
        boolean vanillaLocked1 = ChangeTechniqueTestProcedure.execute(w, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, tech, slot);
        boolean vanillaLocked2 = ChangeTechniqueTest2Procedure.execute(w, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, tech, slot);
        // Locked if either vanilla test reports locked; the checks above can only add locks, never
        // lift one vanilla imposes.
        return !(vanillaLocked1 || vanillaLocked2);
    }

    /**
     * Gate listing visibility: returns true when this slot should be hidden (never for base supers).
     */
    public static boolean hidden(LevelAccessor w, Entity entity, int tech, int slot) {
        // base supers are never hidden
        boolean isBaseSuper = slot >= 0 && slot <= 2;
        if (isBaseSuper) return false;
        if (!ExtraSkillsConfig.ENFORCE_VANILLA_UNLOCKS) return false;
        if (!ExtraSkillsConfig.HIDE_LOCKED_VANILLA) return false;

        // Mirrors the client rule in canUse: nothing is hidden off the server.
        if (!(w instanceof ServerLevel)) return false; // only hide reliably server-side
        // If the player cannot use it, we hide it
        return !canUse(w, entity, tech, slot);
    }

    /**
     * Returns false for hidden entries, so an entry is either hidden or listed as locked, never
     * both.
     */
    public static boolean lockedForList(LevelAccessor w, Entity entity, int tech, int slot) {
        if (hidden(w, entity, tech, slot)) return false;
        return !canUse(w, entity, tech, slot);
    }
}
