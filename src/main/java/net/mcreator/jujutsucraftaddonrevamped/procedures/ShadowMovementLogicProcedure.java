/*
 * Links a player hiding in shadow to one of their own shikigami when they right-click it with the
 * main hand. With the HIDING_IN_SHADOW effect active, the target's stored OWNER_UUID must equal
 * the player's UUID, and its type must be one of thirteen listed jujutsucraft entity ids. When
 * both hold, each side's HidingInShadowID is set to the other's UUID. Without the effect, the same
 * click clears HidingInShadowID on both. A player with the effect who clicks an entity failing
 * these checks changes nothing, so an earlier link stays.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ShadowMovementLogicProcedure {
   @SubscribeEvent
   public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
      // The interact event fires once per hand, so filtering to the main hand runs the logic once
      // per click.
      if (event.getHand() == InteractionHand.MAIN_HAND) {
         execute(event, event.getLevel(), event.getTarget(), event.getEntity());
      }
   }

   /**
    * Entry point without an event, for callers outside the event bus.
    */
   public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
      execute(null, world, entity, sourceentity);
   }

   /**
    * entity is the clicked target and sourceentity the player who clicked.
    */
   private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
      if (entity != null && sourceentity != null) {
         // Set only by a type match below, so an unlisted type or another owner's entity leaves
         // links untouched.
         boolean TameShikigami0 = false;
         // The effect alone decides between linking and clearing; its level and duration play no
         // part.
         if (sourceentity instanceof LivingEntity _livEnt
            && _livEnt.m_21023_(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW.get())) {
            // only the owner's own shikigami can be used as a hiding spot
            if (entity.getPersistentData().m_128461_("OWNER_UUID").equals(sourceentity.m_20149_())) {
               // Each check compares the registry id of the target's type with one jujutsucraft
               // id, and the null guard covers a type without a registry key. The checks are
               // independent, so their order does not matter and any single match sets the flag.
               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "divine_dog_black"))) {
                  TameShikigami0 = true;
               }

               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "divine_dog_white"))) {
                  TameShikigami0 = true;
               }

               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "divine_dog_totality"))) {
                  TameShikigami0 = true;
               }

               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "nue"))) {
                  TameShikigami0 = true;
               }

               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "toad"))) {
                  TameShikigami0 = true;
               }

               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "max_elephant"))) {
                  TameShikigami0 = true;
               }

               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "round_deer"))) {
                  TameShikigami0 = true;
               }

               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "great_serpent"))) {
                  TameShikigami0 = true;
               }

               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "rabbit_escape"))) {
                  TameShikigami0 = true;
               }

               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "piercing_ox"))) {
                  TameShikigami0 = true;
               }

               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "tiger_funeral"))) {
                  TameShikigami0 = true;
               }

               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "merged_beast_agito"))) {
                  TameShikigami0 = true;
               }

               // The id is compared literally, so it must match the registered name character for
               // character.
               if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                  && ForgeRegistries.ENTITY_TYPES
                     .getKey(entity.m_6095_())
                     .equals(new ResourceLocation("jujutsucraft", "eight_handled_swrod_divergent_sila_divine_general_mahoraga"))) {
                  TameShikigami0 = true;
               }
            }

            if (TameShikigami0) {
               // Each side stores the other's UUID string so either can find its partner; a later
               // link to another shikigami overwrites the player's value but not the old
               // shikigami's.
               sourceentity.getPersistentData().m_128359_("HidingInShadowID", entity.m_20149_());
               entity.getPersistentData().m_128359_("HidingInShadowID", sourceentity.m_20149_());
            }
         } else {
            // Clears both sides even when the pair was never linked; a previously linked shikigami
            // that is a different entity keeps its value.
            sourceentity.getPersistentData().m_128359_("HidingInShadowID", "");
            entity.getPersistentData().m_128359_("HidingInShadowID", "");
         }
      }
   }
}
