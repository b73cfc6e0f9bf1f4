/*
 * Replaces the base mod's technique-change key for supported techniques by walking a 22-slot
 * visible ring built from base and custom skills. It steps forward, or backward while sneaking, to
 * the next selectable entry. It then stores that entry's physical slot, announces it through
 * TechniqueDecideProcedure and saves its key for the Sukuna mixin's fallback. Technique 18 and
 * unsupported techniques are passed to the original procedure, and so is any case with no
 * selectable slot.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.ChangeTechniqueTestProcedure;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.TechniqueDecideProcedure;
import net.mcreator.jujutsucraftaddonrevamped.BaseSkillDynamic;
import net.mcreator.jujutsucraftaddonrevamped.ext.BaseSkillCatalog;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillsBootstrap;
import net.mcreator.jujutsucraftaddonrevamped.ext.GetoHooks;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = KeyChangeTechniqueOnKeyPressedProcedure.class, remap = false)
public abstract class KeyChangeTechniqueOnKeyPressedProcedureMixin {

	/**
	 * The visible ring has indices 0 to 21.
	 */
	private static final int RING = 22;
	/**
	 * Index 21 can be chosen even with no ring entry and then means cancel domain.
	 */
	private static final int SLOT_CANCEL_DOMAIN = 21;

	@Inject(method = "execute", at = @At("HEAD"), cancellable = true)
	private static void jcar$override(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
		if (!(entity instanceof Player player))
			return;

		ExtraSkillsBootstrap.ensure();

		// Without the player-variables capability, the original procedure runs.
		JujutsucraftModVariables.PlayerVariables vars = entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (vars == null)
			return;

		boolean noChange = vars.noChangeTechnique;
		// The second-technique flag decides which technique value is cycled.
		double techD = vars.SecondTechnique ? vars.PlayerCurseTechnique2 : vars.PlayerCurseTechnique;
		int tech = ExtraSkillPrefs.normalizeTech(techD);

		// Technique 18 only makes sure a spirit is selected and then leaves the cycling to the
		// original procedure.
		if (tech == 18) {
			GetoHooks.ensureSomeSpiritSelected(entity);
			return;
		}

		if (!BaseSkillCatalog.supportsTech(tech))
			return;

		ExtraSkillRegistry.VisibleEntry[] ring = ExtraSkillRegistry.buildVisibleRing(world, entity, techD);
		int currentPhysical = (int) Math.round(vars.PlayerSelectCurseTechnique);
		int currentVisible = ExtraSkillPrefs.mapPhysicalToVisible(entity, tech, currentPhysical);
		currentVisible = wrap0_21(currentVisible);

		// With noChange the search starts at offset 0, so the current slot itself may be picked
		// again; otherwise it starts at the next slot.
		int startI = noChange ? 0 : 1;
		int step = player.m_6144_() ? -1 : 1;

		int foundVis = -1;
		boolean foundIsCancelDomain = false;

		// Offsets run up to 22, so a full lap ends back at the current slot; for example from slot
		// 3 stepping forward, the visits are 4 to 21, then 0 to 3.
		for (int i = startI; i <= RING; i++) {
			int vis = wrap0_21(currentVisible + i * step);
			ExtraSkillRegistry.VisibleEntry ve = ring[vis];

			boolean selectable = false;

			if (ve != null) {
				if (ve.custom) {
					selectable = true; // show-all: do not block on unlocks
				} else {
					// A true result from the base mod's test marks the base slot as not
					// selectable.
					boolean reChange = ChangeTechniqueTestProcedure.execute(world, x, y, z, entity, techD, ve.sourceSlot);
					selectable = !reChange;
				}
			} else if (vis == SLOT_CANCEL_DOMAIN) {
				boolean reChange = ChangeTechniqueTestProcedure.execute(world, x, y, z, entity, techD, SLOT_CANCEL_DOMAIN);
				selectable = !reChange;
				if (selectable) {
					foundVis = vis;
					foundIsCancelDomain = true;
					break;
				}
			}

			if (selectable) {
				foundVis = vis;
				break;
			}
		}

		// With no selectable slot found, nothing is changed and the original procedure runs.
		if (foundVis >= 0) {
			if (foundIsCancelDomain) {
				vars.PlayerSelectCurseTechnique = SLOT_CANCEL_DOMAIN;
				vars.syncPlayerVariables(entity);

				// Cancel domain is announced as passive and physical with zero cost.
				TechniqueDecideProcedure.execute(entity, true, true, 0.0, techD, SLOT_CANCEL_DOMAIN, Component.m_237115_("jujutsu.technique.cancel_domain").getString());
				entity.getPersistentData().m_128359_("jcar_last_display_key", "jujutsu.technique.cancel_domain");

				ci.cancel();
				return;
			}

			ExtraSkillRegistry.VisibleEntry ve = ring[foundVis];

			// The physical source slot is stored, not the visible index.
			vars.PlayerSelectCurseTechnique = ve.sourceSlot;
			vars.syncPlayerVariables(entity);

			String label;
			boolean passive;
			boolean physical;
			double cost;
			String lastKey;

			if (ve.custom) {
				label = Component.m_237115_(ve.displayKey()).getString();
				passive = ve.passive();
				physical = ve.physical();
				cost = ve.cost();
				lastKey = ve.displayKey();
			} else {
				BaseSkillCatalog.BaseSkillDef base = BaseSkillCatalog.get(tech, ve.sourceSlot);
				BaseSkillCatalog.BaseSkillDef dyn = BaseSkillDynamic.dynamicOverride(world, entity, tech, ve.sourceSlot, base);
				// A dynamic override, when present, supplies the label, flags, cost and saved key
				// in place of the catalog entry.
				BaseSkillCatalog.BaseSkillDef chosen = (dyn != null) ? dyn : base;

				label = Component.m_237115_(chosen.translationKey()).getString();
				passive = chosen.passive();
				physical = chosen.physical();
				cost = chosen.cost();
				lastKey = chosen.translationKey();
			}

			TechniqueDecideProcedure.execute(entity, passive, physical, cost, techD, ve.sourceSlot, label);
			entity.getPersistentData().m_128359_("jcar_last_display_key", lastKey);

			ci.cancel();
		}
	}

	/**
	 * Wraps any int into 0..21, including negatives; for example -1 gives ((-1 % 22) + 22) % 22 =
	 * 21, and 23 gives 1.
	 */
	private static int wrap0_21(int v) {
		return ((v % RING) + RING) % RING;
	}
}
