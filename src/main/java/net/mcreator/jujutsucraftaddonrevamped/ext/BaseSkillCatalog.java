/*
 * Maps a technique number and a skill slot to a BaseSkillDef holding a translation key, a cost and
 * passive and physical flags, and decides whether an entity may use that slot. The table is filled
 * once in the static block through put and is only read afterwards by supportsTech, has and get.
 * Slots 0 to 2 and 21 are answered for every technique without the table. Technique 18 has its
 * slots hard-coded in each method before the table is consulted. isUnlocked runs has first, then a
 * few technique-specific checks, and hands every remaining case to BaseLocks.canUse.
 */
package net.mcreator.jujutsucraftaddonrevamped.ext;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraftaddonrevamped.BaseSkillDynamic;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

/**
 * Central catalog of vanilla base-slot skill metadata (translation key, CE cost, types).
 */
public final class BaseSkillCatalog {

	/**
	 * Value returned by get. passive and physical are independent flags, so one entry can set both
	 * (technique 6 slot 4), while most table rows set neither.
	 */
	public record BaseSkillDef(String translationKey, double cost, boolean passive, boolean physical) {
	}

	/**
	 * The outer key is the technique number and the inner key is the slot. This field must stay
	 * above the static block, because static initializers run in textual order and put would
	 * otherwise see a null map. A technique with no row here, such as 42 or 44, makes supportsTech
	 * false.
	 */
	private static final Map<Integer, Map<Integer, BaseSkillDef>> VANILLA = new HashMap<>();

	static {
		// Each row gives the tech, slot, key, cost, passive and physical values in the order put
		// takes them. Technique -1 is an ordinary key: nothing treats negative numbers specially,
		// so it is looked up like any other.
		put(-1, 5, "jujutsu.technique.attack7", 0, false, true);
		put(-1, 6, "jujutsu.technique.attack4", 0, false, true);
		put(-1, 7, "jujutsu.technique.attack5", 0, false, true);
		// Passive does not imply free. This row is passive with cost 0, but other passive rows
		// carry a nonzero cost, such as technique 7 slot 5 at 200 or technique 30 slot 5 at 400.
		// Nothing here checks cost against the flags.
		put(2, 5, "jujutsu.technique.infinity", 0, true, false);
		put(2, 6, "jujutsu.technique.blue", 200, false, false);
		put(2, 7, "jujutsu.technique.red", 500, false, false);
		put(2, 8, "jujutsu.technique.gojo1", 200, false, false);
		put(2, 15, "jujutsu.technique.purple", 1000, false, false);
		put(2, 20, "jujutsu.technique.unlimited_void", 1250, false, false);
		put(1, 5, "jujutsu.technique.dismantle", 100, false, false);
		put(1, 6, "jujutsu.technique.cleave", 200, false, false);
		put(1, 7, "jujutsu.technique.open", 500, false, false);
		put(1, 20, "jujutsu.technique.malevolent_shrine", 1250, false, false);
		put(3, 4, "jujutsu.technique.cursed_speech_step", 0, false, true);
		put(3, 5, "jujutsu.technique.explode", 400, false, false);
		put(3, 6, "jujutsu.technique.get_crushed", 250, false, false);
		put(3, 7, "jujutsu.technique.crumble_away", 500, false, false);
		put(3, 8, "jujutsu.technique.dont_move", 150, false, false);
		put(3, 9, "jujutsu.technique.blast_away", 300, false, false);
		// The same translation key is reused at slot 20 across many techniques, with a cost of
		// either 1000 or 1250. A key alone therefore does not identify a technique; lookups always
		// go by both numbers.
		put(3, 20, "effect.domain_expansion", 1000, false, false);
		put(4, 5, "jujutsu.technique.flame_fire", 180, false, false);
		put(4, 6, "jujutsu.technique.flame_fire2", 120, false, false);
		put(4, 7, "jujutsu.technique.ember_insects", 150, false, false);
		put(4, 8, "jujutsu.technique.flame_fire3", 150, false, false);
		put(4, 9, "jujutsu.technique.flame_fire4", 500, false, false);
		put(4, 15, "jujutsu.technique.meteor", 1250, false, false);
		put(4, 20, "jujutsu.technique.coffinofthe_iron_mountain", 1250, false, false);
		put(5, 3, "jujutsu.technique.attack6", 50, false, true);
		put(5, 5, "jujutsu.technique.copy1", 500, false, false);
		put(5, 6, "advancements.skill_copy_dhruv_lakdawalla.title", 300, false, false);
		put(5, 7, "advancements.skill_copy_takako_uro.title", 200, false, false);
		put(5, 10, "entity.jujutsucraft.rika", 150, false, false);
		put(5, 15, "entity.jujutsucraft.pure_love_cannon", 1000, false, false);
		put(5, 19, "jujutsu.technique.rika2", 0, false, true);
		put(5, 20, "jujutsu.technique.okkotsu20", 1250, false, false);
		put(6, 4, "jujutsu.technique.cancel", 0, true, true);
		put(6, 5, "entity.jujutsucraft.divine_dog_white", 100, false, false);
		put(6, 6, "entity.jujutsucraft.divine_dog_black", 100, false, false);
		put(6, 7, "entity.jujutsucraft.divine_dog_totality", 400, false, false);
		put(6, 8, "entity.jujutsucraft.nue", 250, false, false);
		put(6, 9, "entity.jujutsucraft.great_serpent", 300, false, false);
		put(6, 10, "entity.jujutsucraft.toad", 150, false, false);
		put(6, 11, "entity.jujutsucraft.max_elephant", 750, false, false);
		put(6, 12, "entity.jujutsucraft.rabbit_escape", 125, false, false);
		put(6, 13, "entity.jujutsucraft.round_deer", 600, false, false);
		put(6, 14, "entity.jujutsucraft.piercing_ox", 400, false, false);
		put(6, 15, "entity.jujutsucraft.tiger_funeral", 400, false, false);
		put(6, 17, "entity.jujutsucraft.merged_beast_agito", 600, false, false);
		put(6, 18, "entity.jujutsucraft.eight_handled_swrod_divergent_sila_divine_general_mahoraga", 1000, false, false);
		put(6, 20, "jujutsu.technique.chimera_shadow_garden", 1250, false, false);
		put(7, 5, "jujutsu.technique.kashimo1", 200, true, true);
		put(7, 10, "jujutsu.technique.kashimo2", 100, true, true);
		put(7, 15, "effect.mythical_beast_amber_effect", 0, true, false);
		put(7, 16, "jujutsu.technique.kashimo_ah", 100, false, false);
		put(7, 17, "jujutsu.technique.kashimo_energy_wave", 250, false, false);
		put(7, 19, "jujutsu.technique.flying_kick", 400, false, true);
		put(8, 5, "jujutsu.technique.dagon1", 100, false, false);
		put(8, 6, "jujutsu.technique.dagon2", 150, false, false);
		put(8, 7, "jujutsu.technique.dagon3", 150, false, false);
		put(8, 9, "jujutsu.technique.dagon5", 250, false, false);
		put(8, 10, "entity.jujutsucraft.bathynomus_giganteus", 400, false, false);
		put(8, 20, "jujutsu.technique.dagon20", 1250, false, false);
		// Keys such as attack7 recur under several techniques and at different slots (slot 5 under
		// -1, slot 4 here, slot 3 under 20), each row with its own cost.
		put(9, 4, "jujutsu.technique.attack7", 50, false, true);
		put(9, 5, "jujutsu.technique.shoot", 500, false, false);
		put(9, 6, "entity.jujutsucraft.garuda", 75, false, false);
		put(9, 10, "effect.star_rage", 0, true, false);
		put(9, 20, "jujutsu.technique.tsukumo_domain", 1250, false, false);
		put(10, 5, "jujutsu.technique.choso1", 120, false, false);
		put(10, 6, "jujutsu.technique.choso2", 25, false, false);
		put(10, 7, "jujutsu.technique.choso3", 200, false, false);
		put(10, 8, "jujutsu.technique.choso4", 100, false, false);
		put(10, 9, "jujutsu.technique.choso5", 100, true, false);
		put(10, 16, "jujutsu.technique.choso6", 400, false, false);
		put(10, 18, "item.jujutsucraft.wing_king_chestplate", 150, false, false);
		put(10, 20, "effect.domain_expansion", 1250, false, false);
		put(11, 6, "jujutsu.technique.attack9", 100, false, true);
		put(11, 7, "jujutsu.technique.attack8", 200, false, true);
		put(11, 15, "jujutsu.technique.bird_strike", 200, false, false);
		put(11, 20, "effect.domain_expansion", 1250, false, false);
		put(12, 5, "jujutsu.technique.granite_blast", 200, false, false);
		// Both slots of technique 12 use one key but differ in cost, 200 against 300, so any
		// display by name shows the same label twice.
		put(12, 6, "jujutsu.technique.granite_blast", 300, false, false);
		put(12, 20, "jujutsu.technique.ishigori_domain", 1000, false, false);
		put(13, 5, "jujutsu.technique.nanami1", 25, true, false);
		put(13, 6, "jujutsu.technique.attack9", 100, false, true);
		put(13, 10, "jujutsu.technique.nanami2", 300, false, false);
		put(13, 20, "jujutsu.technique.nanami_domain", 1000, false, false);
		put(14, 5, "jujutsu.technique.hanami1", 120, false, false);
		put(14, 6, "jujutsu.technique.hanami2", 80, false, false);
		put(14, 10, "jujutsu.technique.hanami10", 500, false, false);
		put(14, 15, "jujutsu.technique.hanami15", 0, true, false);
		put(14, 20, "jujutsu.technique.hanami_domain", 1250, false, false);
		put(15, 3, "jujutsu.technique.attack6", 50, false, true);
		put(15, 4, "jujutsu.technique.attack7", 50, false, true);
		put(15, 5, "jujutsu.technique.idle_transfiguration", 100, false, false);
		put(15, 6, "entity.jujutsucraft.entity_mahito_hand_3", 100, false, false);
		put(15, 7, "jujutsu.technique.mahito7", 25, false, false);
		put(15, 8, "jujutsu.technique.mahito_body_repel1", 150, false, false);
		put(15, 9, "jujutsu.technique.mahito_body_repel2", 300, false, false);
		put(15, 10, "entity.jujutsucraft.polymorphic_soul_isomer", 200, false, false);
		put(15, 15, "effect.instant_spirit_bodyof_distorted_killing_effect", 500, false, false);
		put(15, 16, "jujutsu.technique.attack8", 200, false, true);
		put(15, 20, "jujutsu.technique.mahito_domain", 1250, false, false);
		put(16, 5, "jujutsu.technique.attack6", 50, false, true);
		put(16, 6, "jujutsu.technique.attack7", 50, false, true);
		put(16, 7, "jujutsu.technique.air_cannon", 250, false, true);
		put(16, 8, "jujutsu.technique.mahoraga8", 150, false, true);
		put(16, 15, "jujutsu.technique.mahoraga15", 300, false, true);
		put(16, 19, "jujutsu.technique.mahoraga19", 500, false, false);
		put(17, 6, "jujutsu.technique.flying_kick", 100, false, true);
		put(17, 10, "jujutsu.message.takaba2", 500, false, false);
		put(17, 15, "jujutsu.message.takaba1", 200, false, false);
		put(17, 20, "effect.domain_expansion", 1000, false, false);
		// Technique 18 has only slot 20 in the table. has and get handle its other slots directly,
		// and get returns an equal record for slot 20 from its own branch before it reaches this
		// row.
		put(18, 20, "entity.jujutsucraft.entity_womb_profusion", 1250, false, false);
		put(19, 5, "effect.projection_sorcery", 40, true, false);
		put(19, 7, "jujutsu.technique.top_speed", 300, false, false);
		put(19, 10, "jujutsu.technique.air_explode", 125, false, false);
		put(19, 20, "entity.jujutsucraft.entity_time_cell_moon_palace", 1250, false, false);
		put(20, 3, "jujutsu.technique.attack7", 50, false, true);
		put(20, 4, "jujutsu.technique.attack4", 50, false, true);
		put(20, 5, "jujutsu.technique.boogie_woogie", 10, true, false);
		put(20, 6, "jujutsu.technique.todo_lariat", 100, false, true);
		put(20, 7, "jujutsu.technique.attack9", 100, false, true);
		put(20, 15, "jujutsu.technique.todo_ultra", 600, false, true);
		put(20, 20, "effect.domain_expansion", 1250, false, false);
		put(21, 5, "jujutsu.technique.itadori1", 50, false, true);
		put(21, 6, "jujutsu.technique.attack9", 100, false, true);
		put(21, 8, "jujutsu.technique.dismantle", 200, false, false);
		put(21, 13, "advancements.skill_piercing_blood.title", 200, false, false);
		put(21, 14, "advancements.skill_supernova.title", 100, false, false);
		put(21, 18, "effect.jujutsucraft.deep_concentration", 1000, false, true);
		put(21, 19, "effect.sukuna_effect", 0, true, true);
		put(21, 20, "effect.domain_expansion", 1250, false, false);
		put(22, 5, "jujutsu.technique.jinichi5", 100, false, false);
		put(22, 7, "jujutsu.technique.jinichi7", 300, false, false);
		put(22, 8, "jujutsu.technique.jinichi8", 200, false, false);
		put(22, 10, "jujutsu.technique.jinichi10", 500, false, false);
		put(22, 20, "effect.domain_expansion", 1000, false, false);
		put(23, 4, "jujutsu.technique.attack4", 50, false, true);
		put(23, 5, "jujutsu.technique.cockroach1", 100, false, false);
		put(23, 6, "jujutsu.technique.cockroach2", 150, false, false);
		put(23, 7, "jujutsu.technique.cockroach3", 250, false, false);
		put(23, 8, "entity.jujutsucraft.earthen_insect_trance", 100, false, false);
		put(23, 20, "effect.domain_expansion", 1250, false, false);
		put(24, 5, "jujutsu.technique.uraume_5", 50, false, false);
		put(24, 6, "jujutsu.technique.uraume_6", 120, false, false);
		put(24, 8, "jujutsu.technique.uraume_8", 250, false, false);
		put(24, 9, "jujutsu.technique.uraume_9", 300, false, false);
		put(24, 10, "jujutsu.technique.uraume_10", 800, false, false);
		put(24, 20, "effect.domain_expansion", 1250, false, false);
		put(25, 5, "entity.jujutsucraft.gravestone_3", 100, false, false);
		put(25, 6, "jujutsu.technique.breath", 100, false, false);
		put(25, 20, "effect.domain_expansion", 1250, false, false);
		put(26, 5, "item.jujutsucraft.blazing_courage", 100, false, false);
		put(26, 11, "jujutsu.technique.ogi1", 100, false, false);
		put(26, 12, "jujutsu.technique.ogi2", 50, false, false);
		put(26, 13, "jujutsu.technique.ogi3", 125, false, false);
		put(26, 14, "jujutsu.technique.ogi4", 150, false, false);
		put(26, 15, "jujutsu.technique.ogi5", 200, false, false);
		put(26, 19, "jujutsu.technique.ogi9", 800, false, false);
		put(26, 20, "effect.domain_expansion", 1250, false, false);
		put(27, 4, "jujutsu.technique.attack7", 50, false, true);
		put(27, 5, "item.jujutsucraft.gavel", 0, true, false);
		put(27, 19, "advancements.battle_hiromi_higuruma.title", 0, true, true);
		put(27, 20, "jujutsu.technique.higuruma20", 1000, false, false);
		put(28, 15, "entity.jujutsucraft.entity_jacobs_ladder_circle", 700, false, false);
		put(28, 20, "effect.domain_expansion", 1000, false, false);
		put(29, 4, "jujutsu.technique.flying_kick", 100, false, true);
		put(29, 5, "jujutsu.technique.hakari5", 50, true, false);
		put(29, 6, "jujutsu.technique.hakari6", 50, false, false);
		put(29, 7, "jujutsu.technique.hakari7", 0, false, false);
		put(29, 20, "jujutsu.technique.hakari20", 1000, false, false);
		put(30, 5, "effect.jujutsucraft.prayer_song", 400, true, false);
		put(31, 5, "jujutsu.technique.kusakabe1", 200, false, true);
		put(31, 7, "jujutsu.technique.kusakabe3", 200, false, true);
		put(32, 5, "jujutsu.technique.chojuro1", 120, false, false);
		put(32, 9, "jujutsu.technique.chojuro2", 350, false, false);
		put(32, 20, "effect.domain_expansion", 1000, false, false);
		put(33, 6, "jujutsu.technique.yaga6", 100, false, false);
		put(33, 10, "jujutsu.technique.yaga10", 250, false, false);
		put(33, 15, "jujutsu.technique.yaga15", 500, false, false);
		put(33, 20, "effect.domain_expansion", 1000, false, false);
		put(34, 6, "jujutsu.technique.kugisaki2", 100, false, false);
		put(34, 20, "effect.domain_expansion", 1000, false, false);
		put(35, 5, "entity.jujutsucraft.moon_dregs", 250, false, false);
		put(35, 20, "effect.domain_expansion", 1250, false, false);
		put(36, 5, "jujutsu.technique.nishimiya1", 50, false, false);
		put(36, 6, "jujutsu.technique.nishimiya2", 120, false, false);
		put(36, 10, "jujutsu.technique.nishimiya3", 400, false, false);
		put(36, 20, "effect.domain_expansion", 1250, false, false);
		put(37, 5, "entity.jujutsucraft.shikigami_heterocephalus_glaber", 500, false, false);
		put(37, 6, "entity.jujutsucraft.shikigami_pterosaur", 500, false, false);
		put(37, 10, "jujutsu.technique.cancel", 0, true, true);
		put(37, 20, "effect.domain_expansion", 1000, false, false);
		put(38, 10, "jujutsu.technique.uro10", 200, false, false);
		put(38, 20, "effect.domain_expansion", 1000, false, false);
		put(39, 5, "jujutsu.technique.attack7", 50, false, true);
		put(39, 6, "jujutsu.technique.attack6", 50, false, true);
		put(39, 7, "jujutsu.technique.attack4", 50, false, true);
		put(39, 8, "jujutsu.technique.yorozu9", 10, false, false);
		put(39, 9, "jujutsu.technique.yorozu10", 25, false, false);
		put(39, 12, "jujutsu.technique.yorozu8", 400, false, true);
		// The table's costs run from 0 up to 1500 on the next row. The hard-coded technique 18
		// entries in get go higher, up to 2000 for slot 19.
		put(39, 14, "item.jujutsucraft.insect_armor_chestplate", 1200, false, true);
		put(39, 15, "entity.jujutsucraft.true_sphere", 1500, false, true);
		put(39, 20, "jujutsu.technique.yorozu20", 1000, false, false);
		put(40, 5, "jujutsu.technique.ino1", 150, false, false);
		put(40, 6, "jujutsu.technique.ino2", 250, true, false);
		put(40, 7, "jujutsu.technique.ino3", 250, true, false);
		put(40, 8, "jujutsu.technique.ino4", 800, false, false);
		put(40, 20, "effect.domain_expansion", 1250, false, false);
		put(41, 5, "jujutsu.technique.kaori2", 75, false, false);
		put(41, 10, "jujutsu.technique.kaori1", 150, false, false);
		put(41, 20, "effect.domain_expansion", 1250, false, false);
		put(43, 3, "jujutsu.technique.attack7", 50, false, true);
		put(43, 5, "entity.jujutsucraft.rozetsu_shikigami", 200, false, false);
		put(43, 6, "entity.jujutsucraft.rozetsu_shikigami_vessel", 250, false, false);
		put(43, 7, "entity.jujutsucraft.rozetsu_shikigami_vessel_2", 400, false, false);
		put(43, 20, "jujutsu.technique.rozetsu_domain", 1250, false, false);
		put(45, 4, "jujutsu.technique.attack6", 0, false, true);
		put(45, 5, "jujutsu.technique.attack7", 0, false, true);
		put(45, 6, "jujutsu.technique.dabura1", 300, false, false);
		put(45, 7, "jujutsu.technique.dabura2", 200, false, false);
		put(45, 8, "jujutsu.technique.dabura3", 500, false, false);
	}

	/**
	 * computeIfAbsent creates the inner map on a technique's first row and reuses it afterwards. A
	 * second put for the same tech and slot would silently replace the earlier definition, because
	 * HashMap.put overwrites.
	 */
	private static void put(int tech, int slot, String key, double cost, boolean passive, boolean physical) {
		VANILLA.computeIfAbsent(tech, t -> new HashMap<>()).put(slot, new BaseSkillDef(key, cost, passive, physical));
	}

	/**
	 * Private constructor: every member is static, so no instance is needed.
	 */
	private BaseSkillCatalog() {
	}

	/**
	 * Technique 18 is answered directly; any other technique counts as supported only if at least
	 * one table row exists for it. has still returns true for slots 0 to 2 and 21 of an
	 * unsupported technique, so callers that must reject unknown techniques have to ask this
	 * method separately.
	 */
	public static boolean supportsTech(int tech) {
		if (tech == 18)
			return true;
		return VANILLA.containsKey(tech);
	}

	/**
	 * Kept in step with get: every slot for which this returns true yields a non-null definition
	 * from get, and every false yields null. Example: tech 6, slot 16 has no row, so false; tech
	 * 99, slot 1 is true by the first rule although tech 99 has no rows.
	 */
	public static boolean has(int tech, int slot) {
		if (slot >= 0 && slot <= 2)
			return true;
		if (slot == 21)
			return true;
		// Slots outside this list return false here without the table being read. Slot 10 of
		// technique 18 is accepted here even though the table has no row for it.
		if (tech == 18)
			return slot == 10 || slot == 12 || slot == 15 || slot == 17 || slot == 18 || slot == 19 || slot == 20;
		var m = VANILLA.get(tech);
		return m != null && m.containsKey(slot);
	}

	/**
	 * Returns null exactly where has returns false. The generic and technique 18 slots get a new
	 * record on each call rather than a shared instance.
	 */
	public static BaseSkillDef get(int tech, int slot) {
		if (slot >= 0 && slot <= 2) {
			// Builds the key from the slot number: slot 0 gives attack1, slot 1 attack2 and slot 2
			// attack3, each with cost 0, active and physical.
			String key = "jujutsu.technique.attack" + (slot + 1);
			return new BaseSkillDef(key, 0, false, true);
		}
		if (slot == 21) {
			return new BaseSkillDef("jujutsu.technique.cancel_domain", 0, true, true);
		}
		// If the slot is none of these seven, control falls through to the table, which holds only
		// slot 20 for technique 18, so the result is null.
		if (tech == 18) {
			if (slot == 10)
				return new BaseSkillDef("jujutsu.technique.cancel", 0, true, true);
			if (slot == 12)
				return new BaseSkillDef("jujutsu.technique.geto_select", 0, true, false);
			if (slot == 15)
				return new BaseSkillDef("jujutsu.technique.uzumaki", 300, false, false);
			if (slot == 17)
				return new BaseSkillDef("jujutsu.technique.geto_set1", 1500, false, false);
			if (slot == 18)
				return new BaseSkillDef("jujutsu.technique.geto_set2", 1750, false, false);
			if (slot == 19)
				return new BaseSkillDef("jujutsu.technique.geto_set3", 2000, false, false);
			if (slot == 20)
				return new BaseSkillDef("entity.jujutsucraft.entity_womb_profusion", 1250, false, false);
		}
		// A technique with no rows gives a null inner map, and a slot with no row gives null from
		// the inner get, so both cases return null.
		var m = VANILLA.get(tech);
		return m != null ? m.get(slot) : null;
	}

	/**
	 * Order matters. The existence check comes first, so no later rule can unlock a slot for which
	 * get would return null. The branches after it return a final answer for the cases they match
	 * and skip BaseLocks.canUse entirely; anything they do not match falls through to it.
	 */
	public static boolean isUnlocked(LevelAccessor world, Entity e, int tech, int slot) {
		if (!has(tech, slot))
			return false;
		// Technique 21 slot 19 is refused while the entity passes the m_21023_ check for the
		// SUKUNA_COOLDOWN effect. Non-living entities, and living ones that fail that check,
		// continue to the later rules.
		if (tech == 21 && slot == 19 && e instanceof LivingEntity le && le.m_21023_(JujutsuCraftAddonRevampedModMobEffects.SUKUNA_COOLDOWN.get()))
			return false;
		if (tech == 18) {
			// Slot 12 of technique 18 is available whenever it is requested, because has always
			// accepts it. Slots 10, 15 and 20 are not listed in this block and still go through
			// BaseLocks.canUse.
			if (slot == 12)
				return true;
			if (slot == 17 || slot == 18 || slot == 19) {
				// Only players can use slots 17 to 19. The result is the f_35937_ flag of the
				// player's m_150110_ object, and any non-player entity is refused.
				if (e instanceof Player pl)
					return pl.m_150110_().f_35937_;
				return false;
			}
		}
		// Both slots depend on what the entity holds, as reported by BaseSkillDynamic, and bypass
		// BaseLocks. Slot 4 and slot 5 each use a different check.
		if (tech == 9 && (slot == 4 || slot == 5)) {
			if (slot == 4)
				return BaseSkillDynamic.holdingGaruda(e);
			if (slot == 5)
				return BaseSkillDynamic.holdingGarudaBall(e);
		}
		// Unlocked only when the item of the entity's m_21205_ stack is SWORD_OGI; non-living
		// entities get false. Technique 27 slot 4 below has the same form with GAVEL_BIG.
		if (tech == 26 && slot == 5) {
			return e instanceof LivingEntity le && le.m_21205_().m_41720_() == JujutsucraftModItems.SWORD_OGI.get();
		}
		if (tech == 27 && slot == 4) {
			return e instanceof LivingEntity le && le.m_21205_().m_41720_() == JujutsucraftModItems.GAVEL_BIG.get();
		}
		// Reached for every existing slot not decided above, including the generic slots 0 to 2
		// and 21 of any technique.
		return BaseLocks.canUse(world, e, tech, slot);
	}
}
