/*
 * Runs the sub-skills of technique 45 for players. At the end of each player tick, a stored
 * "skill" in the 4500s is split into its last two digits. These digits select an attack or skill
 * procedure. Unknown sub-skills clear "skill", which stops the per-tick dispatch.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.AttackOverheadProcedure;
import net.mcreator.jujutsucraft.procedures.AttackSpeedProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CursedTechniqueDaburaProcedure {
	/**
	 * The base mod has no procedure for technique 45, so Dabura's skills run from here, once per
	 * tick while the stored skill is 45xx.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// The END phase is used, and the hundreds are compared: for example, 4507 / 100 = 45.07,
		// which floors to 45 and passes, while 4607 does not.
		if (event.phase == TickEvent.Phase.END && Math.floor(event.player.getPersistentData().m_128459_("skill") / 100) == 45)
			execute(event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		double skill = 0.0;

		// Removing 4500 leaves the sub-skill number; for example, 4508 becomes 8, which routes to
		// SkillSolarSmashProcedure.
		skill = entity.getPersistentData().m_128459_("skill") - 4500;
		if (skill == 4) {
			AttackSpeedProcedure.execute(world, x, y, z, entity);
		} else if (skill == 5) {
			AttackOverheadProcedure.execute(world, x, y, z, entity);
		} else if (skill == 6) {
			SkillLightRayProcedure.execute(world, x, y, z, entity);
		} else if (skill == 7) {
			SkillLightBarrageProcedure.execute(world, x, y, z, entity);
		} else if (skill == 8) {
			SkillSolarSmashProcedure.execute(world, x, y, z, entity);
		} else {
			// Any other sub-skill, such as 4501, sends a chat line on the server side and removes
			// the cancel effect. It then sets "skill" to 0, so the next tick no longer matches 45.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("WIP Dabura"), false);
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get());
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}
}
