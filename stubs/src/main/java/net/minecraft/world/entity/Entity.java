// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider, CommandSource {
	private static int nextId = 1;
	private final EntityType<?> type;
	private final Level level;
	private int id = nextId++;
	protected UUID uuid = UUID.randomUUID();
	public int f_19797_, tickCount; // tick count, under both names
	public double f_19854_, f_19855_, f_19856_; // position before this tick
	public float f_19859_, f_19860_; // yaw and pitch before this tick
	public boolean f_19864_; // hurtMarked: motion to be sent to the client
	private double x, y, z;
	private Vec3 motion = Vec3.f_82478_;
	private float yRot, xRot;
	protected float width, height, eyeHeight;
	private boolean onGround, shiftKeyDown, sprinting, removed;
	private final CompoundTag persistentData = new CompoundTag();
	private List<ICapabilityProvider> capabilityProviders;
	private Entity vehicle;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.width = type == null ? 0.6f : type.m_20678_();
		this.height = type == null ? 1.8f : type.m_20679_();
		this.eyeHeight = height * 0.85f;
	}

	public EntityType<?> m_6095_() {
		return type;
	}

	public Level m_9236_() {
		return level;
	}

	public Level level() {
		return level;
	}

	public MinecraftServer m_20194_() {
		return level == null ? null : level.m_7654_();
	}

	public int m_19879_() {
		return id;
	}

	public void m_20234_(int id) {
		this.id = id;
	}

	public int getId() {
		return m_19879_();
	}

	public UUID m_20148_() {
		return uuid;
	}

	public String m_20149_() {
		return uuid.toString();
	}

	public String getStringUUID() {
		return m_20149_();
	}

	public Component m_7755_() {
		return Component.m_237115_(type == null ? "entity" : type.m_20675_());
	}

	public Component m_5446_() {
		return m_7755_();
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	// position, motion, rotation
	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(x, y, z);
	}

	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void m_6021_(double x, double y, double z) {
		m_6034_(x, y, z);
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		// Unlike the game, the old yaw and pitch keep their values; only the old position is
		// reset.
		this.f_19854_ = x;
		this.f_19855_ = y;
		this.f_19856_ = z;
		m_146922_(yRot);
		m_146926_(xRot);
	}

	public Vec3 m_20184_() {
		return motion;
	}

	public Vec3 getDeltaMovement() {
		return m_20184_();
	}

	public void m_20256_(Vec3 v) {
		motion = v;
	}

	public float m_146908_() {
		return yRot;
	}

	public float getYRot() {
		return m_146908_();
	}

	public float m_146909_() {
		return xRot;
	}

	public float getXRot() {
		return m_146909_();
	}

	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	public void m_146926_(float xRot) {
		this.xRot = xRot;
	}

	public float m_6080_() {
		return 0;
	}

	public void m_5616_(float yHeadRot) {
	}

	public void m_5618_(float yBodyRot) {
	}

	public Vec2 m_20155_() {
		return new Vec2(xRot, yRot);
	}

	public Vec3 m_20252_(float partialTicks) {
		// Unlike the game, which blends the old and current rotation by partialTicks, this always
		// uses the current rotation.
		float f = xRot * ((float) Math.PI / 180F), g = -yRot * ((float) Math.PI / 180F);
		float h = (float) Math.cos(g), i = (float) Math.sin(g), j = (float) Math.cos(f), k = (float) Math.sin(f);
		return new Vec3(i * j, -k, h * j);
	}

	public Vec3 m_20154_() {
		return m_20252_(1);
	}

	public Vec3 getLookAngle() {
		return m_20154_();
	}

	public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_146892_() : m_20182_();
		double dx = target.x - from.x, dy = target.y - from.y, dz = target.z - from.z;
		m_146926_(Mth.m_14177_((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180 / Math.PI)));
		m_146922_(Mth.m_14177_((float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90));
		m_5616_(yRot);
		f_19860_ = xRot;
		f_19859_ = yRot;
	}

	// size, eyes, distance
	public float m_20205_() {
		return width;
	}

	public float m_20206_() {
		return height;
	}

	public float getBbHeight() {
		return m_20206_();
	}

	public double m_20188_() {
		return y + eyeHeight;
	}

	public double getEyeY() {
		return m_20188_();
	}

	public Vec3 m_146892_() {
		return new Vec3(x, m_20188_(), z);
	}

	public Vec3 m_20299_(float partialTicks) {
		// Unlike the game, partialTicks is ignored, so this is the current eye position rather
		// than one between the old and new.
		return m_146892_();
	}

	public AABB m_20191_() {
		return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public double m_20238_(Vec3 v) {
		return m_20182_().m_82557_(v);
	}

	public float m_20270_(Entity e) {
		return (float) Math.sqrt(m_20238_(e.m_20182_()));
	}

	// state
	public boolean m_20096_() {
		return onGround;
	}

	public boolean onGround() {
		return m_20096_();
	}

	public void m_6853_(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean m_6144_() {
		return shiftKeyDown;
	}

	public boolean isShiftKeyDown() {
		return m_6144_();
	}

	public void m_20260_(boolean v) {
		shiftKeyDown = v;
	}

	public boolean m_20142_() {
		return sprinting;
	}

	public boolean isSprinting() {
		return m_20142_();
	}

	public void m_6858_(boolean v) {
		sprinting = v;
	}

	public DamageSources m_269291_() {
		return new DamageSources();
	}

	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public boolean m_6084_() {
		return !removed;
	}

	public boolean m_213877_() {
		return removed;
	}

	// Forge's: brings a removed entity back (used on the old player when it is cloned)
	public void revive() {
		removed = false;
	}

	public void m_146870_() {
		removed = true;
	}

	// riding
	public Entity m_20202_() {
		return vehicle;
	}

	public boolean m_20329_(Entity vehicle) {
		// Unlike the game, which can refuse to mount, this always succeeds and adds nothing to the
		// vehicle's passengers.
		m_8127_();
		this.vehicle = vehicle;
		return true;
	}

	public void m_8127_() {
		vehicle = null;
	}

	// one game tick: remembers the old position and rotation, then moves by the motion
	public void m_8119_() {
		m_6075_();
		// Unlike the game, whose base entity tick does not move it, every entity here moves by its
		// motion, with no collision.
		m_6034_(x + motion.x, y + motion.y, z + motion.z);
	}

	public void m_6075_() {
		f_19854_ = x;
		f_19855_ = y;
		f_19856_ = z;
		f_19859_ = yRot;
		f_19860_ = xRot;
		tickCount = ++f_19797_;
	}

	public void m_213846_(Component message) {
	}

	public boolean m_6999_() {
		return false;
	}

	public boolean m_7028_() {
		return false;
	}

	public boolean m_6102_() {
		return false;
	}

	// capabilities: providers gathered once through AttachCapabilitiesEvent, then asked in order
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		// Unlike Forge, which gathers the providers when the entity is made, they are gathered at
		// the first lookup, so a listener registered in between still attaches.
		if (capabilityProviders == null) {
			AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
			MinecraftForge.EVENT_BUS.post(event);
			capabilityProviders = new ArrayList<>(event.getCapabilities().values());
		}
		for (ICapabilityProvider p : capabilityProviders) {
			LazyOptional<T> o = p.getCapability(cap, side);
			if (o.isPresent())
				return o;
		}
		return LazyOptional.empty();
	}

	public <T> LazyOptional<T> getCapability(Capability<T> cap) {
		return getCapability(cap, null);
	}
}
