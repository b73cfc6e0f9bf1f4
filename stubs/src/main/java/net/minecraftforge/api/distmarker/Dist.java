// Stand-in for Minecraft Forge 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
