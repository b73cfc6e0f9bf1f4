/*
 * Runs the game procedure for an extra skill, chosen by its translation key, and reports whether
 * the key was handled. The definition's condition, cost and other fields are not consulted here;
 * only the key decides. Most keys call a procedure with the given world, coordinates and entity,
 * two act on Geto spirits through GetoHooks, and one only answers yes or no.
 */
package net.mcreator.jujutsucraftaddonrevamped.ext;

import net.mcreator.jujutsucraft.procedures.AttackJumpProcedure;
import net.mcreator.jujutsucraft.procedures.AttackOverheadProcedure;
import net.mcreator.jujutsucraft.procedures.AttackSpeedProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkillCleaveRushProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkillInfinityFlightProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkillJumpSlashProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkillShadowMovementProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkillSupressProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkillWaffleSlashProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkilltotalityAgitoProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkilltotalityDogsProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public final class ExtraSkillExecutors {
    private ExtraSkillExecutors() {}

    /**
     * A null definition returns false without touching the world.
     */
    public static boolean tryExecute(ExtraSkillDef def, LevelAccessor world, double x, double y, double z, Entity entity) {
        if (def == null) return false;
        return tryExecuteByKey(def.translationKey(), world, x, y, z, entity);
    }

    public static boolean tryExecuteByKey(String key, LevelAccessor world, double x, double y, double z, Entity entity) {
        // Null or empty keys fail at once.
        if (key == null || key.isEmpty()) return false;
        try {
            // Arrow cases do not fall through; any case that completes normally reaches the return
            // true below, so true means the key matched, not that the procedure had an effect.
            switch (key) {
                case "jujutsu.technique.attack6" -> AttackSpeedProcedure.execute(world, x, y, z, entity);
                case "jujutsu.technique.attack4" -> AttackJumpProcedure.execute(world, x, y, z, entity);
                case "jujutsu.technique.attack7" -> AttackOverheadProcedure.execute(world, x, y, z, entity);
                case "jujutsu.technique.supress" -> SkillSupressProcedure.execute(world, x, y, z, entity);
                case "jujutsu.technique.hide_in_shikigami" -> SkillShadowMovementProcedure.execute(world, x, y, z, entity);
                case "jujutsu.technique.totality_dogs_get" -> SkilltotalityDogsProcedure.execute(world, x, y, z, entity);
                case "jujutsu.technique.totality_agito" -> SkilltotalityAgitoProcedure.execute(world, x, y, z, entity);
                case "jujutsu.technique.waffle_dismantle" -> SkillWaffleSlashProcedure.execute(world, x, y, z, entity);
                case "jujutsu.technique.cleave_rush" -> SkillCleaveRushProcedure.execute(world, x, y, z, entity);
                case "jujutsu.technique.jump_slash" -> SkillJumpSlashProcedure.execute(world, x, y, z, entity);
                case "jujutsu.technique.infinity_flight" -> SkillInfinityFlightProcedure.execute(world, x, y, z, entity);
                case "jujutsu.technique.geto_select" -> {
                    // Garante que algum espírito de Geto esteja selecionado
                    GetoHooks.ensureSomeSpiritSelected(entity);
                }
                case "jujutsu.technique.uzumaki" -> {
                    // Consome espíritos de Geto para o Uzumaki (apenas no servidor)
                    if (world instanceof ServerLevel) {
                        // On the client nothing is consumed, yet the case still returns true.
                        GetoHooks.consumeForUzumaki(entity, 5, GetoHooks::defaultPriority);
                    }
                }
                // Runs nothing: it answers true only on a server world when the entity has no
                // spirits left (a count of zero or below), and false on clients or while any
                // spirit remains.
                case "entity.jujutsucraft.entity_womb_profusion" -> {
                    // Só é aceito no servidor quando não há espíritos
                    if (world instanceof ServerLevel && GetoHooks.totalSpirits(entity) <= 0) {
                        return true;
                    }
                    return false;
                }
                // Unknown keys return false.
                default -> { return false; }
            }
            return true;
        } catch (Throwable t) {
            if (ExtraSkillsConfig.DEBUG_LOG) t.printStackTrace();
            return false;
        }
    }
}
