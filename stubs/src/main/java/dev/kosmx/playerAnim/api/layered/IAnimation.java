// Stand-in for PlayerAnimator: a plain replacement with only the members the mod calls, for building and testing the mod here.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
	boolean isActive();

	default void tick() {
	}
}
