// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

	public void m_46398_(Abilities a) {
		a.f_35936_ = a.f_35934_ = this == CREATIVE || this == SPECTATOR;
		a.f_35937_ = this == CREATIVE;
		a.f_35935_ = this == SPECTATOR || this == CREATIVE && a.f_35935_;
		a.f_35938_ = this != ADVENTURE && this != SPECTATOR;
	}
}
