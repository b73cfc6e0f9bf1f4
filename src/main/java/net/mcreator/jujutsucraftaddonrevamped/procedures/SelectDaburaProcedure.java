/*
 * Applies a character choice made with a menu button. Two checkboxes are read from the open addon
 * menu, or else from the textstate the button sent. Together they pick a profession code, which is
 * stored with technique 45 in the player's jujutsucraft variables, and each write is synced. A
 * click sound then plays and SelectedProcedure runs with the same inputs. Finally the screen
 * closes, and on the server every remaining criterion of two advancements is granted.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.util.HashMap;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.SelectedProcedure;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMenus;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class SelectDaburaProcedure {
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, HashMap<String, String> textstate) {
      if (entity != null) {
         boolean CUrsedSpirit = false;
         boolean CurseUser = false;
         // Both flags fall back to the checkbox states the button sent when the player has no open
         // addon menu.
         CUrsedSpirit = entity instanceof Player _plr && _plr.f_36096_ instanceof JujutsuCraftAddonRevampedModMenus.MenuAccessor
            ? ((JujutsuCraftAddonRevampedModMenus.MenuAccessor)_plr.f_36096_).getMenuState(1, "cursed_spirit", false)
            : "true".equals(textstate.get("checkboxin:cursed_spirit"));
         CurseUser = entity instanceof Player _plr && _plr.f_36096_ instanceof JujutsuCraftAddonRevampedModMenus.MenuAccessor
            ? ((JujutsuCraftAddonRevampedModMenus.MenuAccessor)_plr.f_36096_).getMenuState(1, "curse_user", false)
            : "true".equals(textstate.get("checkboxin:curse_user"));
         double prof = 0.0;
         // Both boxes give -2, curse user alone 1, cursed spirit alone -1, neither 0.
         if (CUrsedSpirit && CurseUser) {
            prof = -2.0;
         } else if (CurseUser) {
            prof = 1.0;
         } else if (CUrsedSpirit) {
            prof = -1.0;
         } else {
            prof = 0.0;
         }

         // Copied to an effectively final local because the lambda cannot capture prof, which is
         // reassigned above.
         double _setval = prof;
         // For an entity without the capability, ifPresent does nothing and no value is stored.
         entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
            capability.PlayerProfession = _setval;
            capability.syncPlayerVariables(entity);
         });
         // The technique is 45 whatever the checkboxes say.
         double _setval1 = 45.0;
         entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
            capability.PlayerCurseTechnique = _setval1;
            capability.syncPlayerVariables(entity);
         });
         if (world instanceof Level _level) {
            // On the server the click is broadcast at the given position with no excluded player;
            // on the client it only plays for this client.
            if (!_level.m_5776_()) {
               _level.m_5594_(
                  null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ui.button.click")), SoundSource.NEUTRAL, 1.0F, 1.0F
               );
            } else {
               _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ui.button.click")), SoundSource.NEUTRAL, 1.0F, 1.0F, false);
            }
         }

         // SelectedProcedure gets the checkbox states the button sent.
         SelectedProcedure.execute(world, x, y, z, entity, textstate);
         if (entity instanceof Player _player) {
            // Closes the player's open screen once the choice is applied.
            _player.m_6915_();
         }

         if (entity instanceof ServerPlayer _serverPlayer) {
            // The advancement is looked up by id and skipped if missing; each remaining criterion
            // is then awarded, which completes it.
            Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("jujutsu_craft_addon_revamped:skilldabura"));
            if (_adv != null) {
               AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
               if (!_ap.m_8193_()) {
                  for (String criteria : _ap.m_8219_()) {
                     _serverPlayer.m_8960_().m_135988_(_adv, criteria);
                  }
               }
            }
         }

         if (entity instanceof ServerPlayer _serverPlayer) {
            // Same award loop for the second advancement id.
            Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("jujutsu_craft_addon_revamped:skills_light_ray"));
            AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
            if (!_ap.m_8193_()) {
               for (String criteria : _ap.m_8219_()) {
                  _serverPlayer.m_8960_().m_135988_(_adv, criteria);
               }
            }
         }
      }
   }
}
