// Stand-in for Pehkui: a plain replacement with only the members the mod calls, for building and testing the mod here.
package virtuoel.pehkui.api;

import java.util.function.DoubleBinaryOperator;

public class ScaleOperations {
	// (current, value) -> new scale
	public static final DoubleBinaryOperator SET = (current, value) -> value;
}
