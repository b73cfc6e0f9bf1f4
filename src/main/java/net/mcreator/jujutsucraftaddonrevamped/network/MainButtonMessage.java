/*
 * Carries a button press from the main screen to the server as a button id and a block position,
 * four ints in a fixed order. The handler queues the work onto the main thread and dispatches by
 * id. Skin, sprint and mark settings go to their procedures, while ids 3 and 4 reopen menus
 * through openMenu, which SkillListButtonMessage also uses.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.JujutsuCraftAddonRevampedMod;
import net.mcreator.jujutsucraftaddonrevamped.procedures.MarkButton1Procedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.MarkButton2Procedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkinButton1Procedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkinButton2Procedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SprintButton1Procedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SprintButton2Procedure;
import net.mcreator.jujutsucraftaddonrevamped.world.inventory.MainMenu;
import net.mcreator.jujutsucraftaddonrevamped.world.inventory.SkillListMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MainButtonMessage {
	/**
	 * x, y and z are the menu's block position, passed back unchanged so that a reopened menu
	 * keeps it.
	 */
	private final int buttonID, x, y, z;

	/**
	 * Reads in the order buffer writes: id, x, y, z. Changing one side means changing the other.
	 */
	public MainButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public MainButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(MainButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(MainButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// getSender gives the player who sent the message. handleButtonAction returns at once
			// if that is not a ServerPlayer.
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
	 * The screen calls this on the client as well as sending the message. Only the server player
	 * acts: the settings are changed there and synced back to the client, and menus open there.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		if (!(entity instanceof ServerPlayer _ent))
			return;
		// Ids 1 to 8 each match one branch and any other id does nothing. The paired ids 1/2, 5/6
		// and 7/8 go to separate skin, sprint and mark procedures.
		if (buttonID == 1) {
			SkinButton1Procedure.execute(entity);
		}
		if (buttonID == 2) {
			SkinButton2Procedure.execute(entity);
		}
		if (buttonID == 3) {
			// Id 3 opens the skill list and id 4 the main menu, both at the position the message
			// carried.
			openMenu(_ent, new BlockPos(x, y, z), true);
		}
		if (buttonID == 4) {
			openMenu(_ent, new BlockPos(x, y, z), false);
		}
		if (buttonID == 5) {
			SprintButton1Procedure.execute(entity);
		}
		if (buttonID == 6) {
			SprintButton2Procedure.execute(entity);
		}
		if (buttonID == 7) {
			MarkButton1Procedure.execute(entity);
		}
		if (buttonID == 8) {
			MarkButton2Procedure.execute(entity);
		}
	}

	/**
	 * Opens the skill list menu or the main menu at bpos, the way OpenMainButton opens MainMenu.
	 */
	static void openMenu(ServerPlayer player, BlockPos bpos, boolean skillList) {
		// NetworkHooks sends bpos to the client as extra data, where the menu type's factory
		// builds the client copy of the menu from it.
		NetworkHooks.openScreen(player, new MenuProvider() {
			@Override
			public Component m_5446_() {
				// The title is the fixed text SkillList or Main.
				return Component.m_237113_(skillList ? "SkillList" : "Main");
			}

			@Override
			public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player p) {
				// The server-side menu is built from a buffer made from the same bpos, so the
				// server and client copies start from the same position.
				FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer()).m_130064_(bpos);
				return skillList ? new SkillListMenu(id, inventory, extraData) : new MainMenu(id, inventory, extraData);
			}
		}, bpos);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Takes the next id in the channel's sequence, shared with the other messages registered
		// at common setup.
		JujutsuCraftAddonRevampedMod.addNetworkMessage(MainButtonMessage.class, MainButtonMessage::buffer, MainButtonMessage::new, MainButtonMessage::handler);
	}
}
