package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.KeyReverseCursedTechniqueOnKeyPressedProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When the rct_lvl_3 advancement is granted, raise the RCT effect amplifier
 * to at least 2.
 *
 * We do this immediately after JJC applies its normal RCT effect in
 * KeyReverseCursedTechniqueOnKeyPressedProcedure#execute(Entity).
 */
@Mixin(value = KeyReverseCursedTechniqueOnKeyPressedProcedure.class, remap = false)
public class KeyRctLvl3UpgradeMixin {
    private static final ResourceLocation RCT_LVL_3_ADV =
            new ResourceLocation("jujutsu_craft_addon_revamped", "rct_lvl_3");

    /**
     * TAIL places this after the base procedure has applied its own RCT effect.
     */
    @Inject(method = "execute(Lnet/minecraft/world/entity/Entity;)V", at = @At("TAIL"), remap = false)
    private static void jjcAddon$upgradeRctToLvl3(Entity entity, CallbackInfo ci) {
        // Advancement progress is read on the server; client-side calls do nothing.
        if (!(entity instanceof ServerPlayer serverPlayer))
            return;

        // Only act if the player actually has the rct_lvl_3 advancement granted.
        if (!(entity instanceof LivingEntity le))
            return;
        // An unknown advancement id yields null, and then nothing is upgraded.
        Advancement adv = serverPlayer.f_8924_.m_129889_().m_136041_(RCT_LVL_3_ADV);
        if (adv == null)
            return;
        var progress = serverPlayer.m_8960_().m_135996_(adv);
        if (!progress.m_8193_())
            return;

        MobEffect rct = JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get();
        MobEffectInstance inst = le.m_21124_(rct);
        // Nothing to raise if the effect is not active.
        if (inst == null)
            return;

        int amp = inst.m_19564_();
        int newAmp;
        // Negative amplifiers keep their sign and move further from zero.
        if (amp < 0) {
            // -1 becomes -2 and -5 stays; 0 or 1 becomes 2 and 3 stays.
            newAmp = Math.min(amp, -2);
        } else {
            newAmp = Math.max(amp, 2);
        }

        // Already at level 2 or beyond, so the effect is left untouched.
        if (newAmp == amp)
            return;

        // Remove and re-add the effect with the new amplifier.
        le.m_21195_(rct);
        // The old duration and display flags are copied over, so only the amplifier changes.
        le.m_7292_(new MobEffectInstance(rct, inst.m_19557_(), newAmp, inst.m_19571_(), inst.m_19572_(), inst.m_19575_()));
    }
}
