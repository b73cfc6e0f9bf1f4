// Stand-in for Minecraft Forge 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraftforge.network;

import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// Chooses which players' clients a server message reaches.
public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((sp, p) -> p == sp.get());
	public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>((tp, p) -> {
		TargetPoint t = tp.get();
		return Objects.equals(p.m_9236_().m_46472_(), t.dim) && p.m_20238_(new Vec3(t.x, t.y, t.z)) < t.r2 * t.r2;
	});
	/**
	 * Reaches every player in the entity's level, while Forge reaches only players tracking the
	 * entity, plus the entity itself if it is a player.
	 */
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((e, p) -> p.m_9236_() == e.get().m_9236_());
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>((v, p) -> true);
	public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(null);
	private final BiPredicate<Supplier<T>, ServerPlayer> reaches;

	private PacketDistributor(BiPredicate<Supplier<T>, ServerPlayer> reaches) {
		this.reaches = reaches;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(reaches == null ? null : p -> reaches.test(input, p));
	}

	public PacketTarget noArg() {
		return with(() -> null);
	}

	// players: null for the server
	public record PacketTarget(Predicate<ServerPlayer> players) {
	}

	public static final class TargetPoint {
		public final double x, y, z, r2;
		public final ResourceKey<Level> dim;

		public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.r2 = r2;
			this.dim = dim;
		}
	}
}
