/*
 * Advances a short-lived damaging entity by one tick using numbers kept in its persistent data.
 * While Life is zero or more, it loses 0.5 and is driven at the stored x/y/z_power velocity. A
 * particle marks its spot, UniversalPlacementJJCProcedure applies the stored DMG there, and the
 * entity grows toward the stored size. Once Life falls below zero, the server removes it.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

import virtuoel.pehkui.api.ScaleOperations;
import virtuoel.pehkui.api.ScaleTypes;

public class RodOnEntityTickUpdateProcedure {
   public static void execute(LevelAccessor world, Entity entity) {
      if (entity != null) {
         double dx = 0.0;
         double dy = 0.0;
         double dz = 0.0;
         // Life 10.0 gives 21 active ticks (10.0, 9.5 … 0.0); the tick that finds -0.5 removes the
         // entity.
         if (entity.getPersistentData().m_128459_("Life") >= 0.0) {
            entity.getPersistentData().m_128347_("Life", entity.getPersistentData().m_128459_("Life") - 0.5);
            // Velocity is overwritten each tick rather than added to, so the entity keeps a
            // constant course unless x/y/z_power change.
            entity.m_20256_(
               new Vec3(entity.getPersistentData().m_128459_("x_power"), entity.getPersistentData().m_128459_("y_power"), entity.getPersistentData().m_128459_("z_power"))
            );
            entity.f_19864_ = true;
            // A player entity also gets the new motion sent straight to its own client.
            if (entity instanceof ServerPlayer _player) {
               _player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(entity));
            }

            dx = entity.m_20185_();
            // The particle and the placement call sit a tenth of the entity's height above its
            // base.
            dy = entity.m_20186_() + entity.m_20206_() * 0.1;
            dz = entity.m_20189_();
            if (world instanceof ServerLevel _level) {
               _level.m_8767_(ParticleTypes.f_123808_, dx, dy, dz, 1, 0.0, 0.0, 0.0, 0.8);
            }

            // The stored DMG is passed through unchanged, and dx/dy/dz from above are the position
            // handed in here.
            UniversalPlacementJJCProcedure.execute(
               world,
               entity,
               "POINT",
               "UP",
               0.0,
               0.0,
               0.0,
               0.0,
               1.0,
               0.0,
               0.0,
               0.0,
               0.0,
               0.0,
               "NONE",
               0.0,
               0.0,
               0.0,
               7.0,
               true,
               entity.getPersistentData().m_128459_("DMG"),
               3.0,
               "ignore=false;effectConfirm=0.0;projectile_type=1.0;effect=1.0" + ("0".isEmpty() ? "" : ";0"),
               "",
               true,
               6.0,
               "blockDamage=10.0;extinctionBlock=false;noEffect=false" + ("0".isEmpty() ? "" : ";0"),
               true,
               dx,
               dy,
               dz,
               false,
               0.0,
               0.0,
               0.0
            );
            // Height grows by 0.5 per tick while below size and can overshoot it; e.g. size 2.8
            // from 1.0 goes 1.0, 1.5, 2.0, 2.5, 3.0 and stops.
            if (ScaleTypes.HEIGHT.getScaleData(entity).getTargetScale() < entity.getPersistentData().m_128459_("size")) {
               ScaleTypes.HEIGHT.getScaleData(entity)
                  .setTargetScale(
                     (float)ScaleOperations.SET
                        .applyAsDouble(
                           ScaleTypes.HEIGHT.getScaleData(entity).getTargetScale(),
                           ScaleTypes.HEIGHT.getScaleData(entity).getTargetScale() + 0.5
                        )
                  );
               // Width grows only when height did, by the same step.
               ScaleTypes.WIDTH.getScaleData(entity)
                  .setTargetScale(
                     (float)ScaleOperations.SET
                        .applyAsDouble(
                           ScaleTypes.WIDTH.getScaleData(entity).getTargetScale(),
                           ScaleTypes.WIDTH.getScaleData(entity).getTargetScale() + 0.5
                        )
                  );
            }
         } else if (!entity.m_9236_().m_5776_()) {
            // Only the server removes the entity; on the client side it is left alone.
            entity.m_146870_();
         }
      }
   }
}
