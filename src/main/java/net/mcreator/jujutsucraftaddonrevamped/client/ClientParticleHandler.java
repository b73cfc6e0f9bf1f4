package net.mcreator.jujutsucraftaddonrevamped.client;

import net.mcreator.jujutsucraftaddonrevamped.network.SpawnParticlePacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;

import org.joml.Vector3f;

/**
 * Handles incoming particle packets on the client.
 * Supports:
 *  - variant 1: dust color (RGB) with scale
 *  - variant 2: dust color transition (fade to another color)
 *  - any other variant: simple particle by id
 */
public final class ClientParticleHandler {
    private ClientParticleHandler() {}

    /**
     * Runs once per received SpawnParticlePacket. Bad or unknown input spawns nothing rather than
     * throwing.
     */
    public static void handleSpawnParticle(SpawnParticlePacket msg) {

        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // With no client level there is nowhere to spawn, so the packet is dropped.
        if (level == null) return;

        ParticleOptions options = null;

        try {
            switch (msg.variant) {
                case 1 -> {
                    Vector3f rgb = new Vector3f(msg.r, msg.g, msg.b);
                    options = new DustParticleOptions(rgb, msg.scale);
                }
                case 2 -> {
                    Vector3f rgb  = new Vector3f(msg.r,  msg.g,  msg.b);
                    Vector3f rgb2 = new Vector3f(msg.r2, msg.g2, msg.b2);
                    options = new DustColorTransitionOptions(rgb, rgb2, msg.scale);
                }
                // Only a SimpleParticleType can serve as options directly. An id naming any other
                // type leaves options null.
                default -> {
                    // Any other variant: spawn as simple particle looked up by id
                    ParticleType<?> type = BuiltInRegistries.f_257034_.m_7745_(msg.particleId);
                    if (type instanceof SimpleParticleType simple) {
                        options = simple;
                    }
                }
            }
        } catch (Throwable t) {
            // If something goes wrong creating options, simply do nothing (no crash)
        }

        // Null here means the id matched no simple type or building the options threw.
        if (options == null) return;

        // Spawn the particle using Minecraft's method
        level.m_6493_(options, true, msg.x, msg.y, msg.z, msg.vx, msg.vy, msg.vz);
    }
}
