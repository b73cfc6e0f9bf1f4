// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	private final byte id;
	private final Number value;

	protected NumericTag(byte id, Number value) {
		this.id = id;
		this.value = value;
	}

	static NumericTag of(int id, Number value) {
		return new NumericTag((byte) id, value) {
		};
	}

	public byte m_7060_() {
		return id;
	}

	public String m_7916_() {
		// Gives the bare number, without Minecraft's SNBT suffix such as 1b or 2.0d.
		return value.toString();
	}

	public Tag m_6426_() {
		return this;
	}

	public double m_7061_() {
		return value.doubleValue();
	}

	public int m_7047_() {
		return value.intValue();
	}

	public long m_7046_() {
		return value.longValue();
	}

	public byte m_7063_() {
		return value.byteValue();
	}

	@Override
	public String toString() {
		return m_7916_();
	}
}
