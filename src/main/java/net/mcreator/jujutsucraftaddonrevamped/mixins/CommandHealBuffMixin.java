/*
 * Replaces the heal command's read of its double argument so that the returned amount can be
 * raised by a quarter. The argument is always read first. Only a server player who has the reverse
 * cursed technique effect at a level of at least 2 and who has completed the rct_lvl_3 advancement
 * gets the larger value. Every other caller gets the amount exactly as typed.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.CommandHealProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Redirects the read of the heal amount argument,
 * allowing us to adjust the heal amount based on the caster's RCT level and advancements.
 */
@Mixin(value = CommandHealProcedure.class, remap = false)
public class CommandHealBuffMixin {

    private static final ResourceLocation RCT_LVL_3_ADV =
            new ResourceLocation("jujutsu_craft_addon_revamped", "rct_lvl_3");

    /**
     * A redirect with no ordinal catches every getDouble call inside execute, so any double
     * argument that method reads gets the same treatment, whatever its name.
     */
    @Redirect(
            method = "execute(Lcom/mojang/brigadier/context/CommandContext;)V",
            at = @At(value = "INVOKE",
                target = "Lcom/mojang/brigadier/arguments/DoubleArgumentType;getDouble(Lcom/mojang/brigadier/context/CommandContext;Ljava/lang/String;)D"),
            remap = false
    )
    private static double jjcAddon$buffHealAmount(CommandContext<CommandSourceStack> ctx, String name) {
        double amount = DoubleArgumentType.getDouble(ctx, name);

        Entity src = ctx.getSource().m_81373_();
        // A source that is not a living entity keeps the plain argument value.
        if (!(src instanceof LivingEntity le)) return amount;

        MobEffect rct = JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get();
        MobEffectInstance inst = le.m_21124_(rct);
        // A missing effect, or one whose level is below 2, leaves the amount unchanged before the
        // advancement is ever checked.
        if (inst == null || inst.m_19564_() < 2) return amount;

        if (src instanceof ServerPlayer sp) {
            var manager = sp.f_8924_.m_129889_();
            // A null result means the advancement is not known to the server's advancement
            // manager, and the unboosted amount is returned.
            Advancement advHolder = manager.m_136041_(RCT_LVL_3_ADV);

            // Prevent crash if advancement isn't loaded
            if (advHolder == null) return amount;

            // Check if the player itself has completed the advancement
            if (!sp.m_8960_().m_135996_(advHolder).m_8193_()) return amount;

            // For example, a heal of 8 becomes 10.
            return amount * 1.25;
        }

        // Living sources that are not server players never get the boost, even when the effect is
        // active.
        return amount;
    }
}
