// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	public final ServerPlayer f_9743_;
	// packets sent to the player's client
	public final List<Packet<?>> standinSent = new ArrayList<>();

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.f_9743_ = player;
	}

	public void m_9829_(Packet<?> packet) {
		standinSent.add(packet);
	}

	public void m_9774_(double x, double y, double z, float yRot, float xRot) {
		// Unlike the game, the player moves at once and no position packet is sent to the client.
		f_9743_.m_7678_(x, y, z, yRot, xRot);
	}
}
