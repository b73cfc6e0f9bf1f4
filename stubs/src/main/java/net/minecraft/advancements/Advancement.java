// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.advancements;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
	private final ResourceLocation id;
	private final List<String> criteria;
	private final String[][] requirements;

	public Advancement(ResourceLocation id, List<String> criteria, String[][] requirements) {
		this.id = id;
		this.criteria = criteria;
		this.requirements = requirements;
	}

	// the criteria names (the game maps them to their triggers)
	public List<String> standinCriteria() {
		return criteria;
	}

	public String[][] m_138329_() {
		return requirements;
	}

	@Override
	public String toString() {
		// Gives only the id, whereas Minecraft's toString also lists parent, display, rewards,
		// criteria and requirements.
		return "Advancement{" + id + "}";
	}
}
