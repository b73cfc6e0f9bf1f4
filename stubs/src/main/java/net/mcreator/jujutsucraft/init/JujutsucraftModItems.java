// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

// Plain items; the helmets are worn by putting them in the head slot.
public class JujutsucraftModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "jujutsucraft");
	public static final RegistryObject<Item> GARUDA_ITEM = register("garuda_item");
	public static final RegistryObject<Item> GARUDA_ITEM_BALL = register("garuda_item_ball");
	public static final RegistryObject<Item> GAVEL_BIG = register("gavel_big");
	public static final RegistryObject<Item> SWORD_OGI = register("sword_ogi");
	public static final RegistryObject<Item> MAHORAGA_BODY_HELMET = register("mahoraga_body_helmet");
	public static final RegistryObject<Item> MAHORAGA_WHEEL_HELMET = register("mahoraga_wheel_helmet");
	public static final RegistryObject<Item> BLINDFOLD_BANDAGE_HELMET = register("blindfold_bandage_helmet");
	public static final RegistryObject<Item> SUNGLASSES_HELMET = register("sunglasses_helmet");
	public static final RegistryObject<Item> UNIFORM_GOJO_HELMET = register("uniform_gojo_helmet");

	private static RegistryObject<Item> register(String name) {
		return REGISTRY.register(name, () -> new Item(new Item.Properties()));
	}
}
