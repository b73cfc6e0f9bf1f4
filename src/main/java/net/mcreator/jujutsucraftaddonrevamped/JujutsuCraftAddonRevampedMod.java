/*
 * Starts the mod. The constructor attaches five deferred registries to the mod event bus. The
 * class also owns the SimpleChannel on which other classes register their messages through
 * addNetworkMessage during common setup. The channel and its protocol check are built when the
 * class loads, before any message can register. The shared messageID counter ties each message to
 * its position in the registration order.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModEntities;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMenus;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModParticleTypes;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModSounds;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("jujutsu_craft_addon_revamped")
public class JujutsuCraftAddonRevampedMod {
	public static final String MODID = "jujutsu_craft_addon_revamped";

	public JujutsuCraftAddonRevampedMod() {
		// Each registry must be attached to this mod bus during construction, before Forge fires
		// its registration events, or its entries are left out.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		JujutsuCraftAddonRevampedModSounds.REGISTRY.register(bus);
		JujutsuCraftAddonRevampedModEntities.REGISTRY.register(bus);
		JujutsuCraftAddonRevampedModMobEffects.REGISTRY.register(bus);
		JujutsuCraftAddonRevampedModParticleTypes.REGISTRY.register(bus);
		JujutsuCraftAddonRevampedModMenus.REGISTRY.register(bus);
	}

	/**
	 * Each side reports this string and accepts a peer only when the strings are equal, so a
	 * client and a server holding different values cannot use this channel.
	 */
	private static final String PROTOCOL_VERSION = "1";
	// The mod's general channel; "main", "jcar" and "open_main" are other channels of this mod.
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	private static int messageID = 0;

	/**
	 * Ids are handed out in call order, so both sides must register the same messages in the same
	 * order (each message registers itself on FMLCommonSetupEvent).
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		// Ids start at 0: the first call gets 0, the second 1, and so on.
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
