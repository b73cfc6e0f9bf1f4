// Stand-in for Minecraft Forge 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraftforge.common;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public class ForgeHooks {
	private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_ATTRIBUTES = new LinkedHashMap<>();
	private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> ATTRIBUTE_ADDITIONS = new LinkedHashMap<>();

	// the attribute sets mods gave their entity types (EntityAttributeCreationEvent)
	public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributesView() {
		// This hands out the writable map itself, where Forge's getAttributesView gives an
		// unmodifiable view.
		return FORGE_ATTRIBUTES;
	}

	// attributes mods added to existing types, e.g. the player (EntityAttributeModificationEvent)
	public static Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> getAttributeAdditions() {
		return ATTRIBUTE_ADDITIONS;
	}
}
