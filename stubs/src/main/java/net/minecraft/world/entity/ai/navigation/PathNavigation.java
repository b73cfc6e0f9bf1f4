// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
	// the stand-in has no paths: stopping has nothing to stop
	public void m_26573_() {
	}

	public void stop() {
		m_26573_();
	}
}
