// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

// Reverse cursed technique: the entity gets REVERSE_CURSED_TECHNIQUE (amplifier 0) for 20 ticks.
public class KeyReverseCursedTechniqueOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof LivingEntity living && !living.m_9236_().m_5776_())
			living.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get(), 20, 0, false, false));
	}
}
