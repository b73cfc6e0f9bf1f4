/*
 * Builds a "Skin Change: " label from GetSkinLogicProcedure's result, or an empty string for a
 * null entity.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.minecraft.world.entity.Entity;

public class ReturnSkinChangeLogicProcedure {
   public static String execute(Entity entity) {
      if (entity == null) {
         return "";
      } else {
         return "Skin Change: " + GetSkinLogicProcedure.execute(entity);
      }
   }
}
