/*
 * Server-to-client report of which of a technique's skill slots are locked, one int per slot, 1
 * for locked and 0 otherwise, as built by SkillPrefsRequest. Only the receiving client acts on it,
 * forwarding it by reflection to handleSkillLocks; a copy arriving at the server is ignored.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public class SkillLocksMessage {
	public final int tech;

	/**
	 * Indexed by slot; slots with no custom skill definition hold 0.
	 */
	public final int[] lockedCustom;

	public final int[] lockedBase;

	public SkillLocksMessage(int tech, int[] lockedCustom, int[] lockedBase) {
		this.tech = tech;
		this.lockedCustom = lockedCustom;
		this.lockedBase = lockedBase;
	}

	/**
	 * Field order must match buffer: tech, then lockedCustom, then lockedBase.
	 */
	public SkillLocksMessage(FriendlyByteBuf buf) {
		this.tech = buf.m_130242_();
		this.lockedCustom = buf.m_130100_();
		this.lockedBase = buf.m_130100_();
	}

	public static void buffer(SkillLocksMessage m, FriendlyByteBuf buf) {
		buf.m_130130_(m.tech);
		buf.m_130089_(m.lockedCustom);
		buf.m_130089_(m.lockedBase);
	}

	public static void handler(SkillLocksMessage m, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context c = ctx.get();
		c.enqueueWork(() -> {
			ServerPlayer sp = c.getSender();
			// Only meaningful on the receiving client
			if (sp != null)
				return;
			if (FMLEnvironment.dist == Dist.CLIENT) {
				try {
					Class<?> cls = Class.forName("net.mcreator.jujutsucraftaddonrevamped.client.network.JCARClientPacketHandlers");
					cls.getMethod("handleSkillLocks", SkillLocksMessage.class).invoke(null, m);
				} catch (Throwable ignored) {
				}
			}
		});
		c.setPacketHandled(true);
	}
}
