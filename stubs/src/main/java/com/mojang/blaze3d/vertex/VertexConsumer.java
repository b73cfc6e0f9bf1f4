// Stand-in for Minecraft 1.20.1 (Blaze3D): a plain replacement with only the members the mod calls, for building and testing the mod here.
package com.mojang.blaze3d.vertex;

/**
 * Declares no methods, unlike the game's VertexConsumer.
 */
public interface VertexConsumer {
}
