/*
 * Runs one tick of a hold-to-confirm action: cnt1 counts calls, and while PRESS_Z stays set a
 * player sees a shrinking bar of squares around the long_press message. When cnt1 reaches 20,
 * every effect is removed, SUKUNA_COOLDOWN is applied, the jujutsucraft reset and change
 * procedures run with noChangeTechnique set, and skill is cleared. A mob holds PRESS_Z itself
 * while it has a non-null target passing m_6084_.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.KeyResetTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SkillSupressProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		String message = "";
		double i = 0;
		double range = 0;
		range = 20;
		{
			entity.getPersistentData().m_128347_("cnt1", entity.getPersistentData().m_128459_("cnt1") + 1);
		}
		{
			LivingEntity target = null;
			if (entity instanceof Mob _mob)
				target = _mob.m_5448_();
			if (target != null && target.m_6084_()) {
				if ((entity) instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 20, (false), (false)));
				{
					entity.getPersistentData().m_128379_("PRESS_Z", true);
				}
			}
		}
		if (entity.getPersistentData().m_128471_("PRESS_Z")) {
			// Squares per side are (20 - cnt1) / 4 rounded. For example, cnt1 1 gives round(4.75)
			// = 5 and cnt1 18 gives round(0.5) = 1. At 20 or above the count is zero or negative,
			// and the loop adds none.
			i = Math.round((range - entity.getPersistentData().m_128459_("cnt1")) * 0.25);
			message = Component.m_237115_("jujutsu.message.long_press").getString();
			// progress bar: one square on each side per remaining step
			for (int index0 = 0; index0 < (int) i; index0++) {
				message = "\u25a0" + message + "\u25a0";
			}
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("" + message), true);
			if (entity.getPersistentData().m_128459_("cnt1") >= range) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(""), true);
				if ((entity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					// Effects are copied into a new list first, so the loop does not walk the
					// collection it is shrinking. SUKUNA_COOLDOWN, lasting 6000 ticks, is added
					// after the sweep so it survives it.
					List<MobEffectInstance> eff = new ArrayList<>(_entity.m_21220_());
					for (MobEffectInstance _eff : eff) {
						_entity.m_21195_(_eff.m_19544_());
					}
					_entity.m_7292_(new MobEffectInstance(JujutsuCraftAddonRevampedModMobEffects.SUKUNA_COOLDOWN.get(), 6000, 0, (false), (false)));
				}
				// The reset comes first; noChangeTechnique is then set and synced before the
				// change procedure is called.
				KeyResetTechniqueOnKeyPressedProcedure.execute(world, x, y, z, entity);
				entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.noChangeTechnique = true;
					capability.syncPlayerVariables(entity);
				});
				KeyChangeTechniqueOnKeyPressedProcedure.execute(world, x, y, z, entity);
				{
					entity.getPersistentData().m_128347_("skill", 0);
				}
				if ((entity) instanceof LivingEntity _entity)
					_entity.m_21195_(JujutsucraftModMobEffects.DEEP_CONCENTRATION.get());
			}
		} else {
			// Letting PRESS_Z go before cnt1 reaches 20 cancels the action: the bar is blanked and
			// skill is cleared, with no cooldown applied.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(""), true);
			{
				entity.getPersistentData().m_128347_("skill", 0);
			}
		}
	}
}
