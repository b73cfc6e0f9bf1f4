// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.nbt;

public interface Tag {
	byte m_7060_();

	String m_7916_();

	Tag m_6426_();
}
