// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;

// Makes the given skill the selected one: its slot, name and cost go into the player's variables, which are synced.
// The one-shot noChangeTechnique request is used up here.
public class TechniqueDecideProcedure {
	public static void execute(Entity entity, boolean passive, boolean physical, double cost, double technique, double select, String name) {
		if (entity == null)
			return;
		entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
			vars.PlayerSelectCurseTechnique = select;
			vars.PlayerSelectCurseTechniqueName = name;
			vars.PlayerSelectCurseTechniqueCost = cost;
			vars.noChangeTechnique = false;
			vars.syncPlayerVariables(entity);
		});
	}
}
