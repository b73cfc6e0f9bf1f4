// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.network;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import net.mcreator.jujutsucraft.JujutsucraftMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

// The player's variables: attached to every player, copied on clone, sent to the client player on login, respawn and sync.
public class JujutsucraftModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		if (event.getObject() instanceof Player) {
			PlayerVariables variables = new PlayerVariables();
			LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> variables);
			event.addCapability(new ResourceLocation(JujutsucraftMod.MODID, "player_variables"), new ICapabilityProvider() {
				public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
					return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
				}
			});
		}
	}

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		vars(event.getEntity()).syncPlayerVariables(event.getEntity());
	}

	@SubscribeEvent
	public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
		vars(event.getEntity()).syncPlayerVariables(event.getEntity());
	}

	@SubscribeEvent
	public static void clonePlayer(PlayerEvent.Clone event) {
		vars(event.getEntity()).readNBT(vars(event.getOriginal()).writeNBT());
	}

	private static PlayerVariables vars(Entity entity) {
		return entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
	}

	public static class PlayerVariables {
		public double PlayerCurseTechnique = 0;
		public double PlayerCurseTechnique2 = 0;
		public boolean SecondTechnique = false;
		public double PlayerSelectCurseTechnique = 0;
		public String PlayerSelectCurseTechniqueName = "";
		public double PlayerSelectCurseTechniqueCost = 0;
		public boolean noChangeTechnique = false;
		public boolean FlagSixEyes = false;
		public double PlayerCursePower = 0;
		public double PlayerCursePowerMAX = 0;
		public double PlayerCursePowerFormer = 0;
		public double PlayerFame = 0;
		public double PlayerTechniqueUsedNumber = 0;
		public double PlayerLevel = 0;
		public double PlayerProfession = 0;

		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				JujutsucraftMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		// Every public field by its name, typed as it is declared.
		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			try {
				for (Field f : PlayerVariables.class.getFields()) {
					if (f.getType() == double.class)
						nbt.m_128347_(f.getName(), f.getDouble(this));
					else if (f.getType() == boolean.class)
						nbt.m_128379_(f.getName(), f.getBoolean(this));
					else
						nbt.m_128359_(f.getName(), (String) f.get(this));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			return nbt;
		}

		public void readNBT(CompoundTag nbt) {
			try {
				for (Field f : PlayerVariables.class.getFields()) {
					if (f.getType() == double.class)
						f.setDouble(this, nbt.m_128459_(f.getName()));
					else if (f.getType() == boolean.class)
						f.setBoolean(this, nbt.m_128471_(f.getName()));
					else
						f.set(this, nbt.m_128461_(f.getName()));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data.writeNBT());
		}

		// Received on the client: the client player's variables take the sent values.
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				if (context.getSender() == null && Minecraft.m_91087_().f_91074_ != null)
					vars(Minecraft.m_91087_().f_91074_).readNBT(message.data.writeNBT());
			});
			context.setPacketHandled(true);
		}
	}
}
