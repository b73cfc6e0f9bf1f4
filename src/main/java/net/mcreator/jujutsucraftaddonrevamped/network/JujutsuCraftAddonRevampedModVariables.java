/*
 * Keeps eight values for each player in a Forge capability attached to every player. The provider
 * saves them with the player's NBT, they are copied across death and on return from the End, and
 * they are mirrored to the owning client. The server sends a full snapshot on login, respawn and
 * dimension change, and also whenever syncPlayerVariables is called; the client handler overwrites
 * its copy with that snapshot. writeNBT and readNBT form the single format used both for saving
 * and for the sync packet.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.JujutsuCraftAddonRevampedMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class JujutsuCraftAddonRevampedModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Shares the channel's id counter with MainButtonMessage and SkillListButtonMessage, which
		// register on the same setup event.
		JujutsuCraftAddonRevampedMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		// Registering the type lets the CapabilityManager.get token below resolve to a live
		// capability.
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only players get the capability, so a lookup on any other entity finds nothing.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("jujutsu_craft_addon_revamped", "player_variables"), new PlayerVariablesProvider());
		}

		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// syncPlayerVariables sends only for a ServerPlayer. If no capability is found, orElse
			// hands over a fresh PlayerVariables and the client receives zeros and false.
			if (!event.getEntity().m_9236_().m_5776_())
				((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			// Sends the values clonePlayer copied onto the new player object to that player's
			// client.
			if (!event.getEntity().m_9236_().m_5776_())
				((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			// A dimension change sends the same full snapshot as login and respawn.
			if (!event.getEntity().m_9236_().m_5776_())
				((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		/**
		 * Every variable is kept across death and on return from the End. The dead player's
		 * capabilities are revived first so they can still be read.
		 */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			event.getOriginal().revive();
			// If either lookup finds no capability, orElse returns a fresh object that nothing
			// keeps. Values are then read from defaults or written into an object that is thrown
			// away.
			PlayerVariables original = ((PlayerVariables) event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
			PlayerVariables clone = ((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
			// A newly added variable must also be copied here, or it starts from its default after
			// death or after leaving the End.
			clone.CharcaterID = original.CharcaterID;
			clone.Fame = original.Fame;
			clone.Mastery = original.Mastery;
			clone.Power = original.Power;
			clone.ShowMarks = original.ShowMarks;
			clone.SkinChangeLogic = original.SkinChangeLogic;
			clone.Sprint = original.Sprint;
			clone.isSukuna = original.isSukuna;
		}
	}

	/**
	 * Forge fills this in once the type is registered by the RegisterCapabilitiesEvent handler
	 * above. getCapability compares against it by identity.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		/**
		 * One PlayerVariables per provider and one provider per player, so capability lookups,
		 * saving and loading all touch the same object.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability requested from the player gets an empty result from this
			// provider.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * None of these names may match a variable of the base mod, even ignoring case: ext/Conditions
	 * looks variables up by name in this capability first.
	 */
	public static class PlayerVariables {
		/**
		 * Doubles default to 0 and booleans to false, both for new players and in any fresh
		 * fallback object.
		 */
		public double CharcaterID = 0;
		public double Fame = 0;
		public double Mastery = 0;
		public double Power = 0;
		public boolean ShowMarks = false;
		public boolean SkinChangeLogic = false;
		public boolean Sprint = false;
		public boolean isSukuna = false;

		/**
		 * Sends only to this player's own client, and does nothing for a player that is not a
		 * ServerPlayer. Code that changes a field must call this afterwards, or the client keeps
		 * its old copy until the next login, respawn or dimension change.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				JujutsuCraftAddonRevampedMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			// Each key string must match readNBT exactly, spelling included. Renaming one means
			// values saved under the old key are no longer read.
			nbt.m_128347_("CharcaterID", CharcaterID);
			nbt.m_128347_("Fame", Fame);
			nbt.m_128347_("Mastery", Mastery);
			nbt.m_128347_("Power", Power);
			nbt.m_128379_("ShowMarks", ShowMarks);
			nbt.m_128379_("SkinChangeLogic", SkinChangeLogic);
			nbt.m_128379_("Sprint", Sprint);
			nbt.m_128379_("isSukuna", isSukuna);
			return nbt;
		}

		public void readNBT(Tag tag) {
			// The cast throws ClassCastException if the tag is not a CompoundTag, and writeNBT
			// always produces one.
			CompoundTag nbt = (CompoundTag) tag;
			CharcaterID = nbt.m_128459_("CharcaterID");
			Fame = nbt.m_128459_("Fame");
			Mastery = nbt.m_128459_("Mastery");
			Power = nbt.m_128459_("Power");
			ShowMarks = nbt.m_128471_("ShowMarks");
			SkinChangeLogic = nbt.m_128471_("SkinChangeLogic");
			Sprint = nbt.m_128471_("Sprint");
			isSukuna = nbt.m_128471_("isSukuna");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		/**
		 * Decodes into a new object, so the handler never touches the sender's capability object.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		/**
		 * Holds a reference to the given object, not a copy of it.
		 */
		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// The whole variable set goes out as one compound tag, which the buffer constructor
			// reads back with readNBT.
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		/**
		 * Runs on the client: copies the server's values into the client player's capability.
		 */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// enqueueWork moves the copy onto the game's main thread instead of the network thread
			// that delivers the packet.
			context.enqueueWork(() -> {
				// Acts only when the message is received on a client; the same message arriving at
				// a server changes nothing.
				if (!context.getDirection().getReceptionSide().isServer()) {
					// Every field is overwritten, so the client ends up with exactly the server's
					// snapshot.
					PlayerVariables variables = ((PlayerVariables) Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
					variables.CharcaterID = message.data.CharcaterID;
					variables.Fame = message.data.Fame;
					variables.Mastery = message.data.Mastery;
					variables.Power = message.data.Power;
					variables.ShowMarks = message.data.ShowMarks;
					variables.SkinChangeLogic = message.data.SkinChangeLogic;
					variables.Sprint = message.data.Sprint;
					variables.isSukuna = message.data.isSukuna;
				}
			});
			// The packet is marked handled right away, and the queued work runs later.
			context.setPacketHandled(true);
		}
	}
}
