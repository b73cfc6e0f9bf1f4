// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
	public final boolean f_46443_;
	// what the mod emitted: {ParticleOptions, x, y, z, ...} and {SoundEvent, x, y, z, volume, pitch}
	public final List<Object[]> standinParticles = new ArrayList<>();
	public final List<Object[]> standinSounds = new ArrayList<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final GameRules gameRules = new GameRules();
	protected long gameTime;

	protected Level(boolean clientSide) {
		this.f_46443_ = clientSide;
	}

	public boolean m_5776_() {
		return f_46443_;
	}

	public boolean isClientSide() {
		return m_5776_();
	}

	public MinecraftServer m_7654_() {
		return null;
	}

	public MinecraftServer getServer() {
		return m_7654_();
	}

	/**
	 * Always the overworld key here, whatever level this is; Minecraft returns the level's own
	 * dimension.
	 */
	public ResourceKey<Level> m_46472_() {
		return f_46428_;
	}

	public long m_46467_() {
		return gameTime;
	}

	public BlockPos m_220360_() {
		return BlockPos.f_121853_;
	}

	public GameRules m_46469_() {
		return gameRules;
	}

	public LevelData m_6106_() {
		return () -> gameRules;
	}

	// entities
	public boolean m_7967_(Entity entity) {
		// Returns true even when the entity was already added; a server level refuses an entity
		// whose UUID is already present.
		if (!entities.contains(entity))
			entities.add(entity);
		return true;
	}

	public List<Entity> standinEntities() {
		entities.removeIf(Entity::m_213877_);
		return entities;
	}

	public Entity m_6815_(int id) {
		for (Entity e : standinEntities())
			if (e.m_19879_() == id)
				return e;
		return null;
	}

	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : standinEntities())
			if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e)))
				found.add(type.cast(e));
		return found;
	}

	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
		return m_6443_(type, box, e -> true);
	}

	public List<Entity> m_45933_(Entity except, AABB box) {
		return m_6443_(Entity.class, box, e -> e != except);
	}

	// blocks: air unless set
	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, BlockState.AIR);
	}

	/**
	 * Flags are ignored and no neighbours are told; it returns true even when the state is
	 * unchanged, where Minecraft returns false.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		return true;
	}

	public boolean m_46961_(BlockPos pos, boolean dropBlock) {
		BlockState old = blocks.remove(pos);
		return old != null && !old.m_60795_();
	}

	// walks the ray in small steps and stops in the first block that is not air
	public BlockHitResult m_45547_(ClipContext ctx) {
		Vec3 from = ctx.m_45702_(), to = ctx.m_45693_(), d = to.m_82546_(from);
		int steps = (int) Math.ceil(d.m_82553_() / 0.05);
		// The face comes only from the ray's main axis and faces back at the start (a ray mostly
		// along +x gets WEST), and the hit point is the first 0.05 step inside the block;
		// Minecraft returns the face the ray crosses and the point on the block's surface.
		Direction face = Math.abs(d.y) > Math.max(Math.abs(d.x), Math.abs(d.z)) ? (d.y > 0 ? Direction.DOWN : Direction.UP)
				: Math.abs(d.x) > Math.abs(d.z) ? (d.x > 0 ? Direction.WEST : Direction.EAST) : (d.z > 0 ? Direction.NORTH : Direction.SOUTH);
		for (int i = 0; i <= steps && !blocks.isEmpty(); i++) {
			Vec3 p = steps == 0 ? from : from.m_82549_(d.m_82490_((double) i / steps));
			BlockPos pos = BlockPos.m_274561_(p.x, p.y, p.z);
			if (!m_8055_(pos).m_60795_())
				return new BlockHitResult(p, face, pos, false);
		}
		return BlockHitResult.m_82426_(to, face, BlockPos.m_274561_(to.x, to.y, to.z));
	}

	// particles and sounds are recorded
	public void m_6493_(ParticleOptions options, boolean force, double x, double y, double z, double dx, double dy, double dz) {
		standinParticles.add(new Object[] { options, x, y, z, dx, dy, dz });
	}

	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		standinSounds.add(new Object[] { sound, x, y, z, volume, pitch });
	}

	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_5594_(player, pos, sound, source, volume, pitch);
	}

	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		standinSounds.add(new Object[] { sound, x, y, z, volume, pitch });
	}

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		m_7785_(x, y, z, sound, source, volume, pitch, distanceDelay);
	}
}
