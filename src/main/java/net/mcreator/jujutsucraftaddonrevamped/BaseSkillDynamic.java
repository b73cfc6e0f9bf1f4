/*
 * Helper statics read an entity's worn and held items, sneak and creative state, persistent data
 * and advancements. dynamicOverride uses them to swap a base skill definition for a variant chosen
 * by technique id and source slot. Each reader returns a neutral value (the shared constant stack,
 * false or 0.0) when the entity is not of the needed type or the read throws, so dynamicOverride
 * can combine them without null checks. Result is a separate plain holder, and its none() gives a
 * no-match default.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import java.lang.reflect.Method;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraftaddonrevamped.ext.BaseSkillCatalog;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public final class BaseSkillDynamic {
    private BaseSkillDynamic() {}

    /** Safe armor getter */
    public static ItemStack getArmor(Entity e, EquipmentSlot slot) {
        // Non-living entities have no equipment, so they get the shared constant stack instead of
        // null.
        if (e instanceof LivingEntity le)
            return le.m_6844_(slot);
        return ItemStack.f_41583_;
    }

    /** Best-effort "sneaking" check */
    public static boolean isSneaking(Entity e) {
        // Any throwable raised by the query counts as not sneaking.
        try {
            return e.m_6144_();
        } catch (Throwable ignored) {
            return false;
        }
    }

    /** Best-effort creative-mode check */
    public static boolean isCreative(Entity e) {
        if (e instanceof Player sp) {
            // The value from the first call is null-checked before its flag is read, and
            // non-players are never treated as creative.
            return sp.m_150110_() != null && sp.m_150110_().f_35937_;
        }
        return false;
    }

    /** Safe main-hand getter */
    public static ItemStack getMainHand(Entity e) {
        if (e instanceof LivingEntity le)
            return le.m_21205_();
        return ItemStack.f_41583_;
    }

    public static ItemStack getOffHand(Entity e) {
        if (e instanceof LivingEntity le)
            return le.m_21206_();
        return ItemStack.f_41583_;
    }

    /**
     * Reads a double from the entity's persistent data and returns 0.0 if the read throws, which
     * dynamicOverride treats the same as a stored zero.
     */
    private static double pdDouble(Entity e, String key) {
        try {
            return e.getPersistentData().m_128459_(key);
        } catch (Throwable t) {
            return 0.0;
        }
    }

    /** 0 = none, 1 = wheel helmet, 2 = body helmet. */
    public static int mahoragaHelmetState(Entity e) {
        ItemStack head = getArmor(e, EquipmentSlot.HEAD);
        // An empty head slot gives 0 before any item comparison is made.
        if (head.m_41619_())
            return 0;
        if (head.m_41720_() == JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get())
            return 1;
        if (head.m_41720_() == JujutsucraftModItems.MAHORAGA_BODY_HELMET.get())
            return 2;
        return 0;
    }

    public static boolean holdingGaruda(Entity e) {
        ItemStack main = getMainHand(e);
        // Only the main hand is checked, so a Garuda item in the off hand does not count.
        return !main.m_41619_() && main.m_41720_() == JujutsucraftModItems.GARUDA_ITEM.get();
    }

    public static boolean holdingGarudaBall(Entity e) {
        ItemStack main = getMainHand(e);
        return !main.m_41619_() && main.m_41720_() == JujutsucraftModItems.GARUDA_ITEM_BALL.get();
    }

    public static boolean hasAdvancement(Entity e, String namespacedId) {
        // Only server players on a server level are checked, and every other entity gets false.
        if (e instanceof ServerPlayer sp) {
            if (!(sp.m_9236_() instanceof ServerLevel))
                return false;
            ServerAdvancementManager mgr = sp.f_8924_.m_129889_();
            ResourceLocation rl = new ResourceLocation(namespacedId);

            try {
                Advancement adv = mgr.m_136041_(rl);
                // An unknown advancement id gives false rather than an exception.
                if (adv == null)
                    return false;
                return sp.m_8960_().m_135996_(adv).m_8193_();
            } catch (NoSuchMethodError e2) {
                // Fall back to reflective lookup when the mapped methods are missing
                try {
                    // If the direct calls are absent at run time, the same lookup is repeated by
                    // method name, and any failure along the way yields false.
                    Method getMethod = mgr.getClass().getMethod("get", ResourceLocation.class);
                    Object adv = getMethod.invoke(mgr, rl);
                    if (adv == null)
                        return false;
                    PlayerAdvancements playerAdv = sp.m_8960_();
                    Object prog = playerAdv.getClass().getMethod("getOrStartProgress", adv.getClass()).invoke(playerAdv,
                            adv);
                    return (Boolean) prog.getClass().getMethod("isDone").invoke(prog);
                } catch (Throwable t) {
                    return false;
                }
            }
        }
        return false;
    }

    /** Result holder. */
    public static final class Result {
        public boolean matched;
        public boolean passive;
        public boolean physical;
        public double cost;
        public String name; // skill display/id name (e.g. "jujutsu.technique.attack7")
        public double selectNumber; // -1 = none

        public static Result none() {
            Result r = new Result();
            r.matched = false;
            r.passive = false;
            r.physical = false;
            r.cost = 0;
            r.name = "-----";
            r.selectNumber = -1;
            return r;
        }
    }

    /**
     * Swaps the base skill for a context-dependent variant (sneaking, worn helmet,
     * held item, advancements); otherwise returns the base skill unchanged.
     */
    public static BaseSkillCatalog.BaseSkillDef dynamicOverride(LevelAccessor world, Entity entity, int techniqueId,
            int sourceSlot, BaseSkillCatalog.BaseSkillDef base) {
        // A null base stays null, so no override is tried without a base.
        if (base == null)
            return null;

        // Each rule pairs a technique id with a source slot, so at most one block applies to a
        // call, and the first condition that fires returns.
        if (techniqueId == 6 && sourceSlot == 8) {
            boolean canTotality = isCreative(entity) || hasAdvancement(entity, "jujutsucraft:skill_nue_titan");
            // Totality needs sneaking plus either creative mode or the titan advancement, and
            // sneaking alone falls through to the base.
            if (isSneaking(entity) && canTotality) {
                return new BaseSkillCatalog.BaseSkillDef("entity.jujutsucraft.nue_totality", 500, false, false);
            }
        }

        if (techniqueId == 6 && sourceSlot == 11) {
            boolean sneaking = isSneaking(entity);
            boolean creative = isCreative(entity);
            boolean hasEleAdv = hasAdvancement(entity, "jujutsucraft:skill_max_elephant");
            boolean hasPBAdv = hasAdvancement(entity, "jujutsucraft:skill_max_elephant_piercing_blood");
            double ts7 = pdDouble(entity, "TenShadowsTechnique7");
            // The stored value allows the variant when it is positive, or when it is zero and the
            // player has the elephant advancement. For example, a missing key read as 0.0 plus the
            // advancement gives true, while -1 gives false either way.
            boolean nbtReady = ts7 > 0 || (hasEleAdv && ts7 >= 0);
            // The piercing-blood advancement is required even in creative mode.
            if (sneaking && (creative || nbtReady) && hasPBAdv) {
                return new BaseSkillCatalog.BaseSkillDef("jujutsu.technique.choso3", 200, false, false);
            }
        }

        if (techniqueId == 6 && sourceSlot == 18) {
            int helm = mahoragaHelmetState(entity);
            // A worn wheel helmet takes precedence over sneaking and returns the general variant
            // with second argument 0.
            if (helm == 1) {
                return new BaseSkillCatalog.BaseSkillDef(
                        "entity.jujutsucraft.eight_handled_swrod_divergent_sila_divine_general_mahoraga", 0, true,
                        false);
            }
            boolean sneaking = isSneaking(entity);
            boolean creative = isCreative(entity);
            boolean hasMahAdv = hasAdvancement(entity, "jujutsucraft:skill_mahoraga");
            boolean hasWheelAdv = hasAdvancement(entity, "jujutsucraft:skill_mahoraga_wheel");
            double ts14 = pdDouble(entity, "TenShadowsTechnique14");
            boolean nbtReady = ts14 > 0 || (hasMahAdv && ts14 >= 0);
            // This uses the same readiness rule as slot 11, with TenShadowsTechnique14 and the
            // Mahoraga advancement. The wheel advancement then picks the helmet variant over the
            // general, and both carry 1000.
            if (sneaking && (creative || nbtReady)) {
                if (hasWheelAdv)
                    return new BaseSkillCatalog.BaseSkillDef("item.jujutsucraft.mahoraga_wheel_helmet", 1000, true,
                            false);
                return new BaseSkillCatalog.BaseSkillDef(
                        "entity.jujutsucraft.eight_handled_swrod_divergent_sila_divine_general_mahoraga", 1000, false,
                        false);
            }
        }

        // Technique 9 variants depend only on the main-hand item, not on sneaking or advancements.
        if (techniqueId == 9 && sourceSlot == 4 && holdingGaruda(entity)) {
            return new BaseSkillCatalog.BaseSkillDef("jujutsu.technique.attack7", 50, false, true);
        }

        if (techniqueId == 9 && sourceSlot == 5 && holdingGarudaBall(entity)) {
            return new BaseSkillCatalog.BaseSkillDef("jujutsu.technique.shoot", 500, false, false);
        }

        // No rule fired, so the caller's base definition is returned as it came in.
        return base;
    }
}
