package net.mcreator.jujutsucraftaddonrevamped.mixins;

import java.util.function.Predicate;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.TechniqueDecideProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs at the end of
 * {@link TechniqueDecideProcedure#execute} and applies
 * *additional* multipliers to {@code PlayerSelectCurseTechniqueCost}:
 * <ul>
 *       <li>Advancement – each tier has a scaling factor</li>
 *       <li>Head gear – certain helmets raise the cost for Six Eyes users</li>
 * </ul>
 */
@Mixin(value = TechniqueDecideProcedure.class, remap = false)
public abstract class CeReductionMIxinMixin {

        /* identifier constants */

        private static final ResourceLocation BLINDFOLD = new ResourceLocation("jujutsucraft",
                        "blindfold_bandage_helmet");
        private static final ResourceLocation SUNGLASSES = new ResourceLocation("jujutsucraft", "sunglasses_helmet");
        private static final ResourceLocation UNIFORM_GOJO = new ResourceLocation("jujutsucraft",
                        "uniform_gojo_helmet");

        /**
         * Inject at the tail so that we cannot disturb earlier logic.
         * The player capability is modified directly.
         */
        @Inject(method = "execute", at = @At("TAIL"), cancellable = false)
        private static void onExecute(Entity entity, boolean passive, boolean physical,
                        double baseCost, double technique, double select, String name, CallbackInfo ci) {

                // With no entity there is nothing to read or write, and the cost is left as the
                // base procedure set it.
                if (entity == null) {
                        return; // must always have a valid entity
                }

                // If the capability is missing, the cost is read from a fresh default object. The
                // ifPresent write below then finds nothing, so nothing changes.
                JujutsucraftModVariables.PlayerVariables vars = entity
                                .getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .orElse(new JujutsucraftModVariables.PlayerVariables());

                // The cost the base procedure left in the player data.
                double cost = vars.PlayerSelectCurseTechniqueCost;

                // Advancement multiplier starts at 1x
                double advMult = 1.0;

                // Player-only advancement checks
                if (entity instanceof ServerPlayer sp && sp.m_9236_() instanceof ServerLevel) {
                        // Advancements are looked up by path in this mod's namespace. One that is
                        // not loaded counts as not earned rather than throwing.
                        Predicate<String> has = path -> {
                                Advancement adv = sp.f_8924_.m_129889_()
                                                .m_136041_(new ResourceLocation("jujutsu_craft_addon_revamped",
                                                                path));
                                return adv != null && sp.m_8960_().m_135996_(adv).m_8193_();
                        };

                        // Tiers are checked from highest to lowest and do not stack. A player with
                        // all three gets 0.5, not 0.5 × 0.65 × 0.8.
                        if (has.test("supreme_jujutsu_master"))
                                advMult = 0.5;
                        else if (has.test("mythic_grade"))
                                advMult = 0.65;
                        else if (has.test("elite_special_grade"))
                                advMult = 0.8;
                }

                /* Gear multiplier: target head gear multiplies the cost by 4.5 with Six Eyes */
                double gearMult = 1.0;

                // Only the head slot is checked. Any item other than the three listed leaves
                // gearMult at 1.
                if (entity instanceof LivingEntity living) {
                        ItemStack head = living.m_6844_(EquipmentSlot.HEAD);
                        if (!head.m_41619_()) {
                                Item item = head.m_41720_();
                                ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
                                boolean isTargetHead = BLINDFOLD.equals(key) ||
                                                SUNGLASSES.equals(key) ||
                                                UNIFORM_GOJO.equals(key);
                                if (isTargetHead) {
                                        // Only apply penalty if Six Eyes is active
                                        boolean hasSixEyes = vars.FlagSixEyes;
                                        // The matching head item alone does nothing. Without
                                        // FlagSixEyes the multiplier stays 1.
                                        if (hasSixEyes)
                                                gearMult = 4.5;

                                }
                        }
                }

                /* final calculated cost */
                double newCost = cost * advMult * gearMult;
                // For example, cost 100 with mythic_grade and sunglasses under Six Eyes gives
                // 100 × 0.65 × 4.5 = 292.5.
                /* ── Modify player capability directly ────────────────────────────────── */
                entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .ifPresent(cap -> {
                                        cap.PlayerSelectCurseTechniqueCost = newCost;
                                        // Syncing after the write sends the adjusted cost out, not
                                        // the one the base procedure left.
                                        cap.syncPlayerVariables(entity);
                                });

        }
}
