/*
 * Builds a "Sprint: " label from GetSprintLogicProcedure's result, or an empty string for a null
 * entity.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.minecraft.world.entity.Entity;

public class ReturnSprintLogicProcedure {
   public static String execute(Entity entity) {
      if (entity == null) {
         return "";
      } else {
         return "Sprint: " + GetSprintLogicProcedure.execute(entity);
      }
   }
}
