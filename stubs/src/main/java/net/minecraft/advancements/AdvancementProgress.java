// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
	private final Advancement advancement;
	private final Set<String> completed = new LinkedHashSet<>();

	/**
	 * The advancement is bound at construction here, whereas Minecraft's progress starts empty and
	 * gets its criteria and requirements through update.
	 */
	public AdvancementProgress(Advancement advancement) {
		this.advancement = advancement;
	}

	// done when every requirement group has a completed criterion
	public boolean m_8193_() {
		String[][] req = advancement.m_138329_();
		if (req.length == 0)
			return false;
		for (String[] group : req) {
			boolean any = false;
			for (String c : group)
				any |= completed.contains(c);
			if (!any)
				return false;
		}
		return true;
	}

	public boolean m_8196_(String criterion) {
		return advancement.standinCriteria().contains(criterion) && completed.add(criterion);
	}

	public boolean m_8209_(String criterion) {
		return completed.remove(criterion);
	}

	public Iterable<String> m_8219_() {
		List<String> remaining = new ArrayList<>(advancement.standinCriteria());
		remaining.removeAll(completed);
		return remaining;
	}

	public Iterable<String> m_8214_() {
		return new ArrayList<>(completed);
	}
}
