// Stand-in for Brigadier (the game's command library): a plain replacement with only the members the mod calls, for building and testing the mod here.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class DoubleArgumentType {
	public static double getDouble(CommandContext<?> context, String name) {
		return context.getArgument(name, Double.class);
	}
}
