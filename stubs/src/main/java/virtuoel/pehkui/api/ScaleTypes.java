// Stand-in for Pehkui: a plain replacement with only the members the mod calls, for building and testing the mod here.
package virtuoel.pehkui.api;

public class ScaleTypes {
	public static final ScaleType HEIGHT = new ScaleType();
	public static final ScaleType WIDTH = new ScaleType();
}
