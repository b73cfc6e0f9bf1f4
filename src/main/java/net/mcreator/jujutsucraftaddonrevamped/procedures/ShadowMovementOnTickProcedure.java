/*
 * Keeps an entity that has the HIDING_IN_SHADOW effect attached to the entity it is hiding in, on
 * every living-entity tick received from the Forge event bus. Hider and host are linked by storing
 * each other's string id under "HidingInShadowID" in persistent data, and only a pair whose ids
 * point at each other is handled. While the link holds, the hider is pulled toward the host, a
 * server player is kept in spectator mode, curse power drains and rings of particles are drawn at
 * the host. When the link fails, or no linked host is within 40 blocks, the ids are cleared and a
 * server player returns to survival.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.util.Comparator;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ShadowMovementOnTickProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// The tick event's own entity is both the candidate hider and the source of the level to
		// search.
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		// Entry point for callers without an event; the event argument is never read in the body.
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// xRadius is reused below as the shrinking ring radius; isRiding records whether a valid
		// linked host was handled this tick, which decides the release step after the loop.
		double xRadius = 0;
		boolean isRiding = false;
		if (entity instanceof LivingEntity _livEnt0) {
			if (_livEnt0.m_21023_(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW.get())) {
				Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
				// Searches a cube reaching 40 blocks each way from the hider's position, nearest
				// first by squared distance.
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(40), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
					// Only act on a mutually linked pair (hider <-> host)
					if (Objects.equals(entity.getPersistentData().m_128461_("HidingInShadowID"), entityiterator.m_20149_())
							&& Objects.equals(entityiterator.getPersistentData().m_128461_("HidingInShadowID"), entity.m_20149_())) {
						// A host that isn't a LivingEntity counts as health -1, so it fails this
						// test and falls to the unlinking branch.
						if (((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1 && !entity.m_6144_() && entity.getPersistentData().m_128459_("skill") != 604 && entityiterator.m_6084_())) {
							// Pull the hider toward the host's shadow and keep it in spectator mode
							entity.m_20256_(new Vec3((entityiterator.m_20185_() - entity.m_20185_()) * 0.4, (entityiterator.m_20186_() + ((entity.m_20206_() * 0.8)) - entity.m_20186_()) * 0.4,
									(entityiterator.m_20189_() - entity.m_20189_()) * 0.4));
							// Example: host 10 blocks away on x gives an x velocity of 4, and the
							// y target is the host's feet plus 0.8 of the hider's height (1.44 for
							// a 1.8-tall hider).
							isRiding = true;
							entity.f_19864_ = true;
							if (entity instanceof ServerPlayer _serverPlayer)
								_serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(entity));
							if (entity instanceof ServerPlayer _player)
								_player.m_143403_(GameType.SPECTATOR);
							{
								// Reads the current value with a default fallback, then writes it
								// back through ifPresent, so an entity without the capability is
								// left unchanged; at 0.5 per tick this drains 10 per second at 20
								// ticks per second.
								double _setval = entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCursePower - 0.5;
								entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.PlayerCursePower = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							xRadius = 2;
							{
								// The radius steps 1.8, 1.6 … down to about 0 over ten rings, all
								// centred on the host's position.
								for (int index0 = 0; index0 < 10; index0++) {
									xRadius = xRadius - 0.2;
									UniversalPlacementJJCProcedure.execute(world, entity, "RING", "RIGHT", 0, xRadius, 0, 0, 32, 0, 0, 0, 0, 0, "NONE", 0, 0, 0, 1.2, false, 2, 0.1, "",
											"dust(0,0,0,1)", false, 1, "", true, entityiterator.m_20185_(), entityiterator.m_20186_() + (entityiterator.m_20206_() * 0), entityiterator.m_20189_(), false, 0, 0, 0);
								}
							}
						} else if (((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) <= 1 || entity.m_6144_() || entity.getPersistentData().m_128459_("skill") == 604 || !entityiterator.m_6084_())) {
							// Break the link on both sides
							entityiterator.getPersistentData().m_128359_("HidingInShadowID", "");
							// This branch is the exact negation of the one above, so every linked
							// pair takes one of the two.
							entity.getPersistentData().m_128359_("HidingInShadowID", "");
							if (entity instanceof ServerPlayer _player)
								_player.m_143403_(GameType.SURVIVAL);
						}
					}
				}
				// Linked host not found nearby: release the hider
				if (!isRiding) {
					// A hider with no stored id has nothing to release.
					if (!Objects.equals(entity.getPersistentData().m_128461_("HidingInShadowID"), "")) {
						// Only a spectator is reset, so a non-player, whose game type reads as
						// null, keeps its stored id.
						if ((getEntityGameType(entity) == GameType.SPECTATOR)) {
							entity.getPersistentData().m_128359_("HidingInShadowID", "");
							if (entity instanceof ServerPlayer _player)
								_player.m_143403_(GameType.SURVIVAL);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the server-side game mode for a server player, the client's player-list entry for a
	 * client-side player, and null for anything else or when no entry is found.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer serverPlayer)
			return (serverPlayer.f_8941_.m_9290_());
		else if (entity instanceof Player player && player.m_9236_().m_5776_())
			return Optional.ofNullable(Minecraft.m_91087_().m_91403_().m_104949_(player.m_36316_().getId())).map(playerInfo -> playerInfo.m_105325_()).orElse(null);
		return null;
	}
}
