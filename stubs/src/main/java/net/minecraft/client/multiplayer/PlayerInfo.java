// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.level.GameType;

public class PlayerInfo {
	private final GameType gameMode;

	public PlayerInfo(GameProfile profile, GameType gameMode) {
		// The profile is dropped here; Minecraft keeps it.
		this.gameMode = gameMode;
	}

	// getGameMode
	public GameType m_105325_() {
		return gameMode;
	}
}
