/*
 * Runs one step of a charged slash. While the PRESS_Z flag is set, it builds charge in the
 * persistent counter cnt6, slowing the user and sending chant lines, particles and sounds. Once
 * the flag clears, it fires a fan of arc placements along the user's line of sight and sets skill
 * to 0. Mobs set the flag themselves from the distance to their target, while other entities use
 * whatever flag is already stored. Charge read from cnt6 scales damage and reach. At 20 or more, a
 * ServerPlayer with the jujutsucraft:skill_dismantle_cut_the_world advancement done gets the
 * stronger world-cut settings. All progress lives in the entity's persistent data, so it carries
 * across repeated calls.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.PlayAnimationProcedure;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SkillWaffleSlashProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        String blockinfo = "";
        String dmginfo = "";
        String particle = "";
        boolean worldcutter = false;
        double distance = 0;
        double freez = 0;
        double arc = 0;
        double distance1 = 0;
        double posX = 0;
        double posY = 0;
        double posZ = 0;
        double dmg = 0;
        double hor = 0;
        double hor2 = 0;
        //Press Z function
        {
            double distanceToTarget = 0;
            // A mob first turns to face its target's mid-height. It keeps holding while the target
            // is farther than 6 blocks and charge is under 20, and releases at close range or at
            // full charge.
            if (entity instanceof Mob _entity && entity instanceof LivingEntity) {
                if (_entity.m_5448_() != null) {
                    entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((((entity instanceof Mob _entityR3 && _entityR3.m_5448_() != null) ? _entityR3.m_5448_() : null).m_20185_()),
                            (((entity instanceof Mob _entityR8 && _entityR8.m_5448_() != null) ? _entityR8.m_5448_() : null).m_20186_() + (((entity instanceof Mob _entityR13 && _entityR13.m_5448_() != null) ? _entityR13.m_5448_() : null).m_20206_() * 0.5)),
                            (((entity instanceof Mob _entityR18 && _entityR18.m_5448_() != null) ? _entityR18.m_5448_() : null).m_20189_())));
                    distanceToTarget = entity.m_20270_((((entity instanceof Mob _entity_r23 && _entity_r23.m_5448_() != null) ? _entity_r23.m_5448_() : null)));
                    // Example: with the target 10 blocks away and cnt6 at 8, PRESS_Z stays true.
                    // At 5 blocks, or once cnt6 reaches 20, the flag flips to false and the next
                    // call takes the release branch.
                    if (distanceToTarget > 6 && entity.getPersistentData().m_128459_("cnt6") < 20) {
                        entity.getPersistentData().m_128379_("PRESS_Z", true);
                    } else if (distanceToTarget <= 6 || entity.getPersistentData().m_128459_("cnt6") >= 20) {
                        entity.getPersistentData().m_128379_("PRESS_Z", false);
                    }
                } else {
                    // A mob with no target releases at once.
                    entity.getPersistentData().m_128379_("PRESS_Z", false);
                }
            }
        }
        if (entity.getPersistentData().m_128471_("PRESS_Z")) {
            //cooldown time
            {
                // The cooldown length comes from the stored COOLDOWN_TICKS, rounded and floored at
                // 0, so a negative value gives a zero-length effect. The effect is reapplied on
                // each call while holding.
                int cdTicks = (int) Math.max(0L, Math.round((entity.getPersistentData().m_128459_("COOLDOWN_TICKS"))));
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                    _entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), cdTicks, 0, false, false));
                }
            }
            if (entity instanceof ServerPlayer _player) {
                if (_player.m_9236_() instanceof ServerLevel) {
                    // Only players who have completed the advancement get the charging animation
                    // here. Its base value is written to ANIMATION_1 before the animation plays:
                    // 207 once cnt6 is at least 20, else 120.
                    if (_player.m_8960_().m_135996_(_player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_dismantle_cut_the_world"))).m_8193_()) {
                        if (entity instanceof LivingEntity _entity) {
                            final Attribute attribute = JujutsucraftModAttributes.ANIMATION_1.get();
                            double baseValue = 0;
                            if (_entity.m_21204_().m_22171_(attribute)) {
                                if (entity.getPersistentData().m_128459_("cnt6") >= 20) {
                                    baseValue = 207;
                                } else {
                                    baseValue = 120;
                                }
                                _entity.m_21051_(attribute).m_22100_(baseValue);
                            }
                        }
                        PlayAnimationProcedure.execute(world, entity);
                    }
                }
            }
            // Charging phase: cnt6 rises by 0.5 per call. Starting from a multiple of 0.5, it hits
            // 6 and 12 exactly, so the first two chant lines show once each, and it needs 40 calls
            // from 0 to reach 20.
            if (entity.getPersistentData().m_128459_("cnt6") < 20) {
                if (entity.getPersistentData().m_128459_("cnt6") == 6) {
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                        _player.m_5661_(Component.m_237113_(("§l'" + (Component.m_237115_("chant.jujutsucraft.dismantle1").getString() + "'"))), false);
                } else if (entity.getPersistentData().m_128459_("cnt6") == 12) {
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                        _player.m_5661_(Component.m_237113_(("§l'" + (Component.m_237115_("chant.jujutsucraft.dismantle2").getString() + "'"))), false);
                }
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                    // Slowness at amplifier 5 for 10 ticks, renewed on each call, keeps the user
                    // nearly rooted while charging.
                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 5, false, false));
                }
                entity.getPersistentData().m_128347_("cnt6", (entity.getPersistentData().m_128459_("cnt6") + 0.5));
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_123797_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() * 0.5), entity.m_20189_(), 5, 0.3, 0.5, 0.3, 0.1);
            } else if (entity.getPersistentData().m_128459_("cnt6") == 20) {
                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                    _player.m_5661_(Component.m_237113_(("§l'" + (Component.m_237115_("chant.jujutsucraft.dismantle3").getString() + "'"))), false);
                entity.getPersistentData().m_128347_("cnt6", (entity.getPersistentData().m_128459_("cnt6") + 2));
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_123813_, (entity.m_20185_() + (entity.m_20154_()).f_82479_ * 1), (entity.m_20186_() + (entity.m_20206_() * 0.8) + (entity.m_20154_()).f_82480_ * 1), (entity.m_20189_() + (entity.m_20154_()).f_82481_ * 1), 1, 0, 0, 0, 0);
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        // The sound is placed one block along the look vector, at 0.8 of body
                        // height.
                        _level.m_5594_(null, BlockPos.m_274561_(x + (entity.m_20154_()).f_82479_ * 1, y + (entity.m_20206_() * 0.8) + (entity.m_20154_()).f_82480_ * 1, z + (entity.m_20154_()).f_82481_ * 1),
                                ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1, 1);
                    } else {
                        _level.m_7785_((x + (entity.m_20154_()).f_82479_ * 1), (y + (entity.m_20206_() * 0.8) + (entity.m_20154_()).f_82480_ * 1), (z + (entity.m_20154_()).f_82481_ * 1),
                                ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1, 1, false);
                    }
                }
            } else if (entity.getPersistentData().m_128459_("cnt6") > 20) {
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                    // Fully charged hold: longer slowness and particles, with no further change to
                    // cnt6, so the charge stays at 22 until release.
                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 5, false, false));
                }
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_123808_, (entity.m_20185_() + (entity.m_20154_()).f_82479_ * 1), (entity.m_20186_() + (entity.m_20206_() * 0.8) + (entity.m_20154_()).f_82480_ * 1),
                            (entity.m_20189_() + (entity.m_20154_()).f_82481_ * 1), 5, 0.05, 0.05, 0.05, 0.5);
            }
        } else {
            // Released with little charge: cnt6 climbs by 0.25 per call until it reaches 5, so
            // even a quick tap fires after a wind-up of at most 20 calls.
            if (entity.getPersistentData().m_128459_("cnt6") < 5) {
                entity.getPersistentData().m_128347_("cnt6", (entity.getPersistentData().m_128459_("cnt6") + 0.25));
            } else {
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_123747_, (entity.m_20185_() + (entity.m_20154_()).f_82479_ * 1), (entity.m_20186_() + (entity.m_20206_() * 0.8) + (entity.m_20154_()).f_82480_ * 1), (entity.m_20189_() + (entity.m_20154_()).f_82481_ * 1), 5, 0, 0, 0, 0);
                {
                    if (entity instanceof LivingEntity _entity) {
                        final Attribute attribute = JujutsucraftModAttributes.ANIMATION_1.get();
                        if (_entity.m_21204_().m_22171_(attribute)) {
                            _entity.m_21051_(attribute).m_22100_(207);
                        }
                    }
                    PlayAnimationProcedure.execute(world, entity);
                }
                // World cut needs both full charge and the completed advancement, so mobs and any
                // entity that is not a ServerPlayer never get it.
                if (entity.getPersistentData().m_128459_("cnt6") >= 20) {
                    if (entity instanceof ServerPlayer _player) {
                        if (_player.m_9236_() instanceof ServerLevel) {
                            if (_player.m_8960_().m_135996_(_player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_dismantle_cut_the_world"))).m_8193_()) {
                                worldcutter = true;
                            }
                        }
                    }
                }
                // charge maps cnt6 onto 0..1 and mult onto 1..1.6. For example, cnt6 at 10 gives
                // mult 1.3 and a normal slash of 23*1.3 = 29.9, while cnt6 at 22 clamps to 1.6 and
                // a world cut of 30*1.6 = 48.
                double charge = Mth.m_14008_(entity.getPersistentData().m_128459_("cnt6") / 20.0D, 0.0D, 1.0D);
                double mult = 1.0D + 0.6D * charge;
                if (worldcutter) {
                    dmginfo = (("worldcut=" + (true + ";")) + ("ignore=" + (true + ";")) + "effectConfirm=3;projectile_type=1;effect=1");
                    // World-cut settings raise block damage to 99999 with extinction and ignore
                    // turned on, where the normal slash uses 6. The conditional appends ";0"
                    // because "0" is not empty.
                    blockinfo = "blockDamage=99999.0;extinctionBlock=true;noEffect=true" + ("0".isEmpty() ? "" : ";0");
                    dmg = 30 * mult;
                } else {
                    dmginfo = (("worldcut=" + (false + ";")) + ("ignore=" + (false + ";")) + "effectConfirm=2;projectile_type=1;effect=1");
                    blockinfo = "blockDamage=6.0;extinctionBlock=false;noEffect=false" + ("0".isEmpty() ? "" : ";0");
                    dmg = 23 * mult;
                }
                if (entity instanceof LivingEntity _entity)
                    _entity.m_21011_(InteractionHand.MAIN_HAND, true);
                // The step count grows with charge: cnt6 at 5 gives 30 steps and 22 gives 64.
                // distance1 starts at 0.5 and rises 0.5 per step, so the slash reaches 15 and 32
                // blocks ahead respectively.
                distance = 20 + Math.max(entity.getPersistentData().m_128459_("cnt6"), 0) * 2;
                distance1 = 0.5;
                arc = Mth.m_216263_(RandomSource.m_216327_(), -40, 40);
                for (int index0 = 0; index0 < (int) (distance); index0++) {
                    freez = 3;
                    // Only the first step carries the base poof particle; later steps keep just
                    // the block particle.
                    if (distance1 == 0.5) {
                        particle = (((((("base:" + "minecraft:poof") + "|") + ("entity:" + "none")) + "|") + ("block:" + "minecraft:poof")) + ";") + "center";
                    } else {
                        particle = (((((("base:" + "none") + "|") + ("entity:" + "none")) + "|") + ("block:" + "minecraft:poof")) + ";") + "center";
                    }
                    {
                        // Each step ray-casts from the eyes toward the point distance1 along the
                        // view, ignoring fluids. It takes the block position of the hit, or of the
                        // end point if nothing is hit, so the placement origin stops at the first
                        // block outline instead of passing through walls.
                        Vec3 _center = entity.m_20299_(1.0F).m_82549_(entity.m_20252_(1.0F).m_82490_(distance1));
                        posX = (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1.0F), _center, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123341_();
                    }
                    {
                        Vec3 _center = entity.m_20299_(1.0F).m_82549_(entity.m_20252_(1.0F).m_82490_(distance1));
                        posY = (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1.0F), _center, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123342_();
                    }
                    {
                        Vec3 _center = entity.m_20299_(1.0F).m_82549_(entity.m_20252_(1.0F).m_82490_(distance1));
                        posZ = (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1.0F), _center, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123343_();
                    }
                    hor = 0;
                    hor2 = 0;
                    // Three rounds give six forward arcs with offsets 0, 4, 8 and 0, -4, -8. Each
                    // arc carries the same damage, particle and block settings.
                    for (int index1 = 0; index1 < 3; index1++) {
                        UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "FORWARD", 0, 16, 0, 120, 40, 0, 0, 0, hor, freez, "FORWARD", 0, 0, 0, 2, true, dmg, 0.4, dmginfo, particle, true, 0.25, blockinfo,
                                true, posX, posY, posZ, false, 0, 0, 0);
                        hor = hor + 4;
                        UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "FORWARD", 0, 16, 0, 120, 40, 0, 0, 0, hor2, freez, "FORWARD", 0, 0, 0, 2, true, dmg, 0.4, dmginfo, particle, true, 0.25,
                                blockinfo, true, posX, posY, posZ, false, 0, 0, 0);
                        hor2 = hor2 - 4;
                    }
                    hor = 0;
                    hor2 = 0;
                    // The same pattern with the UP orientation uses offsets 0, 5, 10 and 0, -5,
                    // -10, passed one argument slot earlier. Each step therefore issues twelve
                    // placements, 360 for a 30-step slash.
                    for (int index2 = 0; index2 < 3; index2++) {
                        UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "UP", 0, 16, 0, 120, 40, 0, 0, hor, 0, freez, "FORWARD", 0, 0, 0, 2, true, dmg, 0.4, dmginfo, particle, true, 0.25,
                                blockinfo, true, posX, posY, posZ, false, 0, 0, 0);
                        hor = hor + 5;
                        UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "UP", 0, 16, 0, 120, 40, 0, 0, hor2, 0, freez, "FORWARD", 0, 0, 0, 2, true, dmg, 0.4, dmginfo, particle, true, 0.25,
                                blockinfo, true, posX, posY, posZ, false, 0, 0, 0);
                        hor2 = hor2 - 5;
                    }
                    distance1 = distance1 + 0.5;
                }
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        // The sweep sound plays at the last ray-cast position, the far end of the
                        // slash, and is skipped if the sound is not registered.
                        SoundEvent soundevent = ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsucraft:sword_sweep"));
                        if (soundevent != null)
                            _level.m_5594_(null, BlockPos.m_274561_(posX, posY, posZ), soundevent, SoundSource.NEUTRAL, 2F, 2F);
                    }
                }
                // Clearing skill ends the technique after this single firing.
                entity.getPersistentData().m_128347_("skill", 0);
            }
        }
    }
}
