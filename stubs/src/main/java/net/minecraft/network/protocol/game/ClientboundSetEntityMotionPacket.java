// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundSetEntityMotionPacket implements Packet<Object> {
	private final int id;
	private final double xa, ya, za;

	public ClientboundSetEntityMotionPacket(Entity entity) {
		this.id = entity.m_19879_();
		// Keeps exact doubles, while Minecraft clamps to ±3.9 and stores 1/8000ths as ints.
		this.xa = entity.m_20184_().x;
		this.ya = entity.m_20184_().y;
		this.za = entity.m_20184_().z;
	}

	public int m_133192_() {
		return id;
	}

	public double m_133196_() {
		return xa;
	}

	public double m_133197_() {
		return ya;
	}

	public double m_133198_() {
		return za;
	}
}
