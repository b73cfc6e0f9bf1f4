/*
 * Returns the given entity as is; a null argument yields null.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.minecraft.world.entity.Entity;

public class ReturnEntityProcedure {
   public static Entity execute(Entity entity) {
      return entity == null ? null : entity;
   }
}
