/*
 * Builds a "Mark: " label from GetMarkLogicProcedure's result, or an empty string for a null
 * entity.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.minecraft.world.entity.Entity;

public class ReturnMarkLogicProcedure {
   public static String execute(Entity entity) {
      if (entity == null) {
         return "";
      } else {
         return "Mark: " + GetMarkLogicProcedure.execute(entity);
      }
   }
}
