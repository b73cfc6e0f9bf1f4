/*
 * Keeps a player's stored cursed spirits as numbered slots in the entity's persistent NBT, and
 * mirrors the chosen spirit into the mod's synced player variables. Slot i uses the keys
 * "data_cursed_spirit_manipulation"+i, +"_name" and +"_num". Readers scan from 1 and stop at the
 * first slot whose marker reads 0.0, so slots must stay contiguous. Writers read the name-to-count
 * map with readInventory, change it, and have setInventory rewrite every slot;
 * ensureSomeSpiritSelected then fills an empty selection. Selection labels have the form "name
 * ×count".
 */
package net.mcreator.jujutsucraftaddonrevamped.ext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/** 夏油（咒灵操术保存）封装 */
public final class GetoHooks {
    private GetoHooks() {}

    // ===== 基础读取 =====

    public static List<String> listStoredSpirits(Entity player) {
        // Builds one label per slot, in slot order, so a name stored in two slots gives two
        // labels. Unlike readInventory, it keeps slots whose count is 0 or below and shows them as
        // ×1; other counts are rounded, so 2.6 gives "Foo ×3".
        List<String> out = new ArrayList<>();
        if (player == null) return out;
        CompoundTag nbt = player.getPersistentData();
        for (int i = 1; i < 10000; i++) {
            String base = "data_cursed_spirit_manipulation" + i;
            double checked = safeGetDouble(nbt, base);
            // A missing or unreadable marker reads as 0.0 and ends the scan, which hides every
            // later slot.
            if (checked == 0.0) break;
            String name = safeGetString(nbt, base + "_name");
            double no = safeGetDouble(nbt, base + "_num");
            if (name != null && !name.isEmpty()) {
                long n = Math.round(no <= 0 ? 1.0 : no);
                out.add(name + " ×" + n);
            }
        }
        return out;
    }

    public static String currentSpiritLabel(Entity player) {
        // Nothing is written here; with no live selection it falls back to the first stored label,
        // then to "-----".
        JujutsucraftModVariables.PlayerVariables vars = getVars(player);
        String live = (vars != null) ? vars.PlayerSelectCurseTechniqueName : null;
        if (live != null && !live.isEmpty()) return live;
        List<String> list = listStoredSpirits(player);
        return list.isEmpty() ? "-----" : list.get(0);
    }

    public static boolean ensureSomeSpiritSelected(Entity player) {
        // Only fills an empty selection; a non-empty one is kept even if no stored label matches
        // it.
        JujutsucraftModVariables.PlayerVariables vars = getVars(player);
        if (vars == null) return false;
        if (vars.PlayerSelectCurseTechniqueName != null && !vars.PlayerSelectCurseTechniqueName.isEmpty()) return true;
        List<String> list = listStoredSpirits(player);
        if (list.isEmpty()) return false;
        vars.PlayerSelectCurseTechniqueName = list.get(0);
        vars.syncPlayerVariables(player);
        return true;
    }

    public static boolean cycleSpirit(Entity player, int delta) {
        // An empty or unmatched selection counts as index 0, so with three labels and delta 1 the
        // result is index 1. With no spirits stored, the selection is cleared and synced.
        JujutsucraftModVariables.PlayerVariables vars = getVars(player);
        if (vars == null) return false;
        List<String> list = listStoredSpirits(player);
        if (list.isEmpty()) {
            vars.PlayerSelectCurseTechniqueName = "";
            vars.syncPlayerVariables(player);
            return false;
        }
        String cur = vars.PlayerSelectCurseTechniqueName;
        int idx = indexByContains(list, cur);
        if (idx < 0) idx = 0;
        // The double modulo wraps negative steps: with idx 0, delta -1 and size 3, ((-1 % 3) + 3)
        // % 3 = 2.
        int next = ((idx + delta) % list.size() + list.size()) % list.size();
        vars.PlayerSelectCurseTechniqueName = list.get(next);
        vars.syncPlayerVariables(player);
        return true;
    }

    // ===== 汇总 / 写入 =====

    /** 解析 NBT 为 {name -> count} */
    public static Map<String, Integer> readInventory(Entity player) {
        // Merges slots by name, so slots "A"×2 and "A"×3 give A=5. Blank names and counts that
        // round to 0 or below are skipped without ending the scan. Key order follows each name's
        // first slot, and setInventory keeps that order.
        Map<String, Integer> out = new LinkedHashMap<>();
        if (player == null) return out;
        CompoundTag nbt = player.getPersistentData();
        for (int i = 1; i < 10000; i++) {
            String base = "data_cursed_spirit_manipulation" + i;
            double checked = safeGetDouble(nbt, base);
            if (checked == 0.0) break;
            String name = safeGetString(nbt, base + "_name");
            int num = (int) Math.max(0, Math.round(safeGetDouble(nbt, base + "_num")));
            if (name == null || name.isEmpty() || num <= 0) continue;
            out.merge(name, num, Integer::sum);
        }
        return out;
    }

    /** 总数量 */
    public static int totalSpirits(Entity player) {
        return readInventory(player).values().stream().mapToInt(Integer::intValue).sum();
    }

    /**
     * 按给定汇总重写整个 NBT（仅服务端）。
     */
    public static void setInventory(Entity player, Map<String, Integer> data) {
        // On the client nothing changes. Clearing runs first so that, when the new map is shorter,
        // higher old slots do not survive.
        if (!(player.m_9236_() instanceof ServerLevel)) return;
        CompoundTag nbt = player.getPersistentData();
        // 清空旧数据（连号）
        for (int i = 1; i < 10000; i++) {
            String base = "data_cursed_spirit_manipulation" + i;
            if (!nbt.m_128441_(base)) break;
            nbt.m_128473_(base);
            nbt.m_128473_(base + "_name");
            nbt.m_128473_(base + "_num");
        }
        // 写入
        int idx = 1;
        for (Map.Entry<String, Integer> en : data.entrySet()) {
            // Skipped entries do not advance idx, so the written slots stay numbered 1..n with no
            // gap.
            if (en.getValue() <= 0) continue;
            String base = "data_cursed_spirit_manipulation" + idx;
            // 1.0 is the marker that readers test against 0.0.
            nbt.m_128347_(base, 1.0);
            nbt.m_128359_(base + "_name", en.getKey());
            nbt.m_128347_(base + "_num", en.getValue());
            idx++;
        }
    }

    /**
     * 添加咒灵（不做容量判断）。
     */
    public static boolean addSpirit(Entity player, String name, int count) {
        if (name == null || name.isEmpty() || count <= 0) return false;
        Map<String, Integer> cur = readInventory(player);
        cur.merge(name, count, Integer::sum);
        setInventory(player, cur);
        ensureSomeSpiritSelected(player);
        return true;
    }

    /**
     * 消耗指定咒灵，返回实际消耗数量。
     */
    public static int removeSpirit(Entity player, String name, int count) {
        // Takes at most what is held: holding 3 and asking for 5 removes the name and returns 3.
        // An absent name returns 0 and writes nothing.
        if (name == null || name.isEmpty() || count <= 0) return 0;
        Map<String, Integer> cur = readInventory(player);
        int have = cur.getOrDefault(name, 0);
        int take = Math.min(have, count);
        if (take <= 0) return 0;
        int left = have - take;
        if (left > 0) cur.put(name, left);
        else cur.remove(name);
        setInventory(player, cur);
        ensureSomeSpiritSelected(player);
        return take;
    }

    /** 按优先级与持有量消耗 target 个咒灵，返回实际消耗数量 */
    public static int consumeForUzumaki(Entity player, int target, java.util.function.Function<String,Integer> priority) {
        // Takes spirits in sorted order until target is met or stock runs out. With equal
        // priorities and {A:5, B:2}, a target of 6 takes 5 from A and 1 from B, leaves {B:1} and
        // returns 6. A target of 10 takes all 7 and returns 7.
        if (target <= 0) return 0;
        Map<String, Integer> inv = new LinkedHashMap<>(readInventory(player));
        if (inv.isEmpty()) return 0;

        // 组成候选列表并按优先级排序
        java.util.ArrayList<Map.Entry<String,Integer>> list = new java.util.ArrayList<>(inv.entrySet());
        list.sort((a,b) -> {
            int pa = safePriority(priority, a.getKey());
            int pb = safePriority(priority, b.getKey());
            if (pa != pb) return Integer.compare(pb, pa); // 优先级高的靠前
            // 持有量多的优先
            return Integer.compare(b.getValue(), a.getValue());
        });

        int remain = target;
        for (Map.Entry<String,Integer> en : list) {
            if (remain <= 0) break;
            int take = Math.min(remain, en.getValue());
            inv.put(en.getKey(), en.getValue() - take);
            remain -= take;
        }
        // 过滤 0 并重写
        Map<String,Integer> compact = new LinkedHashMap<>();
        for (Map.Entry<String,Integer> en : inv.entrySet()) if (en.getValue() > 0) compact.put(en.getKey(), en.getValue());
        setInventory(player, compact);
        ensureSomeSpiritSelected(player);
        return target - remain;
    }

    /**
     * Callers may pass this as the priority function; a null name scores 0.
     */
    public static int defaultPriority(String name) {
        // 默认：名字越长优先级越高
        return name == null ? 0 : name.length();
    }

    private static int safePriority(java.util.function.Function<String,Integer> fn, String name) {
        // A null result or any thrown error counts as priority 0, so the sort always completes.
        try { Integer v = fn.apply(name); return v == null ? 0 : v; } catch (Throwable t) { return 0; }
    }

    // ===== helpers =====
    private static JujutsucraftModVariables.PlayerVariables getVars(Entity player) {
        // Yields null when the player is null or lacks the capability.
        if (player == null) return null;
        return player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }

    private static int indexByContains(List<String> list, String needle) {
        // Also matches by the name before " ×", so a selection of "Foo ×2" still finds the label
        // "Foo ×5" after counts change.
        if (needle == null || needle.isEmpty()) return -1;
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            if (s.equals(needle)) return i;
            String base = s.split(" ×")[0];
            if (needle.startsWith(base + " ×")) return i;
        }
        return -1;
    }

    private static String safeGetString(CompoundTag nbt, String key) {
        // Errors read as "", which callers treat as a blank name.
        try { return nbt.m_128461_(key); } catch (Throwable ignored) { return ""; }
    }

    private static double safeGetDouble(CompoundTag nbt, String key) {
        // Errors read as 0.0, which ends the slot scans.
        try { return nbt.m_128459_(key); } catch (Throwable ignored) { return 0.0; }
    }
}
