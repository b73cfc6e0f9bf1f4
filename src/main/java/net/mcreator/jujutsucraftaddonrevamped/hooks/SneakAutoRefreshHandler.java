/*
 * Runs at the end phase of each player tick, on the server only. It compares the player's sneak
 * state with the value saved under "jcar_last_sneak_srv" in persistent data. On each change, press
 * or release, it reruns KeyChangeTechniqueOnKeyPressedProcedure for the active technique. Around
 * that call, noChangeTechnique is forced to true and synced, then restored in a finally block, so
 * the flag is put back even when the procedure throws.
 */
package net.mcreator.jujutsucraftaddonrevamped.hooks;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraftaddonrevamped.ext.BaseSkillCatalog;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * - 玩家 Shift 状态变化时，服务端刷新基础技能（调用 KeyChangeTechniqueOnKeyPressedProcedure）
 * - 仅作用于 BaseSkillCatalog.supportsTech(tech) 为 true 的基础技
 * - 术式 6、18 不注入
 * - 使用 noChangeTechnique=true 阻止基础技刷新时的实际切换
 */
@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SneakAutoRefreshHandler {
    public static final String MODID = "jujutsu_craft_addon_revamped";
    private SneakAutoRefreshHandler() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent evt) {
        // Player tick events fire in both phases; keeping only END makes the check run once per
        // tick.
        if (evt.phase != TickEvent.Phase.END) return;

        Player p = evt.player;
        if (p == null || !p.m_6084_()) return;
        if (p.m_9236_().f_46443_) return; // 仅服务端

        // —— 用 NBT 记住上次 Shift 状态，实现边沿检测
        final String KEY = "jcar_last_sneak_srv";
        CompoundTag tag = p.getPersistentData();

        boolean nowSneak = safeIsSneaking(p);
        boolean lastSneak = tag.m_128471_(KEY);
        if (nowSneak == lastSneak) return;              // 没有边沿变化，不处理
        // The saved state updates before the capability and technique checks, so a skipped edge is
        // still consumed and is not retried on the next tick.
        tag.m_128379_(KEY, nowSneak);                   // 更新状态（任何沿都更新）

        JujutsucraftModVariables.PlayerVariables vars = p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
        if (vars == null) return;

        // 判断当前术式（6、18 不注入）
        double techD = vars.SecondTechnique ? vars.PlayerCurseTechnique2 : vars.PlayerCurseTechnique;
        int tech = ExtraSkillPrefs.normalizeTech(techD);
        if (tech == 6 || tech == 18) return;

        // 仅基础技注入
        if (!BaseSkillCatalog.supportsTech(tech)) return;

        // 阻止基础刷新触发实际“技能切换”
        boolean oldNoChange = vars.noChangeTechnique;
        vars.noChangeTechnique = true;
        vars.syncPlayerVariables(p);

        try {
            // 安全调用基础技刷新程序（服务端）
            KeyChangeTechniqueOnKeyPressedProcedure.execute(
                    p.m_9236_(), p.m_20185_(), p.m_20186_(), p.m_20189_(), p
            );
        } catch (Throwable ignored) {
            // 不让任何异常影响后续逻辑
        } finally {
            // 还原阻止切换的开关
            vars.noChangeTechnique = oldNoChange;
            vars.syncPlayerVariables(p);
        }
    }

    private static boolean safeIsSneaking(Player p) {
        try {
            return p.m_6144_();
        } catch (Throwable ignored) {
            return false;
        }
    }

}
