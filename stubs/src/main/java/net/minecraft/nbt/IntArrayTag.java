// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.nbt;

public class IntArrayTag implements Tag {
	private final int[] value;

	public IntArrayTag(int[] value) {
		this.value = value;
	}

	public int[] m_128648_() {
		return value;
	}

	public byte m_7060_() {
		return 11;
	}

	public String m_7916_() {
		// Prints [1, 2] where Minecraft's SNBT gives [I;1,2].
		return java.util.Arrays.toString(value);
	}

	public Tag m_6426_() {
		return new IntArrayTag(value.clone());
	}
}
