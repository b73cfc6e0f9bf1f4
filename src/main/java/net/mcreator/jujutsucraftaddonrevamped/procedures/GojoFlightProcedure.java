/*
 * At the end of each player tick, keeps the base mod's FLY_EFFECT topped up. This happens while
 * the entity has both INFINITY_EFFECT and the addon INIFINTY_FLIGHT effect and m_20096_() is true.
 * When the value read with m_19557_ is below 75, the effect is applied again with that value plus
 * 2 as its duration and the same amplifier.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GojoFlightProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// All three conditions must hold. A non-living entity fails the instanceof tests and is
		// left alone.
		if ((entity instanceof LivingEntity _livEnt6
				? _livEnt6.m_21023_(JujutsucraftModMobEffects.INFINITY_EFFECT.get())
				: false)
				&& ((entity instanceof LivingEntity _livEnt8
						? _livEnt8.m_21023_(JujutsuCraftAddonRevampedModMobEffects.INIFINTY_FLIGHT.get())
						: false) && entity.m_20096_())) {
			// A missing FLY_EFFECT counts as 0, so it is applied with duration 2 and amplifier 0.
			// A value of 40 is applied again as 42, and at 75 or more nothing is done.
			if ((entity instanceof LivingEntity _livEnt24
					&& _livEnt24.m_21023_(JujutsucraftModMobEffects.FLY_EFFECT.get())
							? _livEnt24.m_21124_(JujutsucraftModMobEffects.FLY_EFFECT.get()).m_19557_()
							: 0) < 75) {
				// Applied only when m_5776_() of the entity's level is false. The amplifier is
				// copied unchanged (+0), and the ambient and visible flags are both false.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.FLY_EFFECT.get(),
							(entity instanceof LivingEntity _livEnt42
									&& _livEnt42.m_21023_(JujutsucraftModMobEffects.FLY_EFFECT.get())
											? _livEnt42.m_21124_(JujutsucraftModMobEffects.FLY_EFFECT.get()).m_19557_()
											: 0) + 2,
							(entity instanceof LivingEntity _livEnt50
									&& _livEnt50.m_21023_(JujutsucraftModMobEffects.FLY_EFFECT.get())
											? _livEnt50.m_21124_(JujutsucraftModMobEffects.FLY_EFFECT.get()).m_19564_()
											: 0) + 0,
							false, false));
			}
		}
	}
}
