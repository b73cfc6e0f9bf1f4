/*
 * Client request for one technique's preferences. The server answers the sending player with two
 * messages in this order: a SkillPrefsMessage built from the stored ExtraSkillPrefs arrays, then a
 * SkillLocksMessage with lock flags for the 22 slots. A request received on a client, where there
 * is no sender, does nothing.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SkillPrefsRequest {

	public final int tech;

	public SkillPrefsRequest(int tech) {
		this.tech = tech;
	}

	public SkillPrefsRequest(FriendlyByteBuf buf) {
		// Reads tech as a plain 4-byte int, matching buffer.
		this.tech = buf.readInt();
	}

	public static void buffer(SkillPrefsRequest msg, FriendlyByteBuf buf) {
		buf.writeInt(msg.tech);
	}

	public static void handler(SkillPrefsRequest msg, Supplier<NetworkEvent.Context> ctx) {
		handle(msg, ctx);
	}

	public static void handle(SkillPrefsRequest msg, Supplier<NetworkEvent.Context> ctxSup) {
		NetworkEvent.Context context = ctxSup.get();
		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			if (player == null)
				return;
			int tech = msg.tech;
			final int RING = 22;
			// Stored arrays are sent as returned, without the 22-slot fitting that the
			// SkillPrefsMessage server handler applies.
			int[] pr = ExtraSkillPrefs.getPriority(player, tech);
			int[] dC = ExtraSkillPrefs.getDisabledCustom(player, tech);
			int[] dB = ExtraSkillPrefs.getVanillaDisabled(player, tech);
			int[] map = ExtraSkillPrefs.getRemap(player, tech);
			int[] lockedCustom = new int[RING];
			int[] lockedBase = new int[RING];
			java.util.Map<Integer, net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillDef> customEntries = net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry.entriesForTech(tech);
			// A slot is 1 only when a custom definition exists for it and isUnlocked reports
			// false; slots without a definition stay unlocked.
			for (int s = 0; s < RING; s++) {
				var def = customEntries.get(s);
				if (def != null) {
					boolean unlocked = net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry.isUnlocked(player.m_9236_(), player, def);
					lockedCustom[s] = unlocked ? 0 : 1;
				} else {
					lockedCustom[s] = 0;
				}
			}
			for (int s = 0; s < RING; s++) {
				// Base slots missing from BaseSkillCatalog are reported as 0; the others take
				// BaseLocks.lockedForList directly.
				if (net.mcreator.jujutsucraftaddonrevamped.ext.BaseSkillCatalog.has(tech, s)) {
					boolean locked = net.mcreator.jujutsucraftaddonrevamped.ext.BaseLocks.lockedForList(player.m_9236_(), player, tech, s);
					lockedBase[s] = locked ? 1 : 0;
				} else {
					lockedBase[s] = 0;
				}
			}
			JCARNetwork.CHANNEL.send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> player), new SkillPrefsMessage(tech, pr, dC, dB, map));
			JCARNetwork.CHANNEL.send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> player), new SkillLocksMessage(tech, lockedCustom, lockedBase));
		});
		context.setPacketHandled(true);
	}
}
