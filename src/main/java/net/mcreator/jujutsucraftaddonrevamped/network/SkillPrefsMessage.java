/*
 * Carries a technique's full preference set: slot priority order, custom and base disabled flags,
 * and slot remap. On the server each array is fitted to 22 slots, saved through
 * ExtraSkillPrefs.saveAll, and the fitted copy is sent back to the sender. On the client the
 * message is forwarded by reflection to handleSkillPrefs.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public class SkillPrefsMessage {

	private static final int RING = 22;

	public final int tech;

	public final int[] priority;

	public final int[] disabledCustom;

	public final int[] disabledBase;

	public final int[] remap;

	public SkillPrefsMessage(int tech, int[] priority, int[] disabledCustom, int[] disabledBase, int[] remap) {
		this.tech = tech;
		// Null arrays become empty ones, which the server handler later expands to defaults.
		this.priority = priority != null ? priority : new int[0];
		this.disabledCustom = disabledCustom != null ? disabledCustom : new int[0];
		this.disabledBase = disabledBase != null ? disabledBase : new int[0];
		this.remap = remap != null ? remap : new int[0];
	}

	public SkillPrefsMessage(FriendlyByteBuf buf) {
		this.tech = buf.readInt();
		this.priority = readIntArray(buf);
		this.disabledCustom = readIntArray(buf);
		this.disabledBase = readIntArray(buf);
		this.remap = readIntArray(buf);
	}

	public static SkillPrefsMessage decode(FriendlyByteBuf buf) {
		return new SkillPrefsMessage(buf);
	}

	public static void encode(SkillPrefsMessage msg, FriendlyByteBuf buf) {
		buf.writeInt(msg.tech);
		writeIntArray(buf, msg.priority);
		writeIntArray(buf, msg.disabledCustom);
		writeIntArray(buf, msg.disabledBase);
		writeIntArray(buf, msg.remap);
	}

	/**
	 * JCARNetwork registers buffer and the buffer constructor; encode and decode are equivalent
	 * aliases.
	 */
	public static void buffer(SkillPrefsMessage msg, FriendlyByteBuf buf) {
		encode(msg, buf);
	}

	private static int[] readIntArray(FriendlyByteBuf buf) {
		int len = buf.m_130242_();
		// Each element takes 4 bytes, so a length above readableBytes/4 cannot be satisfied and is
		// rejected before allocating; with 8 readable bytes, a length of 3 fails. The bound also
		// counts bytes of later arrays, so it caps the size rather than checking it exactly.
		if (len < 0 || len > buf.readableBytes() / Integer.BYTES)
			throw new io.netty.handler.codec.DecoderException("Array length " + len + " exceeds readable bytes " + buf.readableBytes());
		int[] arr = new int[len];
		for (int i = 0; i < len; i++)
			arr[i] = buf.readInt();
		return arr;
	}

	private static void writeIntArray(FriendlyByteBuf buf, int[] arr) {
		// A null array is written as length 0 and reads back as an empty array.
		if (arr == null) {
			buf.m_130130_(0);
			return;
		}
		buf.m_130130_(arr.length);
		for (int v : arr)
			buf.writeInt(v);
	}

	public static void handle(SkillPrefsMessage msg, Supplier<NetworkEvent.Context> ctxSup) {
		NetworkEvent.Context context = ctxSup.get();
		context.enqueueWork(() -> {
			ServerPlayer sp = context.getSender();
			if (sp != null) {
				int tech = msg.tech;
				// For any missing slot, priority and remap default to identity indices and the
				// disabled flags default to 0.
				int[] pr = ensureLenIndex(msg.priority, RING);
				int[] dC = ensureLenZeros(msg.disabledCustom, RING);
				int[] dB = ensureLenZeros(msg.disabledBase, RING);
				int[] map = ensureLenRemap(msg.remap, RING);
				ExtraSkillPrefs.saveAll(sp, tech, pr, dC, dB, map);
				JCARNetwork.CHANNEL.send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> sp), new SkillPrefsMessage(tech, pr, dC, dB, map));
				return;
			}
			// Client side: dispatch reflectively so the server never loads client classes
			if (FMLEnvironment.dist == Dist.CLIENT) {
				try {
					Class<?> cls = Class.forName("net.mcreator.jujutsucraftaddonrevamped.client.network.JCARClientPacketHandlers");
					cls.getMethod("handleSkillPrefs", SkillPrefsMessage.class).invoke(null, msg);
				} catch (Throwable ignored) {
				}
			}
		});
		context.setPacketHandled(true);
	}

	public static void handler(SkillPrefsMessage msg, Supplier<NetworkEvent.Context> ctx) {
		handle(msg, ctx);
	}

	/**
	 * Pads or truncates to len. Empty input gives 0..len-1, and a same-length array is returned as
	 * is, not copied. Shorter input keeps its values and is filled with indices, so [5,3] with len
	 * 4 gives [5,3,2,3].
	 */
	public static int[] ensureLenIndex(int[] arr, int len) {
		if (arr == null || arr.length == 0) {
			int[] out = new int[len];
			for (int i = 0; i < len; i++)
				out[i] = i;
			return out;
		}
		if (arr.length == len)
			return arr;
		int[] out = new int[len];
		int copy = Math.min(arr.length, len);
		System.arraycopy(arr, 0, out, 0, copy);
		for (int i = copy; i < len; i++)
			out[i] = i;
		return out;
	}

	/**
	 * Like ensureLenIndex but pads with 0: [1] with len 3 gives [1,0,0], and 25 entries with len
	 * 22 keep the first 22.
	 */
	public static int[] ensureLenZeros(int[] arr, int len) {
		if (arr == null || arr.length == 0)
			return new int[len];
		if (arr.length == len)
			return arr;
		int[] out = new int[len];
		int copy = Math.min(arr.length, len);
		System.arraycopy(arr, 0, out, 0, copy);
		return out;
	}

	/**
	 * Behaves the same as ensureLenIndex, padding with slot indices.
	 */
	public static int[] ensureLenRemap(int[] arr, int len) {
		if (arr == null || arr.length == 0) { int[] out = new int[len]; for (int i = 0; i < len; i++) out[i] = i; return out; }
		if (arr.length == len) return arr;
		int[] out = new int[len];
		int copy = Math.min(arr.length, len);
		System.arraycopy(arr, 0, out, 0, copy);
		for (int i = copy; i < len; i++) out[i] = i;
		return out;
	}
}
