// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMenus;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.init.JujutsucraftModSounds;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.network.SelectTechniqueButtonMessage;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

// Its event handlers are registered here (on the mod bus and the Forge bus) rather than through @Mod.EventBusSubscriber.
@Mod("jujutsucraft")
public class JujutsucraftMod {
	public static final String MODID = "jujutsucraft";
	private static final String PROTOCOL_VERSION = "1";
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	private static int messageID = 0;

	public JujutsucraftMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		JujutsucraftModItems.REGISTRY.register(bus);
		JujutsucraftModEntities.REGISTRY.register(bus);
		JujutsucraftModMobEffects.REGISTRY.register(bus);
		JujutsucraftModAttributes.REGISTRY.register(bus);
		JujutsucraftModMenus.REGISTRY.register(bus);
		JujutsucraftModSounds.REGISTRY.register(bus);
		bus.register(JujutsucraftMod.class);
		bus.register(JujutsucraftModAttributes.class);
		bus.register(JujutsucraftModEntities.class);
		bus.register(JujutsucraftModMenus.class);
		MinecraftForge.EVENT_BUS.register(JujutsucraftModVariables.class);
		addNetworkMessage(JujutsucraftModVariables.PlayerVariablesSyncMessage.class, JujutsucraftModVariables.PlayerVariablesSyncMessage::buffer, JujutsucraftModVariables.PlayerVariablesSyncMessage::new,
				JujutsucraftModVariables.PlayerVariablesSyncMessage::handler);
		addNetworkMessage(SelectTechniqueButtonMessage.class, SelectTechniqueButtonMessage::buffer, SelectTechniqueButtonMessage::new, SelectTechniqueButtonMessage::handler);
	}

	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		event.register(JujutsucraftModVariables.PlayerVariables.class);
	}

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
