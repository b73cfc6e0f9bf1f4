/*
 * Builds reusable predicates over a world and an entity that gate extra skills, returned as
 * lambdas that ExtraSkillDef's builder and the combinators here can join. Most factories resolve
 * their ids once, when called, and each test then reads live state: advancements and effects,
 * values in the entity's persistent NBT found by a dotted path, or fields of two player-variable
 * capabilities found by reflection. In the NBT and capability checks, a missing key, a failed
 * parse or an unreadable field becomes null and the predicate fails.
 */
package net.mcreator.jujutsucraftaddonrevamped.ext;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.function.BiPredicate;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Catálogo de predicates reutilizáveis para ExtraSkillDef.
 */
public final class Conditions {
    private Conditions() {}

    // ---------------- Advancements ----------------

    public static BiPredicate<LevelAccessor, Entity> hasAdv(String idFull) {
        // The id is parsed once, when the predicate is built; if that yields no location, every
        // test on a server-side player fails.
        ResourceLocation rl = tryRL(idFull);
        return (w, e) -> {
            // Anything other than a server-side player passes, so on a client world or for a
            // non-player entity this requirement never blocks.
            if (!(w instanceof ServerLevel sw) || !(e instanceof ServerPlayer sp)) return true; // client-safe
            if (rl == null) return false;
            Advancement a = sw.m_7654_().m_129889_().m_136041_(rl);
            return a != null && sp.m_8960_().m_135996_(a).m_8193_();
        };
    }

    /**
     * A fresh hasAdv is built for each id on every test, re-parsing it each time; the loop stops
     * at the first failure and an empty list passes.
     */
    public static BiPredicate<LevelAccessor, Entity> hasAllAdv(String... ids) {
        return (w, e) -> {
            for (String id : ids) if (!hasAdv(id).test(w, e)) return false;
            return true;
        };
    }

    /**
     * Stops at the first advancement that passes, and an empty list fails; since hasAdv passes
     * off-server, a non-empty list always passes on a client.
     */
    public static BiPredicate<LevelAccessor, Entity> hasAnyAdv(String... ids) {
        return (w, e) -> {
            for (String id : ids) if (hasAdv(id).test(w, e)) return true;
            return false;
        };
    }

    // ---------------- Efeitos ----------------

    public static BiPredicate<LevelAccessor, Entity> hasEffect(String mobeffectId) {
        // The effect is resolved from the Forge registry once, at build time; if it cannot be
        // resolved the predicate fails for every entity.
        MobEffect eff = lookupEffect(mobeffectId);
        return (w, e) -> e instanceof LivingEntity le && eff != null && le.m_21023_(eff);
    }

    public static BiPredicate<LevelAccessor, Entity> hasEffect(MobEffect eff) {
        return (w, e) -> e instanceof LivingEntity le && eff != null && le.m_21023_(eff);
    }

    /**
     * Passes when the living entity's instance of the effect has an amplifier of at least minAmp:
     * with minAmp 1, amplifier 0 fails and 1 or 2 passes.
     */
    public static BiPredicate<LevelAccessor, Entity> effectAtLeast(String mobeffectId, int minAmp) {
        MobEffect eff = lookupEffect(mobeffectId);
        return (w, e) -> {
            if (!(e instanceof LivingEntity le) || eff == null) return false;
            MobEffectInstance i = le.m_21124_(eff);
            return i != null && i.m_19564_() >= minAmp;
        };
    }

    public static BiPredicate<LevelAccessor, Entity> effectAtLeast(MobEffect eff, int minAmp) {
        return (w, e) -> {
            if (!(e instanceof LivingEntity le) || eff == null) return false;
            MobEffectInstance i = le.m_21124_(eff);
            return i != null && i.m_19564_() >= minAmp;
        };
    }

    // ---------------- NBT helpers ----------------

    public static BiPredicate<LevelAccessor, Entity> nbtExists(String dottedPath) {
        return (w, e) -> nbtFind(e, dottedPath) != null;
    }

    public static BiPredicate<LevelAccessor, Entity> nbtBoolEq(String dottedPath, boolean expected) {
        return (w, e) -> {
            Tag t = nbtFind(e, dottedPath);
            if (t == null) return false;
            // Parsed as (value != 0) == expected, so any nonzero number is true: 2.0 matches
            // expected true and 0 matches expected false.
            if (t instanceof NumericTag num) return num.m_7061_() != 0 == expected;
            // Type-8 tags go through parseBool on their text, so " Yes " is true and an
            // unrecognised word is false, matching expected false; other tag types never match.
            if (t.m_7060_() == 8) return parseBool(t.m_7916_()) == expected;
            return false;
        };
    }

    public static BiPredicate<LevelAccessor, Entity> nbtStringEq(String dottedPath, String expected) {
        return (w, e) -> {
            // Numbers are compared through their double text, so an int tag holding 5 reads "5.0"
            // and does not equal "5".
            String s = nbtAsString(nbtFind(e, dottedPath));
            return s != null && s.equals(expected);
        };
    }

    public static BiPredicate<LevelAccessor, Entity> nbtStringNonEmpty(String dottedPath) {
        return (w, e) -> {
            String s = nbtAsString(nbtFind(e, dottedPath));
            return s != null && !s.isEmpty();
        };
    }

    public static BiPredicate<LevelAccessor, Entity> nbtDoubleEq(String dottedPath, double expected) {
        return (w, e) -> {
            Double v = nbtAsDouble(nbtFind(e, dottedPath));
            return v != null && Double.compare(v, expected) == 0;
        };
    }

    public static BiPredicate<LevelAccessor, Entity> nbtDoubleAtLeast(String dottedPath, double min) {
        return (w, e) -> {
            Double v = nbtAsDouble(nbtFind(e, dottedPath));
            return v != null && v >= min;
        };
    }

    public static BiPredicate<LevelAccessor, Entity> nbtDoubleBetween(String dottedPath, double min, double max) {
        return (w, e) -> {
            Double v = nbtAsDouble(nbtFind(e, dottedPath));
            return v != null && v >= min && v <= max;
        };
    }

    public static BiPredicate<LevelAccessor, Entity> nbtNonZero(String dottedPath) {
        return (w, e) -> {
            Double v = nbtAsDouble(nbtFind(e, dottedPath));
            return v != null && v != 0.0;
        };
    }

    // ---------------- Capabilities / Vars ----------------

    public static BiPredicate<LevelAccessor, Entity> varBoolEq(String fieldName, boolean expected) {
        return (w, e) -> {
            // Field names match ignoring case; capRead decides which capability is read.
            Object v = capRead(e, fieldName);
            if (v == null) return false;
            if (v instanceof Boolean b) return b == expected;
            if (v instanceof Number n) return n.doubleValue() != 0 == expected;
            if (v instanceof String s) return parseBool(s) == expected;
            return false;
        };
    }

    public static BiPredicate<LevelAccessor, Entity> varStringEq(String fieldName, String expected) {
        return (w, e) -> {
            Object v = capRead(e, fieldName);
            // Compares the text form of the field's value, so a double field holding 3 reads "3.0"
            // and a boolean reads "true".
            return v != null && expected.equals(String.valueOf(v));
        };
    }

    public static BiPredicate<LevelAccessor, Entity> varStringNonEmpty(String fieldName) {
        return (w, e) -> {
            Object v = capRead(e, fieldName);
            return v != null && !String.valueOf(v).isEmpty();
        };
    }

    public static BiPredicate<LevelAccessor, Entity> varEq(String fieldName, double value) {
        return (w, e) -> {
            // capAsDouble turns booleans into 1 or 0 and parses strings, so varEq(name, 1) passes
            // for a true boolean field.
            Double v = capAsDouble(e, fieldName);
            return v != null && Double.compare(v, value) == 0;
        };
    }

    public static BiPredicate<LevelAccessor, Entity> varAtLeast(String fieldName, double min) {
        return (w, e) -> {
            Double v = capAsDouble(e, fieldName);
            return v != null && v >= min;
        };
    }

    public static BiPredicate<LevelAccessor, Entity> varBetween(String fieldName, double min, double max) {
        return (w, e) -> {
            Double v = capAsDouble(e, fieldName);
            return v != null && v >= min && v <= max;
        };
    }

    public static BiPredicate<LevelAccessor, Entity> varNonZero(String fieldName) {
        return (w, e) -> {
            Double v = capAsDouble(e, fieldName);
            return v != null && v != 0.0;
        };
    }

    // ---------------- Combinadores ----------------

    public static BiPredicate<LevelAccessor, Entity> not(BiPredicate<LevelAccessor, Entity> c) {
        return (w, e) -> !c.test(w, e);
    }

    @SafeVarargs
    public static BiPredicate<LevelAccessor, Entity> all(BiPredicate<LevelAccessor, Entity>... cs) {
        return (w, e) -> {
            // Null entries are skipped, and the loop stops at the first false; with no predicates,
            // or only nulls, the result is true.
            for (BiPredicate<LevelAccessor, Entity> c : cs) if (c != null && !c.test(w, e)) return false;
            return true;
        };
    }

    @SafeVarargs
    public static BiPredicate<LevelAccessor, Entity> any(BiPredicate<LevelAccessor, Entity>... cs) {
        return (w, e) -> {
            for (BiPredicate<LevelAccessor, Entity> c : cs) if (c != null && c.test(w, e)) return true;
            return false;
        };
    }

    // ---------------- Internos ----------------

    private static ResourceLocation tryRL(String s) { return (s == null || s.isEmpty()) ? null : ResourceLocation.m_135820_(s); }

    private static MobEffect lookupEffect(String id) {
        ResourceLocation rl = tryRL(id);
        return rl == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(rl);
    }

    /**
     * Walks the entity's persistent data along dot-separated keys: each key but the last must hold
     * a compound, and the last may hold any tag. For "a.b.c", a and b must be compounds and c is
     * returned; keys that contain a dot cannot be reached.
     */
    private static Tag nbtFind(Entity e, String dottedPath) {
        if (e == null || dottedPath == null || dottedPath.isEmpty()) return null;
        CompoundTag cur = e.getPersistentData();
        // split drops trailing empty pieces, so "a." resolves like "a", and "." gives no pieces
        // and reaches the final null.
        String[] parts = dottedPath.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            String k = parts[i];
            boolean last = (i == parts.length - 1);
            try {
                if (last) return cur.m_128441_(k) ? cur.m_128423_(k) : null;
                // Descends only into a type-10 tag read as a compound; a missing key or any other
                // type ends the walk with null.
                if (cur.m_128425_(k, 10)) cur = cur.m_128469_(k); else return null;
            } catch (Throwable ignored) { return null; }
        }
        return null;
    }

    private static Double nbtAsDouble(Tag t) {
        if (t == null) return null;
        try {
            if (t instanceof NumericTag num) return num.m_7061_();
            if (t.m_7060_() == 8) { String s = t.m_7916_(); try { return Double.parseDouble(s); } catch (Throwable ignored) {} }
        } catch (Throwable ignored) {}
        return null;
    }

    private static String nbtAsString(Tag t) {
        if (t == null) return null;
        try {
            if (t.m_7060_() == 8) return t.m_7916_();
            if (t instanceof NumericTag num) return String.valueOf(num.m_7061_());
        } catch (Throwable ignored) {}
        return null;
    }

    /**
     * Reads the addon's player-variable capability first, then the base mod's; a null from the
     * first, whether the capability is absent or the field is missing or holds null, falls through
     * to the second. Exceptions in either step are swallowed.
     */
    private static Object capRead(Entity e, String fieldName) {
        if (e == null || fieldName == null || fieldName.isEmpty()) return null;
        try {
            var cap = JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY;
            var pv = e.getCapability(cap, null).orElse(null);
            Object v = reflectField(pv, fieldName);
            if (v != null) return v;
        } catch (Throwable ignored) {}
        try {
            var cap2 = JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY;
            var pv2 = e.getCapability(cap2, null).orElse(null);
            return reflectField(pv2, fieldName);
        } catch (Throwable ignored) {}
        return null;
    }

    private static Object reflectField(Object obj, String name) {
        if (obj == null || name == null) return null;
        String target = name.toLowerCase(Locale.ROOT);
        Class<?> c = obj.getClass();
        // Public fields, inherited ones included, are tried first; the first name match returns
        // its value even if that value is null, and of two names differing only in case the one
        // met first wins.
        for (Field f : c.getFields()) if (f.getName().toLowerCase(Locale.ROOT).equals(target)) try { return f.get(obj); } catch (Throwable ignored) {}
        // Then the class's own declared fields, private ones included, are made accessible and
        // read; non-public inherited fields are not searched.
        for (Field f : c.getDeclaredFields()) if (f.getName().toLowerCase(Locale.ROOT).equals(target)) try { f.setAccessible(true); return f.get(obj); } catch (Throwable ignored) {}
        return null;
    }

    private static Double capAsDouble(Entity e, String fieldName) {
        Object v = capRead(e, fieldName);
        if (v == null) return null;
        if (v instanceof Number n) return n.doubleValue();
        if (v instanceof Boolean b) return b ? 1.0 : 0.0;
        if (v instanceof String s) { try { return Double.parseDouble(s); } catch (Throwable ignored) { return null; } }
        return null;
    }

    private static boolean parseBool(String s) {
        if (s == null) return false;
        // Only true, 1, yes and on count, after trimming and in any case; anything else, such as
        // "y" or an empty string, is false.
        String t = s.trim().toLowerCase(Locale.ROOT);
        return t.equals("true") || t.equals("1") || t.equals("yes") || t.equals("on");
    }

    public static BiPredicate<LevelAccessor, Entity> sneaking() {
        return (w, e) -> {
            try { return e != null && e.m_6144_(); } catch (Throwable ignored) { return false; }
        };
    }
    public static BiPredicate<LevelAccessor, Entity> creative() {
        // Passes only for players whose abilities object is present with that flag set; other
        // entities fail.
        return (w, e) -> e instanceof Player p && p.m_150110_() != null && p.m_150110_().f_35937_;
    }
}
