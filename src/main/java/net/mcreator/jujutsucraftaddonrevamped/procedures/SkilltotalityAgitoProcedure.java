/*
 * Handles a hold-to-confirm sacrifice. Each call bumps the cnt1 counter, and while PRESS_Z stays
 * set, an action-bar gauge shrinks as cnt1 nears 20. Reaching 20 plays effects and writes -2 to
 * three TenShadowsTechnique entries. It also locks technique changing through the player
 * capability and runs the technique-change procedure. Releasing earlier cancels, and either
 * outcome resets skill and cnt1 to 0.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressedProcedure;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SkilltotalityAgitoProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        String actionBar = "";
        entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
        if (entity.getPersistentData().m_128471_("PRESS_Z")) {
            // The gauge width per side is round((20 - cnt1) * 0.25). For example, cnt1 at 1 gives
            // 4.75, rounded to 5 squares each side; 18 gives 0.5, rounded up to 1; and 19 gives
            // 0.25, rounded to none.
            double power = Math.round((20 - entity.getPersistentData().m_128459_("cnt1")) * 0.25);
            actionBar = Component.m_237115_("jujutsu.message.long_press").getString();
            for (int index0 = 0; index0 < (int) (power); index0++) {
                actionBar = "■" + actionBar + "■";
            }
            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                _player.m_5661_(Component.m_237113_((actionBar)), true);
            // Twenty held calls in a row confirm the sacrifice, since cnt1 is incremented before
            // this test.
            if (entity.getPersistentData().m_128459_("cnt1") >= 20) {
                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                    _player.m_5661_(Component.m_237113_(""), true);
                if (world instanceof ServerLevel _level)
                    _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "/particle dust 0 0 0 1 ~ ~ ~ 0 0 0 1 20 force");
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("ambient.cave")), SoundSource.NEUTRAL, 1, 1);
                    } else {
                        _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("ambient.cave")), SoundSource.NEUTRAL, 1, 1, false);
                    }
                }
                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                    _player.m_5661_(Component.m_237113_("§l" + (Component.m_237115_("entity.jujutsucraft.great_serpent").getString() + ", " + (Component.m_237115_("entity.jujutsucraft.round_deer").getString() + ", " + (Component.m_237115_("entity.jujutsucraft.tiger_funeral").getString() + ", Sacrificed!!")))), true);
                entity.getPersistentData().m_128347_("TenShadowsTechnique5", -2);
                entity.getPersistentData().m_128347_("TenShadowsTechnique9", -2);
                entity.getPersistentData().m_128347_("TenShadowsTechnique11", -2);
                // noChangeTechnique is set and synced before the technique-change procedure is
                // called. Entities without the capability skip this step.
                entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.noChangeTechnique = true;
                    capability.syncPlayerVariables(entity);
                });
                KeyChangeTechniqueOnKeyPressedProcedure.execute(world, x, y, z, entity);
                entity.getPersistentData().m_128347_("skill", 0);
                entity.getPersistentData().m_128347_("cnt1", 0);
            }
        } else {
            // Letting go before confirmation clears the gauge and resets skill and cnt1,
            // cancelling with no sacrifice.
            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                _player.m_5661_(Component.m_237113_(""), true);
            entity.getPersistentData().m_128347_("skill", 0);
            entity.getPersistentData().m_128347_("cnt1", 0);
        }
    }
}
