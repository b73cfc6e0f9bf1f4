/*
 * Runs one tick of a charge-then-jump slash skill, driven by counters in the caster's persistent
 * data. While "PRESS_Z" is set, the caster charges: "cnt6" rises in 0.25 steps to 5, with slowing,
 * particles and a cooldown effect. Once "PRESS_Z" is cleared, "cnt1" counts ticks: on the first
 * tick the caster is launched upward, at 10 it spawns a slash projectile scaled by the stored
 * charge, and after 15 "skill" is reset to end the skill. Mobs set "PRESS_Z" themselves from their
 * distance to their target, while other callers must set it. The slash's damage, size and velocity
 * are passed to it as persistent data.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.PlayAnimationProcedure;
import net.mcreator.jujutsucraft.procedures.ReturnEntitySizeProcedure;
import net.mcreator.jujutsucraft.procedures.SetRangedAmmoProcedure;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SkillJumpSlashProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        // Working values are filled in only on the slash tick; randomRot picks a vertical slash
        // half the time.
        boolean randomRot = false;
        double posX = 0;
        double posY = 0;
        double posZ = 0;
        double dmg = 0;
        double size = 0;
        double reach = 0;
        Entity entityinstance = null;
        double distanceToTarget = 0;
        // Mobs look at their target and charge the slash only when it is far enough away
        if ((entity instanceof Mob && entity instanceof LivingEntity)) {
            // Without a target a mob never charges, so it goes straight to the jump and slash
            // sequence.
            if (((entity instanceof Mob _mobEnt0 ? _mobEnt0.m_5448_() : null) != null)) {
                {
                    Entity _ent = entity;
                    if (_ent instanceof Mob _entity)
                        _entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
                                new Vec3((entity instanceof Mob _mobTarget ? _mobTarget.m_5448_() : null).m_20185_(),
                                        (entity instanceof Mob _mobTarget0 ? _mobTarget0.m_5448_() : null).m_20186_()
                                                + (entity instanceof Mob _mobTarget1 ? _mobTarget1.m_5448_() : null).m_20206_() * 0.5,
                                        (entity instanceof Mob _mobTarget2 ? _mobTarget2.m_5448_() : null).m_20189_()));
                }
                // Distance is measured after the mob turns to look at the target's mid-height, so
                // the slash later fires along that line.
                distanceToTarget = entity.m_20270_((entity instanceof Mob _mobTarget0 ? _mobTarget0.m_5448_() : null));
                // The charge decision is made only before the jump starts; once "cnt1" passes 0,
                // "PRESS_Z" keeps its last value.
                if (entity.getPersistentData().m_128459_("cnt1") <= 0) {
                    // A mob keeps charging while the target is more than 6 blocks away and the
                    // charge is not yet full.
                    if ((distanceToTarget > 6) && entity.getPersistentData().m_128459_("cnt6") < 5) {
                        entity.getPersistentData().m_128379_("PRESS_Z", true);
                    } else {
                        entity.getPersistentData().m_128379_("PRESS_Z", false);
                    }
                }
            } else {
                entity.getPersistentData().m_128379_("PRESS_Z", false);
            }
        }
        // Every tick spent charging reapplies the cooldown effect, so the cooldown keeps counting
        // from the last charging tick.
        if (entity.getPersistentData().m_128471_("PRESS_Z")) {
            {
                // "COOLDOWN_TICKS" is rounded and clamped at 0 before the int cast, so a negative
                // stored value gives a zero-length effect.
                int _cd = (int) Math.max(0L, Math.round(entity.getPersistentData().m_128459_("COOLDOWN_TICKS")));
                if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()) {
                    _livEnt.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), _cd, 0, false, false));
                }
            }
            if (entity instanceof LivingEntity _livEntInst) {
                // Animation 207 is the charging pose, and it is replayed on every charging tick.
                if (_livEntInst.m_21204_().m_22171_(JujutsucraftModAttributes.ANIMATION_1.get())) {
                    _livEntInst.m_21051_(JujutsucraftModAttributes.ANIMATION_1.get()).m_22100_(207);
                }
            }
            PlayAnimationProcedure.execute(world, entity);
            // Charging: cnt6 grows up to 5, then the charge is released once
            if (entity.getPersistentData().m_128459_("cnt6") < 5) {
                // 0.25 is exact in binary, so after 20 charging ticks "cnt6" lands exactly on 5
                // and the == 5 branch below fires once.
                entity.getPersistentData().m_128347_("cnt6", entity.getPersistentData().m_128459_("cnt6") + 0.25);
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 5, false, false));
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_123797_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.5), entity.m_20189_(), 5, 0.3, 0.5, 0.3, 0.1);
            } else if (entity.getPersistentData().m_128459_("cnt6") == 5) {
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.5), entity.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
                if (world instanceof Level _level) {
                    if (!_level.m_5776_())
                        _level.m_5594_(null, BlockPos.m_274561_(x, (y + entity.m_20206_() * 0.5), z),
                                ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1, 1);
                    else
                        _level.m_7785_(x, (y + entity.m_20206_() * 0.5), z,
                                ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1, 1, false);
                }
                // Stepping to 5.25 ensures the release burst and explosion sound happen only once;
                // later ticks take the > 5 branch.
                entity.getPersistentData().m_128347_("cnt6", entity.getPersistentData().m_128459_("cnt6") + 0.25);
            } else if (entity.getPersistentData().m_128459_("cnt6") > 5) {
                // At full charge the slowing is one level weaker than while building up, and
                // different particles mark that the charge is ready.
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_123808_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.5), entity.m_20189_(), 5, 0.3, 0.5, 0.3, 0.1);
            }
        } else {
            // "cnt1" starts at 0 for a fresh skill, so this launch branch normally runs only on
            // the first non-charging tick.
            if (entity.getPersistentData().m_128459_("cnt1") < 1) {
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 4, false, false));
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), (entity.m_20186_() + 0.1), entity.m_20189_(), 10, 0.0, 0.0, 0.0, 0.4);
                // Velocity is replaced, not added, so any horizontal motion is dropped and the
                // caster rises straight up.
                entity.m_20256_(new Vec3(0, 1, 0));
            } else if (entity.getPersistentData().m_128459_("cnt1") == 10) {
                // At tick 10, roughly when the leap peaks, the attack animation, arm swing and a
                // short 7-tick effect are applied.
                if (entity instanceof LivingEntity _livEntInst) {
                    if (_livEntInst.m_21204_().m_22171_(JujutsucraftModAttributes.ANIMATION_1.get())) {
                        _livEntInst.m_21051_(JujutsucraftModAttributes.ANIMATION_1.get()).m_22100_(1);
                    }
                }
                PlayAnimationProcedure.execute(world, entity);
                if (entity instanceof LivingEntity _livingEntity11)
                    _livingEntity11.m_21011_(InteractionHand.MAIN_HAND, true);
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 7, 5, false, false));
                // Slash size is 1.5 times the caster's size, and it is scaled further by the
                // charge below.
                size = 1.5 * ReturnEntitySizeProcedure.execute(entity);
                randomRot = (Math.random() < 0.5);
                // Reach is 1 plus the caster's width, so the slash spawns just outside the hitbox,
                // at three quarters of the caster's height and along the look direction.
                reach = 1 + entity.m_20205_();
                posX = entity.m_20185_() + (entity.m_20154_().f_82479_ * reach);
                posY = entity.m_20186_() + (entity.m_20206_() * 0.75) + entity.m_20154_().f_82480_ * reach;
                posZ = entity.m_20189_() + (entity.m_20154_().f_82481_ * reach);
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        SoundEvent _soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsucraft:sword_sweep"));
                        if (_soundEvent != null)
                            _level.m_5594_(null, BlockPos.m_274561_(posX, posY, posZ), _soundEvent, SoundSource.NEUTRAL, 2, 2);
                    }
                }
                // Spawning happens only on a ServerLevel; on the client entityinstance stays null
                // and the rest is skipped.
                if (world instanceof ServerLevel _level) {
                    entityinstance = JujutsucraftModEntities.PROJECTILE_SLASH.get().m_262496_(_level, BlockPos.m_274561_(posX, posY, posZ), MobSpawnType.MOB_SUMMONED);
                }
                if (entityinstance != null) {
                    // With AI off and navigation stopped, the projectile moves only as its own
                    // code and the stored powers direct it.
                    if (entityinstance instanceof Mob _mobEnt) {
                        _mobEnt.m_21557_(true);
                        _mobEnt.m_21573_().m_26573_();
                    }
                    // Links the projectile to its caster before its stats are set.
                    SetRangedAmmoProcedure.execute(entity, entityinstance);
                    // Damage grows 20% per charge unit: with no charge it is 25, and with full
                    // charge (5.25) it is 25 × 2.05 = 51.25.
                    dmg = 25 * (1 + entity.getPersistentData().m_128459_("cnt6") * 0.2);
                    if (entityinstance instanceof LivingEntity _entity) {
                        if (Attributes.f_22281_ != null) {
                            if (_entity.m_21204_().m_22171_((Attributes.f_22281_))) {
                                _entity.m_21051_((Attributes.f_22281_)).m_22100_(dmg);
                            }
                        }
                        // Max health is set to the damage and the entity is then healed to match,
                        // so the slash's health equals its damage value.
                        if (Attributes.f_22276_ != null) {
                            if (_entity.m_21204_().m_22171_((Attributes.f_22276_))) {
                                _entity.m_21051_((Attributes.f_22276_)).m_22100_(dmg);
                                _entity.m_21153_((float) dmg);
                            }
                        }
                    }
                    {
                        // Both current and previous-tick rotations are copied from the caster, so
                        // the slash faces the caster's look direction at once instead of turning
                        // from a default angle.
                        Entity _ent = entityinstance;
                        _ent.m_146922_(entity.m_146908_());
                        _ent.m_146926_(entity.m_146909_());
                        _ent.m_5618_(_ent.m_146908_());
                        _ent.m_5616_(_ent.m_146908_());
                        _ent.f_19859_ = _ent.m_146908_();
                        _ent.f_19860_ = _ent.m_146909_();
                        if (_ent instanceof LivingEntity _entity) {
                            _entity.f_20884_ = _entity.m_146908_();
                            _entity.f_20886_ = _entity.m_146908_();
                        }
                    }
                    // Stored size is size × 2 × (1 + 0.5 × cnt6); at full charge of 5.25 that is
                    // 7.25 times the base size.
                    entityinstance.getPersistentData().m_128347_("size", (size * 2 * (1 + 0.5 * entity.getPersistentData().m_128459_("cnt6"))));
                    entityinstance.getPersistentData().m_128347_("cnt6", entity.getPersistentData().m_128459_("cnt6"));
                    // The projectile's push is the caster's unit look vector scaled by 9 on each
                    // axis.
                    entityinstance.getPersistentData().m_128347_("x_power", entity.m_20154_().f_82479_ * 9);
                    entityinstance.getPersistentData().m_128347_("y_power", entity.m_20154_().f_82480_ * 9);
                    entityinstance.getPersistentData().m_128347_("z_power", entity.m_20154_().f_82481_ * 9);
                    // Only the jujutsucraft:projectile_slash type gets the vertical animation;
                    // other entity types keep their default.
                    if (randomRot) {
                        if (entityinstance != null) {
                            if ((ForgeRegistries.ENTITY_TYPES.getKey(entityinstance.m_6095_()) != null) && (ForgeRegistries.ENTITY_TYPES.getKey(entityinstance.m_6095_()).equals(new ResourceLocation("jujutsucraft", "projectile_slash")))) {
                                // The slash entity's animation setter is looked up reflectively; failures are ignored
                                try {
                                    entityinstance.getClass().getMethod("setAnimation", String.class).invoke(entityinstance, "vertical");
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            } else if (entity.getPersistentData().m_128459_("cnt1") > 15) {
                // After tick 15 the skill ends; "cnt1" keeps counting because the increment below
                // still runs on this tick.
                entity.getPersistentData().m_128347_("skill", 0);
            }
            // Incremented on every non-charging tick, so ticks 1 to 9 and 11 to 15 only advance
            // the timer.
            entity.getPersistentData().m_128347_("cnt1", entity.getPersistentData().m_128459_("cnt1") + 1);
        }
    }
}
