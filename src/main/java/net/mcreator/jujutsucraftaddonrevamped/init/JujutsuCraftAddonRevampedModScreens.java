/*
 * During client setup, binds the MAIN and SKILL_LIST menu types to the MainScreen and
 * SkillListScreen constructors through MenuScreens.m_96206_. The work is queued with enqueueWork
 * so it runs on the main thread.
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.mcreator.jujutsucraftaddonrevamped.client.gui.MainScreen;
import net.mcreator.jujutsucraftaddonrevamped.client.gui.SkillListScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JujutsuCraftAddonRevampedModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(JujutsuCraftAddonRevampedModMenus.MAIN.get(), MainScreen::new);
			MenuScreens.m_96206_(JujutsuCraftAddonRevampedModMenus.SKILL_LIST.get(), SkillListScreen::new);
		});
	}

	/**
	 * A one-method contract for pushing an element type number, a name and a state object into a
	 * screen's menu state.
	 */
	public interface ScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
