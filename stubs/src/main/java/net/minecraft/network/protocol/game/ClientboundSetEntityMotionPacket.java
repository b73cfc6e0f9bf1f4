// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.network.protocol.game;

public class ClientboundSetEntityMotionPacket implements net.minecraft.network.protocol.Packet<Object> {
}
