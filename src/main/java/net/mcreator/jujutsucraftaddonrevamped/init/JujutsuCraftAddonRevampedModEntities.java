/*
 * Registers two entity types, "explosion" and "rod", through a deferred register under the mod id.
 * On the mod bus it also runs each entity's init during common setup and supplies their attribute
 * sets. Both types share the same builder settings: MONSTER category, tracking range 64, update
 * interval 3, velocity updates, a client factory and size 0.6 by 1.8.
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.mcreator.jujutsucraftaddonrevamped.entity.ExplosionEntity;
import net.mcreator.jujutsucraftaddonrevamped.entity.RodEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class JujutsuCraftAddonRevampedModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "jujutsu_craft_addon_revamped");
	public static final RegistryObject<EntityType<ExplosionEntity>> EXPLOSION = register("explosion",
			EntityType.Builder.<ExplosionEntity>m_20704_(ExplosionEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ExplosionEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<RodEntity>> ROD = register("rod",
			EntityType.Builder.<RodEntity>m_20704_(RodEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RodEntity::new).m_20719_().m_20699_(0.6f, 1.8f));

	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// The builder is finished with its registry name only inside the supplier, so the type is
		// built when the register fires, not when the class loads.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork defers both init calls to the main thread instead of the parallel setup
		// thread.
		event.enqueueWork(() -> {
			ExplosionEntity.init();
			RodEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Pairs each type with the attributes built from its class's createAttributes().
		event.put(EXPLOSION.get(), ExplosionEntity.createAttributes().m_22265_());
		event.put(ROD.get(), RodEntity.createAttributes().m_22265_());
	}
}
