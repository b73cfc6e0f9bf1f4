// Stand-in for Brigadier (the game's command library): a plain replacement with only the members the mod calls, for building and testing the mod here.
package com.mojang.brigadier.arguments;

public class DoubleArgumentType {
}
