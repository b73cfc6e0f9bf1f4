// Stand-in for PlayerAnimator: a plain replacement with only the members the mod calls, for building and testing the mod here.
package dev.kosmx.playerAnim.minecraftApi;

public final class PlayerAnimationRegistry {
}
