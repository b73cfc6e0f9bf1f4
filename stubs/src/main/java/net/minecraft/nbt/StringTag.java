// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.nbt;

public class StringTag implements Tag {
	private final String value;

	public StringTag(String value) {
		this.value = value;
	}

	public byte m_7060_() {
		return 8;
	}

	public String m_7916_() {
		return value;
	}

	public Tag m_6426_() {
		return this;
	}

	@Override
	public String toString() {
		// Quotes without escaping, unlike Minecraft's SNBT form.
		return "\"" + value + "\"";
	}
}
