// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;

public class DefaultAttributes {
	/**
	 * Only the player has a vanilla set here; Minecraft's map covers every vanilla living type.
	 */
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = Map.of(EntityType.f_20532_, Player.m_36340_().m_22265_());

	// the type's vanilla set or the one a mod gave it, with what mods added to the type (as Forge does)
	public static AttributeSupplier m_22297_(EntityType<?> type) {
		AttributeSupplier base = ForgeHooks.getAttributesView().getOrDefault(type, SUPPLIERS.get(type));
		AttributeSupplier.Builder added = ForgeHooks.getAttributeAdditions().get(type);
		if (added == null)
			return base;
		AttributeSupplier.Builder all = base == null ? new AttributeSupplier.Builder() : new AttributeSupplier.Builder(base);
		all.values.putAll(added.values);
		return all.m_22265_();
	}
}
