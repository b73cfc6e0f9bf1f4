// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
	/** The skin model: "default" or "slim". */
	public String standinModelName = "default";

	public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
		super(level, level.m_220360_(), 0f, profile);
	}

	// getModelName
	public String m_108564_() {
		// Set by this field; Minecraft reads it from the player's skin.
		return standinModelName;
	}
}
