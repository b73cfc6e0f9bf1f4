/*
 * Carries one particle spawn request as a fixed-layout record: position, motion, particle id, a
 * variant byte and seven floats. encode and decode must stay mirror images of each other. handle
 * queues the request and, on a client only, passes the whole record to ClientParticleHandler,
 * which picks what to spawn by variant.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.client.ClientParticleHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: one particle at x/y/z with motion vx/vy/vz. variant 1 is dust (r, g, b,
 * scale), 2 is a dust colour transition (plus r2, g2, b2), anything else the simple particle
 * particleId.
 */
public class SpawnParticlePacket {
	public final double x, y, z;
	public final double vx, vy, vz;
	public final ResourceLocation particleId;
	/**
	 * Sent as a single byte, so only values from -128 to 127 survive the trip.
	 */
	public final byte variant;
	public final float r, g, b;
	public final float scale;
	/**
	 * These are written and read for every variant, even when the variant leaves them unused.
	 */
	public final float r2, g2, b2;

	public SpawnParticlePacket(double x, double y, double z, double vx, double vy, double vz, ResourceLocation particleId, byte variant, float r, float g, float b, float scale, float r2, float g2, float b2) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.vx = vx;
		this.vy = vy;
		this.vz = vz;
		this.particleId = particleId;
		this.variant = variant;
		this.r = r;
		this.g = g;
		this.b = b;
		this.scale = scale;
		this.r2 = r2;
		this.g2 = g2;
		this.b2 = b2;
	}

	// decode reads the fields back in this order.
	public static void encode(SpawnParticlePacket msg, FriendlyByteBuf buf) {
		buf.writeDouble(msg.x);
		buf.writeDouble(msg.y);
		buf.writeDouble(msg.z);
		buf.writeDouble(msg.vx);
		buf.writeDouble(msg.vy);
		buf.writeDouble(msg.vz);
		buf.m_130085_(msg.particleId);
		// Apart from the particle id, the frame has a fixed size: six doubles (48 bytes), one byte
		// and seven floats (28 bytes), 77 bytes in all.
		buf.writeByte(msg.variant);
		buf.writeFloat(msg.r);
		buf.writeFloat(msg.g);
		buf.writeFloat(msg.b);
		buf.writeFloat(msg.scale);
		buf.writeFloat(msg.r2);
		buf.writeFloat(msg.g2);
		buf.writeFloat(msg.b2);
	}

	public static SpawnParticlePacket decode(FriendlyByteBuf buf) {
		// Java evaluates arguments left to right, so the reads happen in constructor parameter
		// order, which matches the order encode writes.
		return new SpawnParticlePacket(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.m_130281_(), buf.readByte(), buf.readFloat(), buf.readFloat(),
				buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());
	}

	public static void handle(SpawnParticlePacket msg, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context context = ctx.get();
		// Only the client loads ClientParticleHandler; on a server the inner lambda never runs.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandler.handleSpawnParticle(msg)));
		// The packet is marked handled at once, and the spawn runs later on the main thread.
		context.setPacketHandled(true);
	}
}
