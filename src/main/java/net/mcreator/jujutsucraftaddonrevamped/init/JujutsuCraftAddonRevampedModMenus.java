/*
 * Declares the mod's two menu types on a deferred register that the mod constructor attaches to
 * the event bus, under the ids main and skill_list. IForgeMenuType.create gives each type a
 * factory that also receives an extra data buffer. That is how the client side gets the position
 * sent by MainButtonMessage.openMenu.
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.mcreator.jujutsucraftaddonrevamped.world.inventory.MainMenu;
import net.mcreator.jujutsucraftaddonrevamped.world.inventory.SkillListMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsuCraftAddonRevampedModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "jujutsu_craft_addon_revamped");
	/**
	 * The constructor reference must accept an id, an inventory and a buffer. openMenu calls the
	 * same constructors on the server with a buffer it builds itself.
	 */
	public static final RegistryObject<MenuType<MainMenu>> MAIN = REGISTRY.register("main", () -> IForgeMenuType.create(MainMenu::new));
	public static final RegistryObject<MenuType<SkillListMenu>> SKILL_LIST = REGISTRY.register("skill_list", () -> IForgeMenuType.create(SkillListMenu::new));

	/**
	 * A menu that keeps the state of its screen's elements (type code and name), read with a
	 * fallback value when the element has no state yet.
	 */
	public interface MenuAccessor {
		<T> T getMenuState(int elementType, String name, T defaultValue);
	}
}
