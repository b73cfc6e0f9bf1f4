/*
 * A mob type that adds no fields of its own. Each tick it runs the normal mob update and then the
 * shared rod procedure, so everything it does comes from that procedure and the attribute builder
 * below.
 */
package net.mcreator.jujutsucraftaddonrevamped.entity;

import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModEntities;
import net.mcreator.jujutsucraftaddonrevamped.procedures.RodOnEntityTickUpdateProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

/**
 * The explosion SkillLightRayBeamProcedure spawns at the beam's end. Its whole behaviour is
 * RodOnEntityTickUpdateProcedure, run on every tick from the persistent keys Life, x/y/z_power,
 * DMG and size set by whoever spawns it.
 */
public class ExplosionEntity extends Mob {
	/**
	 * Client spawn path: the packet's contents are not read, and the entity is built with the
	 * registered EXPLOSION type and the given level.
	 */
	public ExplosionEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(JujutsuCraftAddonRevampedModEntities.EXPLOSION.get(), world);
	}

	public ExplosionEntity(EntityType<ExplosionEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public void m_8119_() {
		// super runs first, so the procedure sees the entity after this tick's normal mob update.
		super.m_8119_();
		// RodEntity calls the same procedure, so changing that procedure changes both entities.
		RodOnEntityTickUpdateProcedure.execute(this.m_9236_(), this);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		// Starts from the Mob defaults and sets one attribute, Attributes.f_22276_, to 10.
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		return builder;
	}
}
