// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

// carries out `advancement grant|revoke <target> only <id> [criterion]`; every command is recorded
public class Commands {
	// every command performed, without its leading slash
	public final List<String> standinCommands = new ArrayList<>();

	public int m_230957_(CommandSourceStack source, String command) {
		command = command.startsWith("/") ? command.substring(1) : command;
		standinCommands.add(command);
		String[] a = command.trim().split("\\s+");
		// Any other command is only recorded and gives 0, where Minecraft would run it or send the
		// source an error.
		if (a.length < 5 || !a[0].equals("advancement") || !a[3].equals("only"))
			return 0;
		Advancement adv = source.m_81377_().m_129889_().m_136041_(ResourceLocation.m_135820_(a[4]));
		if (adv == null)
			return 0;
		int done = 0;
		for (ServerPlayer player : targets(source, a[2])) {
			AdvancementProgress progress = player.m_8960_().m_135996_(adv);
			List<String> criteria = new ArrayList<>();
			(a.length > 5 ? List.of(a[5]) : a[1].equals("grant") ? progress.m_8219_() : progress.m_8214_()).forEach(criteria::add);
			for (String c : criteria)
				if (a[1].equals("grant") ? player.m_8960_().m_135988_(adv, c) : player.m_8960_().m_135998_(adv, c))
					done++;
		}
		return done;
	}

	public int performPrefixedCommand(CommandSourceStack source, String command) {
		return m_230957_(source, command);
	}

	private static List<ServerPlayer> targets(CommandSourceStack source, String selector) {
		List<ServerPlayer> all = source.m_81377_().m_6846_().m_11314_();
		if (selector.equals("@s"))
			return source.m_81373_() instanceof ServerPlayer p ? List.of(p) : List.of();
		if (selector.equals("@a"))
			return all;
		if (selector.equals("@p"))
			return all.stream().min(Comparator.comparingDouble(p -> p.m_20238_(source.m_81371_()))).stream().toList();
		ServerPlayer named = source.m_81377_().m_6846_().m_11255_(selector);
		return named == null ? List.of() : List.of(named);
	}
}
