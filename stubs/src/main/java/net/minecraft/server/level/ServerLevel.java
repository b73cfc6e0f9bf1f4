// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	public void m_143334_(ServerPlayer player) {
		m_7967_(player);
		if (!server.m_6846_().m_11314_().contains(player))
			server.m_6846_().m_11314_().add(player);
	}

	public void m_8809_() {
		gameTime++;
	}

	// the server sends these to the clients; recorded as {options, x, y, z, count, dx, dy, dz, speed}
	public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// Records the call and returns count, where Minecraft returns how many players it reached.
		standinParticles.add(new Object[] { options, x, y, z, count, dx, dy, dz, speed });
		return count;
	}
}
