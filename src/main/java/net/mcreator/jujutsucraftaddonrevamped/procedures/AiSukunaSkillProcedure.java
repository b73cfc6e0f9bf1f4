/*
 * Drives skill choice for the base mod's three Sukuna entity types on every living-entity tick.
 * The entity must be alive and a Mob with a live target. Each such tick calls AIActiveProcedure
 * and raises a per-entity counter, "cnt_x", kept in persistent data. Once the counter passes 10
 * while "skill" is 0, it resets the counter. If LogicStartProcedure allows it, it picks a skill ID
 * and cooldown length from the distance to the target and a random roll. The choice is written
 * back as "skill", together with a cooldown effect and a cursed-technique effect.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.AIActiveProcedure;
import net.mcreator.jujutsucraft.procedures.CalculateAttackProcedure;
import net.mcreator.jujutsucraft.procedures.GetDistanceProcedure;
import net.mcreator.jujutsucraft.procedures.LogicStartProcedure;
import net.mcreator.jujutsucraft.procedures.ResetCounterProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class AiSukunaSkillProcedure {
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Runs at HIGHEST priority for every living entity in every level, so the filters below
		// must stay cheap and return early for anything that is not a Sukuna.
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	/**
	 * Entry point for callers that have no event; it shares the same filtering and counter logic.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof LivingEntity))
			return;
		if (entity.m_9236_().m_5776_())
			return;
		if (!entity.m_6084_())
			return;

		// Sukuna только
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		if (id == null)
			return;

		// Registry IDs are compared exactly, so any other Sukuna variant ID is ignored.
		boolean isSukuna =
				id.equals(new ResourceLocation("jujutsucraft", "sukuna_perfect"))
						|| id.equals(new ResourceLocation("jujutsucraft", "sukuna"))
						|| id.equals(new ResourceLocation("jujutsucraft", "sukuna_fushiguro"));

		if (!isSukuna)
			return;

		// нужен Mob, иначе нет getTarget()
		if (!(entity instanceof Mob mob)) {
			// A non-Mob Sukuna has no target to read, so its counter is held at 0 and no skill is
			// ever chosen.
			entity.getPersistentData().m_128347_("cnt_x", 0);
			return;
		}

		LivingEntity target = mob.m_5448_();
		if (target == null || !target.m_6084_()) {
			// цели нет — не спамим AIActive и не крутим таймер скилла
			entity.getPersistentData().m_128347_("cnt_x", 0);
			return;
		}

		// вызываем AI только когда цель есть и жива
		AIActiveProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);

		// The counter is stored as a double and grows by 1 per qualifying tick, so the first skill
		// attempt comes on the 11th tick with a live target.
		entity.getPersistentData().m_128347_("cnt_x", entity.getPersistentData().m_128459_("cnt_x") + 1);

		if (entity.getPersistentData().m_128459_("cnt_x") <= 10)
			return;
		// A non-zero "skill" means a technique is still in progress; the counter keeps growing
		// until it clears.
		if (entity.getPersistentData().m_128459_("skill") != 0)
			return;

		ResetCounterProcedure.execute(entity);

		// When LogicStartProcedure refuses, the counter restarts and CalculateAttackProcedure runs
		// instead, so the next attempt is at least 11 ticks away.
		if (!LogicStartProcedure.execute(entity)) {
			entity.getPersistentData().m_128347_("cnt_x", 0);
			CalculateAttackProcedure.execute(world, entity);
			return;
		}

		double skillID = 0;
		int durationBase = 0;

		double distance = GetDistanceProcedure.execute(entity);
		double r = Math.random();

		// Worked example: at distance 5 with r = 0.55, the middle branch gives skill 109 and 200
		// ticks. With r = 0.7 neither inner test matches, so skillID stays 0 and durationBase
		// stays 0.
		if (distance <= 3) {
			if (r < 0.5) {
				skillID = 109;
				durationBase = 200;
			} else {
				skillID = 108;
				durationBase = 250;
			}
		} else if (distance < 9) {
			if (r < 0.5) {
				skillID = 108;
				durationBase = 250;
			} else if (r < 0.6) {
				skillID = 109;
				durationBase = 200;
			}
		} else {
			if (r < 0.4) {
				skillID = 111;
				durationBase = 500;
			} else {
				skillID = 109;
				durationBase = 200;
			}
		}

		entity.getPersistentData().m_128347_("cnt_x", 0);
		// Writing skillID here blocks new attempts until something resets "skill" to 0; a value of
		// 0 leaves the gate open at once.
		entity.getPersistentData().m_128347_("skill", skillID);

		LivingEntity e = (LivingEntity) entity;

		// The cooldown effect lasts durationBase ticks, for example 500 for skill 111. Both
		// effects are added with the ambient and particle flags set to false.
		e.m_7292_(new MobEffectInstance(
				JujutsucraftModMobEffects.COOLDOWN_TIME.get(),
				durationBase, 0, false, false));

		// Integer.MAX_VALUE makes the cursed-technique effect last until something removes it.
		e.m_7292_(new MobEffectInstance(
				JujutsucraftModMobEffects.CURSED_TECHNIQUE.get(),
				Integer.MAX_VALUE, 0, false, false));

		entity.getPersistentData().m_128379_("UseCursedTechnique", false);
	}

}
