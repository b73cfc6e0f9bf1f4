package net.mcreator.jujutsucraftaddonrevamped.ext;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/** Registry centrale: eleggibilità, trovare una definizione e ring builder. */
public final class ExtraSkillRegistry {
	public static final int WILDCARD_TECH = -1; // vale per qualunque techId

	private static final int RING = 22;
	private static final Map<Long, ExtraSkillDef> REG = new ConcurrentHashMap<>();
	private static final Set<Long> HIDDEN_GUI = Collections.newSetFromMap(new ConcurrentHashMap<>());

	// Utility
	/** Chiave composta (tech,slot). */
	private static long key(int tech, int slot) {
		// The tech goes in the high 32 bits and the slot in the low 32. Masking keeps a negative
		// slot from overwriting the tech. Decoding with k >> 32 keeps the sign, so key(-1, 5)
		// reads back as tech -1, slot 5.
		return ((long) tech << 32) | (slot & 0xFFFFFFFFL);
	}

	/**
	 * Toggle runtime tramite feature-flag: se false, NON si applicano unlock
	 * custom.
	 */
	private static boolean customUnlocksEnabled() {
		return ExtraSkillsConfig.ENFORCE_CUSTOM_UNLOCKS;
	}

	/**
	 * Registra una def. Se unlocks sono spenti, la def resta nel catalogo, ma la
	 * disponibilità sarà gestita da find/buildVisibleRing.
	 */
	public static void register(ExtraSkillDef def) {
		// A later def with the same (technique, slot) replaces the earlier one.
		REG.put(key(def.techniqueId(), def.slot()), def);
	}

	/** Registra lo stesso slot per qualunque techId. */
	public static void registerWildcard(ExtraSkillDef def) {
		// The def's own technique id is ignored here, and only its slot is used.
		REG.put(key(WILDCARD_TECH, def.slot()), def);
	}

	public static void registerHidden(ExtraSkillDef def) {
		long k = key(def.techniqueId(), def.slot());
		REG.put(k, def);
		// Hidden only affects entriesForTech. find, findByPhysical, entriesForTechEligible and
		// buildVisibleRing still return this def.
		HIDDEN_GUI.add(k);
	}

	/** Elenco “di pura appartenenza” alla tecnica, esclusi i nascosti, con i wildcard per gli slot liberi. */
	public static Map<Integer, ExtraSkillDef> entriesForTech(int tech) {
		Map<Integer, ExtraSkillDef> out = new HashMap<>();
		// The technique pass runs first, so a technique def always beats a wildcard on the same
		// slot, whatever the map's iteration order. A hidden technique def does not block the
		// wildcard for its slot.
		for (var e2 : REG.entrySet()) {
			long k = e2.getKey();
			int t = (int) (k >> 32);
			int s = (int) k;
			if (t == tech && !HIDDEN_GUI.contains(k))
				out.put(s, e2.getValue());
		}
		// wildcard (non nascosti)
		for (var e2 : REG.entrySet()) {
			long k = e2.getKey();
			int t = (int) (k >> 32);
			int s = (int) k;
			if (t == WILDCARD_TECH && !out.containsKey(s) && !HIDDEN_GUI.contains(k))
				out.put(s, e2.getValue());
		}
		return out;
	}

	/** Elenco per GUI/Ring con enabled + (se unlocks on) condizione avanzamenti. */
	public static Map<Integer, ExtraSkillDef> entriesForTechEligible(LevelAccessor world, Entity e, double techD) {
		int tech = ExtraSkillPrefs.normalizeTech(techD);

		// Entry order follows REG's iteration order, which the concurrent map does not fix.
		Map<Integer, ExtraSkillDef> out = new LinkedHashMap<>();
		for (var e2 : REG.entrySet()) {
			long k = e2.getKey();
			int t = (int) (k >> 32);
			int s = (int) k;
			if (t != tech)
				continue;

			ExtraSkillDef def = e2.getValue();

			// enabled (priorità-menu)
			if (!ExtraSkillPrefs.isEnabled(e, tech, s))
				continue;

			// condizione solo se unlocks on
			if (customUnlocksEnabled() && !def.condition().test(world, e))
				continue;

			out.put(s, def);
		}

		// wildcard (stessa logica)
		for (var e2 : REG.entrySet()) {
			long k = e2.getKey();
			int t = (int) (k >> 32);
			int s = (int) k;
			// A technique def filtered out above leaves its slot free, so a wildcard can still
			// fill it here. find and buildVisibleRing do not do this.
			if (t != WILDCARD_TECH || out.containsKey(s))
				continue;

			ExtraSkillDef def = e2.getValue();

			if (!ExtraSkillPrefs.isEnabled(e, tech, s))
				continue;
			if (customUnlocksEnabled() && !def.condition().test(world, e))
				continue;

			out.put(s, def);
		}

		return out;
	}

	/**
	 * Trova la def per (tech,slotVisibile). Applica remap menu→fisico se presente.
	 */
	public static ExtraSkillDef find(LevelAccessor world, Entity e, double techDouble, int slotVisible) {
		int tech = ExtraSkillPrefs.normalizeTech(techDouble);
		// The remap is applied before the lookup, so both the def and its enabled state are those
		// of the physical slot.
		int physical = ExtraSkillPrefs.mapVisibleToPhysical(e, tech, slotVisible);

		// tecnica-specifica prima, wildcard dopo
		ExtraSkillDef d = REG.get(key(tech, physical));
		// The wildcard is tried only when no technique def is registered. It is not tried when a
		// technique def is registered but fails its checks.
		if (d == null)
			d = REG.get(key(WILDCARD_TECH, physical));
		if (d == null)
			return null;

		// enabled sempre
		if (!ExtraSkillPrefs.isEnabled(e, tech, physical))
			return null;

		// condizione avanzamenti solo se unlocks on
		if (customUnlocksEnabled() && !d.condition().test(world, e))
			return null;

		return d;
	}

	/**
	 * Variante che riceve già lo slot in layout FISICO.
	 */
	public static ExtraSkillDef findByPhysical(LevelAccessor world, Entity e, double techDouble, int physicalSlot) {
	    int tech = ExtraSkillPrefs.normalizeTech(techDouble);
	    ExtraSkillDef d = REG.get(key(tech, physicalSlot));
	    if (d == null)
	        d = REG.get(key(WILDCARD_TECH, physicalSlot));
	    if (d == null)
	        return null;

	    // enabled sempre
	    if (!ExtraSkillPrefs.isEnabled(e, tech, physicalSlot))
	        return null;

	    // condizione avanzamenti solo se unlocks on
	    if (customUnlocksEnabled() && !d.condition().test(world, e))
	        return null;

	    return d;
	}

	/**
	 * Cerca una def per chiave di traduzione tra quelle della tecnica e i wildcard.
	 * NB: qui NON applichiamo enabled/condition: è puramente "lookup di definizione".
	 */
	public static ExtraSkillDef findByKey(int tech, String translationKey) {
	    if (translationKey == null || translationKey.isEmpty()) return null;

	    for (var en : REG.entrySet()) {
	        long k = en.getKey();
	        int t = (int) (k >> 32);
	        if (t != tech && t != WILDCARD_TECH) continue;
	        ExtraSkillDef def = en.getValue();
	        if (translationKey.equals(def.translationKey())) {
	            return def;
	        }
	    }
	    return null;
	}
	
	public static boolean isUnlocked(LevelAccessor world, Entity e, ExtraSkillDef def) {
	    if (def == null) return false;
	    return !ExtraSkillsConfig.ENFORCE_CUSTOM_UNLOCKS || def.condition().test(world, e);
	}

	// Ring builder
	public static final class VisibleEntry {
		/**
		 * The custom flag picks which of customDef and vanillaDef is set. The other one is null,
		 * and the accessors below read only the set one.
		 */
		public final boolean custom;
		public final int sourceSlot; // lo slot dove stava l'entry
		public final ExtraSkillDef customDef;
		public final BaseSkillCatalog.BaseSkillDef vanillaDef;
		public final int prio;

		private VisibleEntry(boolean custom, int sourceSlot, ExtraSkillDef c, BaseSkillCatalog.BaseSkillDef v,
				int prio) {
			this.custom = custom;
			this.sourceSlot = sourceSlot;
			this.customDef = c;
			this.vanillaDef = v;
			this.prio = prio;
		}

		public String displayKey() {
			return custom ? customDef.translationKey() : vanillaDef.translationKey();
		}

		public boolean passive() {
			return custom ? customDef.passive() : vanillaDef.passive();
		}

		public boolean physical() {
			return custom ? customDef.physical() : vanillaDef.physical();
		}

		public double cost() {
			return custom ? customDef.cost() : vanillaDef.cost();
		}
	}

	private static boolean isDomain(int s) {
		return s == 20;
	}

	private static boolean isMeleeFixed(int s) {
		// Slots 0-2, 19 and 21 are fixed. The remap never moves them, and vanilla entries there
		// ignore the disabled array.
		return s < 3 || (s > 18 && !isDomain(s));
	}

	/** Dove atterra la sorgente (layout FISICO) nello spazio VISIBILE. */
	private static int visibleForSource(int s, int[] remap) {
		if (isMeleeFixed(s) || isDomain(s))
			return s; // fissi/dominio
		int v = (remap != null && remap.length == RING) ? remap[s] : s; // remap = source→visible
		// Targets are clamped into 3..18, so remapped entries never land on fixed or domain slots.
		// For example, remap[5]=20 gives 18 and remap[5]=1 gives 3.
		if (v < 3)
			v = 3;
		if (v > 18)
			v = 18; // non invadere fissi/dominio
		return v;
	}

	/**
	 * Costruisce l’anello VISIBILE 0..21. Regole: - remap sorgente→visibile per gli
	 * slot centrali 3..18 - collisioni: custom batte vanilla, a parità di tipo vince
	 * la priorità più bassa - disponibilità NON influenza la priorità
	 */
	public static VisibleEntry[] buildVisibleRing(LevelAccessor world, Entity e, double techD) {
		final int tech = ExtraSkillPrefs.normalizeTech(techD);
		// For technique 18 this hook runs before any preference is read.
		if (tech == 18)
			GetoHooks.ensureSomeSpiritSelected(e);

		int[] remap = ExtraSkillPrefs.getRemap(e, tech);
		int[] disC  = ExtraSkillPrefs.getDisabledCustom(e, tech);
		int[] disV  = ExtraSkillPrefs.getVanillaDisabled(e, tech);
		int[] prC   = ExtraSkillPrefs.getPriority(e, tech);
		int[] prV   = ExtraSkillPrefs.getVanillaPriority(e, tech);

		VisibleEntry[] ring = new VisibleEntry[RING];

		// s: slot fisici 0..21
		for (int s = 0; s < RING; s++) {
			// CUSTOM
			ExtraSkillDef c = null;
			ExtraSkillDef d = REG.get(key(tech, s));
			if (d == null)
				d = REG.get(key(WILDCARD_TECH, s));
			// A technique def that is disabled or locked at this slot does not fall back to the
			// wildcard.
			if (d != null && disC[s] == 0 && (!customUnlocksEnabled() || d.condition().test(world, e))) {
				c = d;
			}

			// VANILLA
			BaseSkillCatalog.BaseSkillDef v = null;
			if (BaseSkillCatalog.has(tech, s) && BaseSkillCatalog.isUnlocked(world, e, tech, s)) {
				// Fixed melee slots ignore the vanilla disabled flag, so they show whenever the
				// catalog has them and unlocks them.
				boolean enabledV = isMeleeFixed(s) ? true : (disV[s] == 0);
				if (enabledV)
					v = BaseSkillCatalog.get(tech, s);
			}

			if (c == null && v == null)
				continue;

			int vis = visibleForSource(s, remap);

			// When both a custom and a vanilla def exist at the same source slot, only the custom
			// one becomes a candidate and the vanilla one is dropped.
			VisibleEntry candidate = (c != null)
					? new VisibleEntry(true, s, c, null, (s >= 0 && s < prC.length) ? prC[s] : (1000 + s))
					: new VisibleEntry(false, s, null, v, (s >= 0 && s < prV.length) ? prV[s] : (1000 + s));

			// Several sources can map to one visible slot. A losing entry is dropped, not moved to
			// another slot.
			VisibleEntry cur = ring[vis];
			if (cur == null) {
				ring[vis] = candidate;
			} else {
				// custom batte vanilla; a parità di tipo vince la priorità più bassa
				if (candidate.custom && !cur.custom) {
					ring[vis] = candidate;
				} else if (candidate.custom == cur.custom) {
					// The strict comparison keeps the earlier entry on equal priority, which is
					// the lower physical slot. For example, vanilla sources 5 and 7 both mapped to
					// visible 4 with priority 6 each leave source 5 in place.
					if (candidate.prio < cur.prio)
						ring[vis] = candidate;
				}
			}
		}
		return ring;
	}

	public static void debugDumpVisible(net.minecraft.world.level.LevelAccessor w, net.minecraft.world.entity.Entity e,
			double techD) {
		ExtraSkillPrefs.normalizeTech(techD);
		buildVisibleRing(w, e, techD);
	}

	private ExtraSkillRegistry() {
	}
}
