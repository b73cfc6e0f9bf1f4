// Stand-in for Minecraft Forge 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

// Forge's view of a vanilla registry: lookups see vanilla and modded entries; getKeys lists those registered through Forge.
public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private final ResourceLocation name;
	private final Registry<V> vanilla;
	private final Map<ResourceLocation, V> registered = new LinkedHashMap<>();

	public ForgeRegistry(String name, Registry<V> vanilla) {
		this.name = new ResourceLocation(name);
		this.vanilla = vanilla;
	}

	@Override
	public ResourceLocation getRegistryName() {
		return name;
	}

	@Override
	public void register(ResourceLocation key, V value) {
		if (containsKey(key))
			throw new IllegalStateException("Duplicate registration " + key + " in " + name);
		Registry.m_122965_(vanilla, key, value);
		registered.put(key, value);
	}

	@Override
	public boolean containsKey(ResourceLocation key) {
		return vanilla.m_7804_(key);
	}

	@Override
	public V getValue(ResourceLocation key) {
		return vanilla.m_7745_(key);
	}

	@Override
	public ResourceLocation getKey(V value) {
		return vanilla.m_7981_(value);
	}

	@Override
	public Set<ResourceLocation> getKeys() {
		return registered.keySet();
	}

	@Override
	public String toString() {
		return name.toString();
	}
}
