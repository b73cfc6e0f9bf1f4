// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
	/**
	 * Keeps insertion order, unlike Minecraft's hash map, so key order in iteration and output
	 * differs.
	 */
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public byte m_7060_() {
		return 10;
	}

	public String m_7916_() {
		// Gives map text such as {a=1, b=2.0}, not Minecraft's SNBT such as {a:1,b:2.0d}.
		return tags.toString();
	}

	public CompoundTag m_6426_() {
		CompoundTag c = new CompoundTag();
		tags.forEach((k, v) -> c.tags.put(k, v.m_6426_()));
		return c;
	}

	public CompoundTag copy() {
		return m_6426_();
	}

	public Set<String> m_128431_() {
		return tags.keySet();
	}

	public Tag m_128365_(String key, Tag tag) {
		return tags.put(key, tag);
	}

	public Tag m_128423_(String key) {
		return tags.get(key);
	}

	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	public boolean contains(String key) {
		return m_128441_(key);
	}

	// type 99 = any number
	public boolean m_128425_(String key, int type) {
		Tag t = tags.get(key);
		return t != null && (t.m_7060_() == type || type == 99 && t instanceof NumericTag);
	}

	public void m_128473_(String key) {
		tags.remove(key);
	}

	public void remove(String key) {
		m_128473_(key);
	}

	private NumericTag num(String key) {
		return tags.get(key) instanceof NumericTag n ? n : null;
	}

	public void m_128347_(String key, double v) {
		tags.put(key, NumericTag.of(6, v));
	}

	public void putDouble(String key, double v) {
		m_128347_(key, v);
	}

	public double m_128459_(String key) {
		NumericTag n = num(key);
		return n == null ? 0 : n.m_7061_();
	}

	public double getDouble(String key) {
		return m_128459_(key);
	}

	public void m_128405_(String key, int v) {
		tags.put(key, NumericTag.of(3, v));
	}

	public void putInt(String key, int v) {
		m_128405_(key, v);
	}

	public int m_128451_(String key) {
		NumericTag n = num(key);
		return n == null ? 0 : n.m_7047_();
	}

	public int getInt(String key) {
		return m_128451_(key);
	}

	public void m_128356_(String key, long v) {
		tags.put(key, NumericTag.of(4, v));
	}

	public long m_128454_(String key) {
		NumericTag n = num(key);
		return n == null ? 0 : n.m_7046_();
	}

	public void m_128379_(String key, boolean v) {
		tags.put(key, NumericTag.of(1, (byte) (v ? 1 : 0)));
	}

	public void putBoolean(String key, boolean v) {
		m_128379_(key, v);
	}

	public boolean m_128471_(String key) {
		NumericTag n = num(key);
		return n != null && n.m_7063_() != 0;
	}

	public boolean getBoolean(String key) {
		return m_128471_(key);
	}

	public void m_128359_(String key, String v) {
		tags.put(key, new StringTag(v));
	}

	public void putString(String key, String v) {
		m_128359_(key, v);
	}

	public String m_128461_(String key) {
		return tags.get(key) instanceof StringTag s ? s.m_7916_() : "";
	}

	public String getString(String key) {
		return m_128461_(key);
	}

	public void m_128385_(String key, int[] v) {
		tags.put(key, new IntArrayTag(v));
	}

	public int[] m_128465_(String key) {
		return tags.get(key) instanceof IntArrayTag a ? a.m_128648_() : new int[0];
	}

	public CompoundTag m_128469_(String key) {
		return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	@Override
	public String toString() {
		return m_7916_();
	}
}
