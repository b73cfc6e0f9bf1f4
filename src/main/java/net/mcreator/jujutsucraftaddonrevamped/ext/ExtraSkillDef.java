/*
 * Describes one extra skill as an immutable record built through a fluent builder, whose
 * requirement predicates are joined with a short-circuit AND in the order they are added;
 * ExtraSkillExecutors dispatches on the translation key alone.
 */
package net.mcreator.jujutsucraftaddonrevamped.ext;

import java.util.function.BiPredicate;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Components hold what build() was given, unchecked: unset numbers are 0, unset flags false and an
 * unset key null.
 */
public record ExtraSkillDef(
    int techniqueId,
    int slot,
    String translationKey,
    double cost,
    boolean passive,
    boolean physical,
    BiPredicate<LevelAccessor, Entity> condition
) {
    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        int techniqueId; int slot; String translationKey; double cost; boolean passive; boolean physical;
        /**
         * Starts as always-true, so a builder given no requirements yields a condition that passes
         * everywhere.
         */
        BiPredicate<LevelAccessor, Entity> condition = (w, e) -> true;

        public Builder tech(int id) { this.techniqueId = id; return this; }
        public Builder slot(int id) { this.slot = id; return this; }
        public Builder key(String key) { this.translationKey = key; return this; }
        public Builder cost(double cost) { this.cost = cost; return this; }
        public Builder passive(boolean passive) { this.passive = passive; return this; }
        public Builder physical(boolean physical) { this.physical = physical; return this; }
        /**
         * Each call adds to, never replaces, the existing condition; a null argument leaves it
         * unchanged, and earlier requirements are tested first.
         */
        public Builder when(BiPredicate<LevelAccessor, Entity> cond) { this.condition = and(this.condition, cond); return this; }

        // Aliases amigáveis de exigência (funcionam como pré-condições)
        public Builder require(BiPredicate<LevelAccessor, Entity> cond) { return when(cond); }
        public Builder requireAdv(String id) { return when(Conditions.hasAdv(id)); }
        public Builder requireAllAdv(String... ids) { return when(Conditions.hasAllAdv(ids)); }
        public Builder requireAnyAdv(String... ids) { return when(Conditions.hasAnyAdv(ids)); }
        public Builder requireEffect(String id) { return when(Conditions.hasEffect(id)); }
        public Builder requireEffect(MobEffect eff) { return when(Conditions.hasEffect(eff)); }
        public Builder requireEffectAtLeast(String id, int min) { return when(Conditions.effectAtLeast(id, min)); }
        public Builder requireEffectAtLeast(MobEffect eff, int min) { return when(Conditions.effectAtLeast(eff, min)); }

        public ExtraSkillDef build() {
            return new ExtraSkillDef(techniqueId, slot, translationKey, cost, passive, physical, condition);
        }

        /**
         * A null side is dropped instead of wrapped; b is tested only after a passes.
         */
        private static BiPredicate<LevelAccessor, Entity> and(BiPredicate<LevelAccessor, Entity> a, BiPredicate<LevelAccessor, Entity> b) {
            if (a == null) return b;
            if (b == null) return a;
            return (w, e) -> a.test(w, e) && b.test(w, e);
        }
    }
}
