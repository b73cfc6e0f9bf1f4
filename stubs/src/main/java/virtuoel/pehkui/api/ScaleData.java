// Stand-in for Pehkui: a plain replacement with only the members the mod calls, for building and testing the mod here.
package virtuoel.pehkui.api;

// An entity's scale; the target is reached at once here (no easing over ticks).
public class ScaleData {
	private float targetScale = 1f;

	public float getTargetScale() {
		return targetScale;
	}

	public void setTargetScale(float scale) {
		this.targetScale = scale;
	}
}
