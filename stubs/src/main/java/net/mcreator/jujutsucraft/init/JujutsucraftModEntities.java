// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.init;

import net.mcreator.jujutsucraft.entity.JujutsucraftMobEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

// The slash the add-on spawns, Sukuna, whose skills the add-on picks, and a shikigami (the white divine dog) a Fushiguro player can hide in.
public class JujutsucraftModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "jujutsucraft");
	public static final RegistryObject<EntityType<JujutsucraftMobEntity>> PROJECTILE_SLASH = register("projectile_slash", 0.5f, 0.5f);
	public static final RegistryObject<EntityType<JujutsucraftMobEntity>> SUKUNA = register("sukuna", 0.6f, 1.8f);
	public static final RegistryObject<EntityType<JujutsucraftMobEntity>> DIVINE_DOG_WHITE = register("divine_dog_white", 0.9f, 1.2f);

	private static RegistryObject<EntityType<JujutsucraftMobEntity>> register(String name, float width, float height) {
		return REGISTRY.register(name, () -> EntityType.Builder.<JujutsucraftMobEntity>m_20704_(JujutsucraftMobEntity::new, MobCategory.MONSTER).m_20699_(width, height).m_20712_(name));
	}

	@SubscribeEvent
	public static void createAttributes(EntityAttributeCreationEvent event) {
		event.put(PROJECTILE_SLASH.get(), Mob.m_21552_().m_22268_(Attributes.f_22281_, 1).m_22265_());
		event.put(SUKUNA.get(), Mob.m_21552_().m_22268_(Attributes.f_22281_, 3).m_22265_());
	}
}
