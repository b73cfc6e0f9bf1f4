/*
 * Owns a second channel, "main", which is built when the class loads. register() adds the
 * server-to-client SpawnParticlePacket, whose handler runs on the main thread, and
 * sendToPlayersNear delivers any registered packet to players around a point.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModMessages {
	private ModMessages() {}

	public static final String MODID = "jujutsu_craft_addon_revamped";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Shared id counter; each registration takes the next value, starting at 0.
	 */
	private static int packetId = 0;

	public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
		new ResourceLocation(MODID, "main"),
		() -> PROTOCOL_VERSION,
		PROTOCOL_VERSION::equals,
		PROTOCOL_VERSION::equals);

	public static void register() {
		INSTANCE.messageBuilder(SpawnParticlePacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
			.encoder(SpawnParticlePacket::encode)
			.decoder(SpawnParticlePacket::decode)
			.consumerMainThread(SpawnParticlePacket::handle)
			.add();
	}

	public static void sendToPlayersNear(ServerLevel level, double x, double y, double z, double range, Object packet) {
		// Delivery is limited to players within range blocks of (x, y, z) in the dimension of
		// level.
		INSTANCE.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(x, y, z, range, level.m_46472_())), packet);
	}
}
