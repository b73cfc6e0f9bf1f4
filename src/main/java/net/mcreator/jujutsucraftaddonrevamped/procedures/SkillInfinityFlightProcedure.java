/*
 * Toggles a hidden, effectively permanent flight effect on a living entity, but only while that
 * entity already has the Infinity effect. Each call flips the flight effect on or off, plays a
 * click sound and shows the new state in the player's action bar. If Infinity is absent, it shows
 * a "can't use" message instead. In every case where the entity is non-null, the shared "skill"
 * value in persistent data is cleared to 0, so the skill ends after one call.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class SkillInfinityFlightProcedure {
    /**
     * Single-use handler: the position is used only for the click sound, and a null entity returns
     * before the "skill" reset at the end.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        // Infinity is the gate: without it nothing is toggled, and only the "can't use" message is
        // shown.
        if (entity instanceof LivingEntity _livingEntity18 && _livingEntity18.m_21023_(JujutsucraftModMobEffects.INFINITY_EFFECT.get())) {
            // The current presence of the flight effect decides the direction of the toggle, so
            // calling twice returns the entity to its starting state.
            if (entity instanceof LivingEntity _livingEntity22 && _livingEntity22.m_21023_(JujutsuCraftAddonRevampedModMobEffects.INIFINTY_FLIGHT.get())) {
                {
                    Entity _ent = entity;
                    if (_ent instanceof LivingEntity _entity)
                        _entity.m_21195_(JujutsuCraftAddonRevampedModMobEffects.INIFINTY_FLIGHT.get());
                }
                // On the server the sound is broadcast with no excluded player; on the client it
                // plays only locally. The lower pitch (1) and louder volume (0.8) mark switching
                // off.
                if (world instanceof Level _level) {
                    if (!_level.m_5776_())
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("ui.button.click")), SoundSource.NEUTRAL, 0.8f, 1);
                    else
                        _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("ui.button.click")), SoundSource.NEUTRAL, 0.8f, 1, false);
                }
                // The second argument true sends the text to the action bar rather than chat; the
                // client side is skipped so the message is not shown twice.
                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                    _player.m_5661_(
                            Component.m_237113_(Component.m_237115_("effect.jujutsu_craft_addon_revamped.inifinty_flight").getString() + ": " + ("false")), true);
            } else {
                {
                    Entity _ent = entity;
                    // The effect is added with Integer.MAX_VALUE ticks, amplifier 0 and no
                    // particles, so it lasts until this toggle removes it.
                    if (_ent instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(JujutsuCraftAddonRevampedModMobEffects.INIFINTY_FLIGHT.get(), Integer.MAX_VALUE, 0, false, false));
                }
                if (world instanceof Level _level) {
                    if (!_level.m_5776_())
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("ui.button.click")), SoundSource.NEUTRAL, 0.5f, 2);
                    else
                        _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("ui.button.click")), SoundSource.NEUTRAL, 0.5f, 2, false);
                }
                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                    _player.m_5661_(
                            Component.m_237113_(Component.m_237115_("effect.jujutsu_craft_addon_revamped.inifinty_flight").getString() + ": " + ("true")), true);
            }
        } else {
            // Reached when Infinity is missing; only players get the message.
            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                _player.m_5661_(Component.m_237113_(Component.m_237115_("jujutsu.technique.can't_use").getString()), true);
        }
        // Clearing "skill" ends the skill on every path, whether or not the toggle happened.
        entity.getPersistentData().m_128347_("skill", 0);
    }
}
