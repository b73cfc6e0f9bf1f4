// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

// The heal command: heals the command's entity by its "amount" argument.
public class CommandHealProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments) {
		double amount = DoubleArgumentType.getDouble(arguments, "amount");
		Entity entity = arguments.getSource().m_81373_();
		if (entity instanceof LivingEntity living)
			living.m_5634_((float) amount);
	}
}
