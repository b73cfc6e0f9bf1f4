// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

// the game's registries, holding the vanilla objects the stand-ins have (Forge's registries add the mods' ones)
public class BuiltInRegistries {
	/**
	 * Only the entries registered below exist, while Minecraft's registries hold every vanilla
	 * block, item, sound, effect, attribute, entity type and menu type, so other vanilla names are
	 * missing here and the block and menu registries stay empty.
	 */
	public static final Registry<Block> f_256975_ = new MappedRegistry<>();
	public static final Registry<Item> f_257033_ = new MappedRegistry<>();
	public static final Registry<SoundEvent> f_256894_ = new MappedRegistry<>();
	public static final Registry<MobEffect> f_256974_ = new MappedRegistry<>();
	public static final Registry<Attribute> f_256951_ = new MappedRegistry<>();
	public static final Registry<EntityType<?>> f_256780_ = new MappedRegistry<>();
	public static final Registry<ParticleType<?>> f_257034_ = new MappedRegistry<>();
	public static final Registry<MenuType<?>> f_256818_ = new MappedRegistry<>();

	static {
		Registry.m_122965_(f_257033_, new ResourceLocation("air"), Items.f_41852_);
		for (String name : "ambient.cave entity.generic.explode intentionally_empty ui.button.click".split(" "))
			Registry.m_122965_(f_256894_, new ResourceLocation(name), SoundEvent.m_262824_(new ResourceLocation(name)));
		Registry.m_122965_(f_256974_, new ResourceLocation("slowness"), MobEffects.f_19597_);
		Registry.m_122965_(f_256974_, new ResourceLocation("blindness"), MobEffects.f_19610_);
		Registry.m_122965_(f_256974_, new ResourceLocation("night_vision"), MobEffects.f_19611_);
		Registry.m_122965_(f_256974_, new ResourceLocation("slow_falling"), MobEffects.f_19591_);
		Registry.m_122965_(f_256974_, new ResourceLocation("strength"), MobEffects.f_19600_);
		Registry.m_122965_(f_256951_, new ResourceLocation("generic.max_health"), Attributes.f_22276_);
		Registry.m_122965_(f_256951_, new ResourceLocation("generic.follow_range"), Attributes.f_22277_);
		Registry.m_122965_(f_256951_, new ResourceLocation("generic.knockback_resistance"), Attributes.f_22278_);
		Registry.m_122965_(f_256951_, new ResourceLocation("generic.movement_speed"), Attributes.f_22279_);
		Registry.m_122965_(f_256951_, new ResourceLocation("generic.attack_damage"), Attributes.f_22281_);
		Registry.m_122965_(f_256951_, new ResourceLocation("generic.armor"), Attributes.f_22284_);
		Registry.m_122965_(f_256780_, new ResourceLocation("player"), EntityType.f_20532_);
	}

	// the particle types (dust and dust_color_transition take options; the others are simple)
	static {
		// Every type gets overrideLimiter false, while Minecraft sets it true for some, such as
		// explosion_emitter.
		for (String name : ("ambient_entity_effect angry_villager bubble cloud crit damage_indicator dragon_breath dripping_lava falling_lava landing_lava dripping_water"
				+ " falling_water effect elder_guardian enchanted_hit enchant end_rod entity_effect explosion_emitter explosion sonic_boom firework fishing flame"
				+ " cherry_leaves sculk_soul sculk_charge_pop soul_fire_flame soul flash happy_villager composter heart instant_effect item_slime item_snowball"
				+ " large_smoke lava mycelium note poof portal rain smoke sneeze spit squid_ink sweep_attack totem_of_undying underwater splash witch bubble_pop"
				+ " current_down bubble_column_up nautilus dolphin campfire_cosy_smoke campfire_signal_smoke dripping_honey falling_honey landing_honey"
				+ " falling_nectar falling_spore_blossom ash crimson_spore warped_spore spore_blossom_air dripping_obsidian_tear falling_obsidian_tear"
				+ " landing_obsidian_tear reverse_portal white_ash small_flame snowflake dripping_dripstone_lava falling_dripstone_lava dripping_dripstone_water"
				+ " falling_dripstone_water glow_squid_ink glow wax_on wax_off electric_spark scrape egg_crack").split(" "))
			Registry.m_122965_(f_257034_, new ResourceLocation(name), new SimpleParticleType(false));
		Registry.m_122965_(f_257034_, new ResourceLocation("dust"), new ParticleType<>(false) {
		});
		Registry.m_122965_(f_257034_, new ResourceLocation("dust_color_transition"), new ParticleType<>(false) {
		});
	}
}
