// Stand-in for Minecraft Forge 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
	public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("block", BuiltInRegistries.f_256975_);
	public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item", BuiltInRegistries.f_257033_);
	public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>("sound_event", BuiltInRegistries.f_256894_);
	public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>("mob_effect", BuiltInRegistries.f_256974_);
	public static final ForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>("attribute", BuiltInRegistries.f_256951_);
	public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>("entity_type", BuiltInRegistries.f_256780_);
	public static final ForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>("particle_type", BuiltInRegistries.f_257034_);
	public static final ForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>("menu", BuiltInRegistries.f_256818_);
	// the order the loader fills them in (blocks and items first, as Forge does)
	public static final List<ForgeRegistry<?>> ALL = List.of(BLOCKS, ITEMS, SOUND_EVENTS, MOB_EFFECTS, ATTRIBUTES, ENTITY_TYPES, PARTICLE_TYPES, MENU_TYPES);
}
