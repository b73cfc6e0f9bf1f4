package net.mcreator.jujutsucraftaddonrevamped.ext;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

public final class ExtraSkillPrefs {
	/**
	 * Every stored array must hold exactly 22 entries, one per ring slot. Arrays of any other
	 * length are ignored on read and refused on write.
	 */
	private static final int RING = 22;
	private static final int DOMAIN_SLOT = 20;

	private static final String PFX_PRIO_CUST = "jcar_prio_";
	private static final String PFX_DIS_CUST = "jcar_dis_";
	private static final String PFX_PRIO_BASE = "jcar_vprio_";
	private static final String PFX_DIS_BASE = "jcar_vdis_";
	private static final String PFX_REMAP = "jcar_map_";

	private ExtraSkillPrefs() {
	}

	/* ─── util tecnica ─── */
	public static int normalizeTech(double t) {
		// A value within 1e-6 of an integer rounds to that integer, and any other value is
		// floored. For example, 5.9999999 gives 6 and 5.7 gives 5.
		int r = (int) Math.round(t);
		return Math.abs(t - r) < 1e-6 ? r : (int) Math.floor(t + 1e-9);
	}

	/* ─────────────── CUSTOM ─────────────── */
	/** Priorità custom (se non presente, default 0..21). */
	public static int[] getPriority(Entity e, int tech) {
		// Keys are the prefix plus the technique id, so each technique keeps its own arrays, for
		// example "jcar_prio_6".
		int[] pr = getIntArray(e, PFX_PRIO_CUST + tech);
		if (pr == null || pr.length != RING)
			pr = defIndex();
		return pr;
	}

	/** Alias per i disabilitati custom. */
	public static int[] getDisabled(Entity e, int tech) {
		return getDisabledCustom(e, tech);
	}

	public static int[] getDisabledCustom(Entity e, int tech) {
		int[] dis = getIntArray(e, PFX_DIS_CUST + tech);
		if (dis == null || dis.length != RING)
			dis = defZeros(); // default: tutte presenti
		return dis;
	}

	/** Custom: abilitato se lo slot è nei limiti e il suo valore DISABLED è 0. */
	public static boolean isEnabled(Entity e, int tech, int slot) {
		int[] dis = getDisabledCustom(e, tech);
		// A slot outside 0..21 counts as disabled.
		return slot >= 0 && slot < dis.length && dis[slot] == 0;
	}

	/** Salva priorità + disponibilità (0/1) nei dati persistenti. */
	public static void save(Entity e, int tech, int[] priority, int[] disabled01) {
		// Both arrays are checked before anything is written, so one invalid argument leaves both
		// stored values untouched.
		if (!valid(priority) || !valid(disabled01))
			return;
		CompoundTag tag = e.getPersistentData();
		tag.m_128385_(PFX_PRIO_CUST + tech, priority);
		tag.m_128385_(PFX_DIS_CUST + tech, disabled01);
	}

	/* ─────────────── VANILLA ─────────────── */
	/** Priorità vanilla (se non presente, default 0..21). */
	public static int[] getVanillaPriority(Entity e, int tech) {
		int[] pr = getIntArray(e, PFX_PRIO_BASE + tech);
		if (pr == null || pr.length != RING)
			pr = defIndex();
		return pr;
	}

	/** Menu: lo stato “disponibile” vanilla lo trattiamo come DISABLED. */
	public static int[] getVanillaDisabled(Entity e, int tech) {
		int[] dis = getIntArray(e, PFX_DIS_BASE + tech);
		if (dis == null || dis.length != RING)
			dis = defZeros(); // default: tutti disponibili quando la catalog li consente
		return dis;
	}

	/** Alias: vanilla disabled (0/1). */
	public static int[] getDisabledBase(Entity e, int tech) {
		return getVanillaDisabled(e, tech);
	}

	/**
	 * Remap per VANILLA: per ogni riga-sorgente vanilla (0..21) indica lo slot
	 * visibile finale (0..21). Se mancante → identità.
	 */
	public static int[] getRemap(Entity e, int tech) {
		int[] m = getIntArray(e, PFX_REMAP + tech);
		if (m == null || m.length != RING)
			m = defIndex();
		return m;
	}

	/*
	 * Salva tutto insieme. 1) prioCustom[22] : priorità custom 2)
	 * disabledCustom01[22](0/1) : 0→enabled, 1→disabled (custom) 3)
	 * disabledBase01[22](0/1) : 0→enabled, 1→disabled (vanilla) 4) remap[22] :
	 * per vanilla: source→target
	 */
	public static void saveAll(Entity e, int tech, int[] prioCustom, int[] disabledCustom01, int[] disabledBase01,
			int[] remap) {
		// Nothing is written unless all four arrays are valid. The vanilla priority array is not
		// written here, only by saveVanilla.
		if (!valid(prioCustom) || !valid(disabledCustom01) || !valid(disabledBase01) || !valid(remap))
			return;

		CompoundTag tag = e.getPersistentData();
		// custom
		tag.m_128385_(PFX_PRIO_CUST + tech, prioCustom);
		tag.m_128385_(PFX_DIS_CUST + tech, disabledCustom01);
		// vanilla
		tag.m_128385_(PFX_DIS_BASE + tech, disabledBase01);
		tag.m_128385_(PFX_REMAP + tech, remap);
	}

	public static int mapVisibleToPhysical(Entity e, int tech, int slotVisible) {
		int[] m = getRemap(e, tech);
		// This is the inverse of the remap, and the lowest source that maps to the visible slot
		// wins. With remap[5]=3 and remap[9]=3, visible 3 gives 5. If no source maps to it, the
		// visible slot comes back unchanged.
		for (int source = 0; source < m.length; source++) {
			if (m[source] == slotVisible)
				return source;
		}
		return slotVisible; // fallback
	}

	/** Vanilla: 0 = enabled, !=0 = disabled. */
	public static boolean isEnabledVanilla(Entity e, int tech, int slot) {
		int[] dis = getVanillaDisabled(e, tech);
		return slot >= 0 && slot < dis.length && dis[slot] == 0;
	}

	public static int mapPhysicalToVisible(Entity e, int tech, int sourceSlot) {
		int[] m = getRemap(e, tech);
		// getRemap never returns null, so only the bounds check matters here. An out-of-range slot
		// is returned unchanged.
		if (m == null || sourceSlot < 0 || sourceSlot >= m.length)
			return sourceSlot;
		return m[sourceSlot];
	}

	public static void saveRemap(Entity e, int tech, int[] remap) {
	    if (!valid(remap)) return;
	    CompoundTag tag = e.getPersistentData();
	    tag.m_128385_(PFX_REMAP + tech, remap);
	}

	public static void saveVanilla(Entity e, int tech, int[] vprio, int[] vdisabled) {
		if (!valid(vprio) || !valid(vdisabled))
			return;
		CompoundTag tag = e.getPersistentData();
		tag.m_128385_(PFX_PRIO_BASE + tech, vprio);
		tag.m_128385_(PFX_DIS_BASE + tech, vdisabled);
	}

	/* ---------- Helpers ---------- */
	private static int[] defZeros() {
		int[] a = new int[RING];
		Arrays.fill(a, 0);
		return a;
	}

	private static int[] defIndex() {
		int[] a = new int[RING];
		for (int i = 0; i < RING; i++)
			a[i] = i;
		return a;
	}

	private static boolean valid(int[] a) {
		return a != null && a.length == RING;
	}

	private static int[] getIntArray(Entity e, String key) {
		// Any failure while reading counts as absent, so callers fall back to their defaults.
		try {
			CompoundTag tag = e.getPersistentData();
			if (!tag.m_128441_(key))
				return null;
			return tag.m_128465_(key);
		} catch (Throwable ex) {
			return null;
		}
	}
}
