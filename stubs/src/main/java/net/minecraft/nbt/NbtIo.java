// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
	/**
	 * The byte format is its own: no root name is written and a compound ends with an empty key
	 * instead of Minecraft's end tag, so real NBT data cannot be read.
	 */
	public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
		write(tag, out);
	}

	public static CompoundTag m_128928_(DataInput in) throws IOException {
		return (CompoundTag) read(in.readByte(), in);
	}

	private static void write(Tag tag, DataOutput out) throws IOException {
		out.writeByte(tag.m_7060_());
		if (tag instanceof CompoundTag c) {
			for (String k : c.m_128431_()) {
				out.writeUTF(k);
				write(c.m_128423_(k), out);
			}
			out.writeUTF("");
		} else if (tag instanceof NumericTag n) {
			switch (n.m_7060_()) {
				case 1 -> out.writeByte(n.m_7063_());
				case 3 -> out.writeInt(n.m_7047_());
				case 4 -> out.writeLong(n.m_7046_());
				default -> out.writeDouble(n.m_7061_());
			}
		} else if (tag instanceof IntArrayTag a) {
			out.writeInt(a.m_128648_().length);
			for (int v : a.m_128648_())
				out.writeInt(v);
		} else {
			out.writeUTF(tag.m_7916_());
		}
	}

	private static Tag read(byte id, DataInput in) throws IOException {
		switch (id) {
			case 10:
				CompoundTag c = new CompoundTag();
				for (String k = in.readUTF(); !k.isEmpty(); k = in.readUTF())
					c.m_128365_(k, read(in.readByte(), in));
				return c;
			case 1:
				return NumericTag.of(id, in.readByte());
			case 3:
				return NumericTag.of(id, in.readInt());
			case 4:
				return NumericTag.of(id, in.readLong());
			case 11:
				int[] a = new int[in.readInt()];
				for (int i = 0; i < a.length; i++)
					a[i] = in.readInt();
				return new IntArrayTag(a);
			case 8:
				return new StringTag(in.readUTF());
			default:
				return NumericTag.of(id, in.readDouble());
		}
	}
}
