// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
	// getPlayerInfo: the server sends each player's entry; in single player it is read from the integrated server
	public PlayerInfo m_104949_(UUID id) {
		// Builds a fresh entry from the integrated server on each call, unlike Minecraft, which
		// returns entries stored from packets.
		MinecraftServer server = Minecraft.m_91087_().standinServer;
		if (server == null)
			return null;
		for (ServerPlayer player : server.m_6846_().m_11314_())
			if (player.m_20148_().equals(id))
				return new PlayerInfo(player.m_36316_(), player.f_8941_.m_9290_());
		return null;
	}
}
