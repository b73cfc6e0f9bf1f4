/*
 * On mod common setup, registers the addon network channel and then runs the extra-skill
 * bootstrap, in that order, directly inside the event call.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillsBootstrap;
import net.mcreator.jujutsucraftaddonrevamped.network.JCARNetwork;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class JCAREarlyInit {
	private JCAREarlyInit() {
	}

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		JCARNetwork.register();
		ExtraSkillsBootstrap.ensure();
	}
}
