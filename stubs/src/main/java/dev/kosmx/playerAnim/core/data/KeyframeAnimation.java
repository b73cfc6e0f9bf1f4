// Stand-in for PlayerAnimator: a plain replacement with only the members the mod calls, for building and testing the mod here.
package dev.kosmx.playerAnim.core.data;

// The timing of an emote; its moves are not kept (nothing is drawn here).
public final class KeyframeAnimation {
	public final String name;
	public final int beginTick, endTick, stopTick, returnToTick;
	public final boolean isInfinite;

	public KeyframeAnimation(String name, int beginTick, int endTick, int stopTick, boolean isInfinite, int returnToTick) {
		this.name = name;
		this.beginTick = beginTick;
		this.endTick = endTick;
		this.stopTick = stopTick;
		this.isInfinite = isInfinite;
		this.returnToTick = returnToTick;
	}
}
