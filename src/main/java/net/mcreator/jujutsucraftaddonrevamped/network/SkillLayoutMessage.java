/*
 * Carries one technique's slot remap plus its vanilla priority and disabled lists in both
 * directions. A client sends it, and the server saves the arrays for the sending player and echoes
 * the same message back. On the client the sender is null, and the message is passed by reflection
 * to JCARClientPacketHandlers.handleSkillLayout.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public class SkillLayoutMessage {
	public final int tech;
	public final int[] remap;
	public final int[] vprio;
	public final int[] vdisabled;

	public SkillLayoutMessage(int tech, int[] remap, int[] vprio, int[] vdisabled) {
		this.tech = tech;
		this.remap = remap;
		this.vprio = vprio;
		this.vdisabled = vdisabled;
	}

	/**
	 * Reads fields in the exact order buffer writes them; changing one side alone breaks decoding.
	 */
	public SkillLayoutMessage(FriendlyByteBuf buf) {
		this.tech = buf.m_130242_();
		this.remap = buf.m_130100_();
		this.vprio = buf.m_130100_();
		this.vdisabled = buf.m_130100_();
	}

	public static void buffer(SkillLayoutMessage msg, FriendlyByteBuf buf) {
		buf.m_130130_(msg.tech);
		buf.m_130089_(msg.remap);
		buf.m_130089_(msg.vprio);
		buf.m_130089_(msg.vdisabled);
	}

	public static void handler(SkillLayoutMessage msg, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context c = ctx.get();
		c.enqueueWork(() -> {
			ServerPlayer sp = c.getSender();
			if (sp != null) {
				// Arrays are saved as received, with no fitting to the 22-slot length used by
				// SkillPrefsMessage.
				ExtraSkillPrefs.saveRemap(sp, msg.tech, msg.remap);
				ExtraSkillPrefs.saveVanilla(sp, msg.tech, msg.vprio, msg.vdisabled);
				JCARNetwork.CHANNEL.send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> sp), msg);
				return;
			}
			// Client side: dispatch reflectively so the server never loads client classes
			if (FMLEnvironment.dist == Dist.CLIENT) {
				// Any failure, such as the class or method being absent, is swallowed, so the
				// update is dropped silently.
				try {
					Class<?> cls = Class.forName("net.mcreator.jujutsucraftaddonrevamped.client.network.JCARClientPacketHandlers");
					cls.getMethod("handleSkillLayout", SkillLayoutMessage.class).invoke(null, msg);
				} catch (Throwable ignored) {
				}
			}
		});
		c.setPacketHandled(true);
	}
}
