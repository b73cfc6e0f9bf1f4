// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

// Geto (technique 18): selects the next stored cursed spirit. Spirits are kept in persistent data as
// data_cursed_spirit_manipulation<n> (non-zero while taken), with _name and _num; the selection is "<name> ×<num>".
public class KeyChangeTechniqueOnKeyPressed2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, double playerCT, double playerSelect) {
		if (entity == null || playerCT != 18)
			return;
		CompoundTag data = entity.getPersistentData();
		List<String> spirits = new ArrayList<>();
		for (int i = 1; data.m_128459_("data_cursed_spirit_manipulation" + i) != 0; i++)
			spirits.add(data.m_128461_("data_cursed_spirit_manipulation" + i + "_name") + " ×" + Math.round(data.m_128459_("data_cursed_spirit_manipulation" + i + "_num")));
		entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
			int next = (spirits.indexOf(vars.PlayerSelectCurseTechniqueName) + 1) % Math.max(1, spirits.size());
			vars.PlayerSelectCurseTechniqueName = spirits.isEmpty() ? "" : spirits.get(next);
			vars.syncPlayerVariables(entity);
		});
	}
}
