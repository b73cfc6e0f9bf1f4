/*
 * Drives a sprint animation from each player tick, gated by the Sprint capability flag that the
 * sprint buttons toggle. Two persistent-data counters debounce movement, so the animation starts
 * only after two steady ticks of fast sprinting on the ground and stops after two ticks without
 * it. The PRESS_Z, skill and attack_animation_condition keys keep it away from skill casting: it
 * won't start while skill is nonzero, and pressing PRESS_Z mid-sprint cancels it until the press
 * ends. Start and cancel both go through sendAnim.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraftaddonrevamped.JujutsuCraftAddonRevampedMod;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped")
public class SprintingAnimationProcedure {

    /**
     * This is a horizontal speed in blocks per tick, compared against the x/z length of the delta
     * movement.
     */
    private static final double MIN_MOVE_SPEED = 0.15;
    /**
     * A state must hold for this many consecutive ticks before the animation starts or stops.
     */
    private static final int DEBOUNCE_TICKS = 2;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acting only in the END phase makes each tick run this once, after the player's own tick
        // has updated movement and sprint state.
        if (event.phase == TickEvent.Phase.END) {
            execute(event, event.player.level(), event.player);
        }
    }

    public static void execute(LevelAccessor world, Entity entity) {
        execute(null, world, entity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
        if (entity == null) return;

        // MASTER FLAG: cek capability Sprint
        boolean sprintEnabled = entity.getCapability(
                        JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new JujutsuCraftAddonRevampedModVariables.PlayerVariables()).Sprint;

        if (!sprintEnabled) {
            // master OFF: jika sedang sprint-anim, hentikan paksa
            if (entity.getPersistentData().getBoolean("sprint_animation"))
                stopSprintAnim(world, entity);
            return; // tidak boleh proses apapun kalau master OFF
        }

        // kondisi gerakan
        boolean isOnGround = entity.onGround();
        boolean isSneaking = entity.isShiftKeyDown();
        boolean isSprinting = entity.isSprinting();

        Vec3 v = entity.getDeltaMovement();
        // Y is ignored, so jumping or falling speed never counts; for example, v = (0.12, 0, 0.09)
        // gives sqrt(0.0144 + 0.0081) = 0.15, just enough.
        double horiz = Math.sqrt(v.x * v.x + v.z * v.z);
        boolean canRunAnim = isOnGround && !isSneaking && horiz >= MIN_MOVE_SPEED;

        // debounce
        int sprintTicks = entity.getPersistentData().getInt("sprint_ticks");
        int noSprintTicks = entity.getPersistentData().getInt("nosprint_ticks");
        // Each tick raises one counter, capped at 20, and zeroes the other. The sequence sprint,
        // sprint, one off tick leaves sprintTicks at 0 and noSprintTicks at 1, so a running
        // animation survives a single off tick but must rebuild two steady ticks to restart.
        if (isSprinting && canRunAnim) {
            sprintTicks = Math.min(20, sprintTicks + 1);
            noSprintTicks = 0;
        } else {
            noSprintTicks = Math.min(20, noSprintTicks + 1);
            sprintTicks = 0;
        }
        entity.getPersistentData().putInt("sprint_ticks", sprintTicks);
        entity.getPersistentData().putInt("nosprint_ticks", noSprintTicks);

        // MULAI Animasi sprint:
        // - Master ON
        // - sprinting stabil
        // - belum nempik/attack anim
        // - belum cast skill (skill == 0)
        if (sprintTicks >= DEBOUNCE_TICKS
                && !entity.getPersistentData().getBoolean("PRESS_Z")
                && !entity.getPersistentData().getBoolean("sprint_animation")
                && !entity.getPersistentData().getBoolean("attack_animation_condition")
                && entity.getPersistentData().getDouble("skill") == 0) {
            // Setting the flag before sending keeps this branch from firing again on the next
            // tick.
            entity.getPersistentData().putBoolean("sprint_animation", true);
            sendAnim(world, entity, "sprint", false);
        }

        // BERHENTI jika sudah tidak lari stabil
        if (entity.getPersistentData().getBoolean("sprint_animation") && noSprintTicks >= DEBOUNCE_TICKS)
            stopSprintAnim(world, entity);

        // hentikan sprint-anim saat PRESS_Z ditekan ketika sprint
        if (entity.getPersistentData().getBoolean("sprint_animation")
                && entity.getPersistentData().getBoolean("PRESS_Z")
                && !entity.getPersistentData().getBoolean("attack_animation_condition")
                && !(entity instanceof LivingEntity le && le.hasEffect(JujutsucraftModMobEffects.COOLDOWN_TIME.get()))
                && entity.getPersistentData().getDouble("skill") != 107) {
            // stopSprintAnim clears attack_animation_condition, so the flag must be set after it;
            // in the reverse order it would end up false.
            stopSprintAnim(world, entity);
            entity.getPersistentData().putBoolean("attack_animation_condition", true);
        }

        // reset attack anim flag saat PRESS_Z selesai
        if (!entity.getPersistentData().getBoolean("PRESS_Z")
                && entity.getPersistentData().getBoolean("attack_animation_condition")
                && entity.getPersistentData().getDouble("skill") == 0) {
            // Only the flags are cleared here and no cancel is sent, so the next steady sprint can
            // start the animation again.
            entity.getPersistentData().putBoolean("attack_animation_condition", false);
            entity.getPersistentData().putBoolean("sprint_animation", false);
        }
    }

    private static void stopSprintAnim(LevelAccessor world, Entity entity) {
        entity.getPersistentData().putBoolean("sprint_animation", false);
        entity.getPersistentData().putBoolean("attack_animation_condition", false);
        sendAnim(world, entity, "cancel", true);
    }

    private static void sendAnim(LevelAccessor world, Entity entity, String anim, boolean force) {
        // On the client, only a Player gets the local call; on the server, the message goes to
        // everyone tracking the entity and to the entity itself.
        boolean isClient = world instanceof Level lv && lv.isClientSide();
        if (isClient && entity instanceof Player pl)
            PlayerAnimationProcedure.setAnimationClientside(pl, anim, force);
        else if (!isClient && world instanceof ServerLevel)
            JujutsuCraftAddonRevampedMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                    new PlayerAnimationProcedure.JujutsuCraftAddonRevampedModAnimationMessage(Component.literal(anim),
                            entity.getId(), force));
    }
}
