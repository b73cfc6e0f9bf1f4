/*
 * Watches the local player's sneak state once per client tick. On each change it reads the active
 * technique and, for technique 18, asks GetoHooks to make sure a spirit is selected.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.mcreator.jujutsucraftaddonrevamped.ext.GetoHooks;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side hooks: when the sneak state changes while technique 18 is active,
 * makes sure a spirit is selected.
 */
@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class JCARClientHooks {

	private JCARClientHooks() {
	}

	/**
	 * Holds the last sneak state seen, shared across ticks. The first change is measured against
	 * false, so a sneak already held when the player appears triggers once.
	 */
	private static boolean lastSneak = false;

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the end phase is handled, so the check runs once per tick.
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.m_91087_();
		if (mc == null || mc.f_91074_ == null)
			return;
		var player = mc.f_91074_;

		boolean nowSneak = player.m_6144_();
		if (nowSneak == lastSneak)
			return;
		lastSneak = nowSneak;

		var vars = player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (vars == null)
			return;

		// The second technique value is used when the SecondTechnique flag is set, otherwise the
		// primary one.
		double techD = vars.SecondTechnique ? vars.PlayerCurseTechnique2 : vars.PlayerCurseTechnique;
		int tech = ExtraSkillPrefs.normalizeTech(techD);
		if (tech == 18) {
			// Runs only when the sneak state changes, not every tick.
			GetoHooks.ensureSomeSpiritSelected(player);
		}
	}
}
