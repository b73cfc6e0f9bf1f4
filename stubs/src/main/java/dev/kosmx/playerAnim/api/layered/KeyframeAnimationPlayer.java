// Stand-in for PlayerAnimator: a plain replacement with only the members the mod calls, for building and testing the mod here.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

// Plays a keyframe animation tick by tick: a looping one goes back to its return tick after its end
// tick, another stops at its stop tick.
public class KeyframeAnimationPlayer implements IAnimation {
	private final KeyframeAnimation data;
	private int currentTick;
	private boolean running = true;

	public KeyframeAnimationPlayer(KeyframeAnimation data) {
		this.data = data;
		this.currentTick = data.beginTick;
	}

	public KeyframeAnimation getData() {
		return data;
	}

	@Override
	public boolean isActive() {
		return running;
	}

	@Override
	public void tick() {
		if (!running)
			return;
		currentTick++;
		if (data.isInfinite && currentTick > data.endTick)
			currentTick = data.returnToTick;
		if (!data.isInfinite && currentTick >= data.stopTick)
			running = false;
	}
}
