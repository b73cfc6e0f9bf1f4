/*
 * Plays named keyframe animations on players on the client side. Callers either invoke
 * setAnimationClientside directly or send a network message that names the target by entity id. At
 * client setup a factory gives each client player its own empty ModifierLayer, stored under
 * DATA_KEY. setAnim later fetches that layer to swap or clear its animation. The message carries a
 * text component, an int id and a boolean override, written and read back in that order; its
 * handler resolves the id in the client world on the main thread, and the message is registered
 * with the mod's network during common setup.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraftaddonrevamped.JujutsuCraftAddonRevampedMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Subscribes on the mod bus only on the client side, so onClientSetup never runs on a dedicated
 * server.
 */
@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PlayerAnimationProcedure {
   public static final String MODID = "jujutsu_craft_addon_revamped";
   /**
    * Key of each player's animation layer; setAnim must read with this same key or it gets null.
    */
   private static final ResourceLocation DATA_KEY = new ResourceLocation("jujutsu_craft_addon_revamped", "player_animation");

   @SubscribeEvent
   public static void onClientSetup(FMLClientSetupEvent event) {
      // The factory is called once per client player; 1000 is the layer priority handed to the
      // animation library.
      PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(DATA_KEY, 1000, PlayerAnimationProcedure::registerPlayerAnimations);
   }

   @OnlyIn(Dist.CLIENT)
   private static IAnimation registerPlayerAnimations(AbstractClientPlayer player) {
      // Starts with no animation, so a new player plays nothing until setAnim fills the layer.
      return new ModifierLayer<>();
   }

   public static void setAnimationClientside(Player player, String anim, boolean override) {
      // The nested lambda keeps ClientOnly from being loaded unless this runs on the client;
      // elsewhere the call does nothing.
      DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
         ClientOnly.setAnim(player, anim, override);
      });
   }

   public static void execute() {
      execute(null);
   }

   private static void execute(@Nullable Event event) {
   }

   @OnlyIn(Dist.CLIENT)
   private static class ClientOnly {
      private static void setAnim(Player player, String anim, boolean override) {
         if (player instanceof AbstractClientPlayer clientPlayer) {
            // The cast assumes the value is the layer made by registerPlayerAnimations; it is null
            // when none was created for this player.
            ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>)PlayerAnimationAccess.getPlayerAssociatedData(clientPlayer).get(PlayerAnimationProcedure.DATA_KEY);
            if (layer == null) {
               return;
            }

            // "cancel" stops whatever animation is currently playing
            if ("cancel".equals(anim)) {
               layer.setAnimation(null);
               return;
            }

            // Without override a request is dropped while the layer is still playing, so a running
            // animation finishes first.
            if (override || !layer.isActive()) {
               // Names resolve in this mod's namespace, e.g. "punch" looks up
               // jujutsu_craft_addon_revamped:punch; an unknown name gives null and leaves the
               // layer unchanged.
               KeyframeAnimation keyframe = PlayerAnimationRegistry.getAnimation(new ResourceLocation("jujutsu_craft_addon_revamped", anim));
               if (keyframe != null) {
                  layer.setAnimation(new KeyframeAnimationPlayer(keyframe));
               }
            }
         }
      }
   }

   @Mod.EventBusSubscriber(
      modid = "jujutsu_craft_addon_revamped",
      bus = Mod.EventBusSubscriber.Bus.MOD
   )
   public static class JujutsuCraftAddonRevampedModAnimationMessage {
      public final Component animation;
      public final int target;
      public final boolean override;

      public JujutsuCraftAddonRevampedModAnimationMessage(Component animation, int target, boolean override) {
         this.animation = animation;
         this.target = target;
         this.override = override;
      }

      /**
       * Reads the fields in the order buffer writes them; changing one side alone misreads the
       * packet.
       */
      public JujutsuCraftAddonRevampedModAnimationMessage(FriendlyByteBuf buffer) {
         this.animation = buffer.m_130238_();
         this.target = buffer.readInt();
         this.override = buffer.readBoolean();
      }

      public static void buffer(JujutsuCraftAddonRevampedModAnimationMessage message, FriendlyByteBuf buffer) {
         buffer.m_130083_(message.animation);
         buffer.writeInt(message.target);
         buffer.writeBoolean(message.override);
      }

      public static void handler(JujutsuCraftAddonRevampedModAnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
         NetworkEvent.Context context = contextSupplier.get();
         // The queued work runs on the main thread, where the client world may be read; off the
         // client the inner block is skipped.
         context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Minecraft mc = Minecraft.m_91087_();
            Level world = mc.f_91073_;
            if (world == null) {
               return;
            }

            // An id unknown to this world, or one held by a non-player entity, is ignored.
            Entity entity = world.m_6815_(message.target);
            if (entity instanceof Player player) {
               PlayerAnimationProcedure.setAnimationClientside(player, message.animation.getString(), message.override);
            }
         }));
         context.setPacketHandled(true);
      }

      @SubscribeEvent
      public static void registerMessage(FMLCommonSetupEvent event) {
         // Pairs the encoder, the decoding constructor and the handler; done at common setup so
         // both sides know the message.
         JujutsuCraftAddonRevampedMod.addNetworkMessage(
            JujutsuCraftAddonRevampedModAnimationMessage.class,
            JujutsuCraftAddonRevampedModAnimationMessage::buffer,
            JujutsuCraftAddonRevampedModAnimationMessage::new,
            JujutsuCraftAddonRevampedModAnimationMessage::handler
         );
      }
   }
}
