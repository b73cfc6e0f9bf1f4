/*
 * During common setup, queues ModMessages.register to run on the main thread after the parallel
 * setup phase, so the particle packet is registered at startup.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class NetworkInit {
	private NetworkInit() {} 

	@SubscribeEvent
	public static void commonSetup(FMLCommonSetupEvent e) {
		e.enqueueWork(ModMessages::register);
	}
}
