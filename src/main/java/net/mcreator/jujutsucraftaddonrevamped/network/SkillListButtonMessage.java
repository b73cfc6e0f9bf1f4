/*
 * Carries a tab press from the skill list screen to the server as a button id and a block
 * position, encoded the same way as MainButtonMessage. On the server the handler queues the press
 * onto the main thread. It then switches menus through MainButtonMessage.openMenu, keeping the
 * carried position.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.JujutsuCraftAddonRevampedMod;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SkillListButtonMessage {
	private final int buttonID, x, y, z;

	/**
	 * Reads id, x, y, z in the same order buffer writes them.
	 */
	public SkillListButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public SkillListButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(SkillListButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(SkillListButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// A null or non-server sender stops at the ServerPlayer check in handleButtonAction.
			Player entity = context.getSender();
			int buttonID = message.buttonID;
			int x = message.x;
			int y = message.y;
			int z = message.z;
			handleButtonAction(entity, buttonID, x, y, z);
		});
		context.setPacketHandled(true);
	}

	/**
	 * Tab 0 opens the main menu, tab 1 the skill list. The screen also calls this on the client,
	 * where nothing happens: menus open only for the server player.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		if (!(entity instanceof ServerPlayer _ent))
			return;
		// Any id other than 0 or 1 does nothing.
		if (buttonID == 0) {
			MainButtonMessage.openMenu(_ent, new BlockPos(x, y, z), false);
		}
		if (buttonID == 1) {
			MainButtonMessage.openMenu(_ent, new BlockPos(x, y, z), true);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Takes the next id in the channel's shared sequence, so every side must run this
		// registration in the same order as the others.
		JujutsuCraftAddonRevampedMod.addNetworkMessage(SkillListButtonMessage.class, SkillListButtonMessage::buffer, SkillListButtonMessage::new, SkillListButtonMessage::handler);
	}
}
