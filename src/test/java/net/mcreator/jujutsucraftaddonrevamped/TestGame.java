/*
 * Shares one started game among all tests and puts its players back to a known state. player()
 * closes any screen, discards non-player entities and clears recorded particles and sounds in both
 * levels, then wipes both players' persistent data, effects, sneak and sprint, motion, lost health
 * and messages, places them at (0, 64, 0), resets both mods' variables and forgets recorded
 * commands. Advancements, equipment, ground state, game rules and the animation layer survive this
 * reset, so tests must undo those themselves. The other helpers read the two capabilities and
 * grant, revoke or query advancements.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import java.util.ArrayList;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import standin.loader.Game;

/**
 * Starts the mod as the stand-in loader does and hands each test the same single-player game with
 * its players put back as they were at login.
 */
public final class TestGame {
	private TestGame() {
	}

	/** The server player, fresh: no persistent data or effects, default variables, no screen. */
	public static ServerPlayer player() {
		Game.start();
		Game.minecraft().m_91152_(null);
		for (Level level : new Level[] { Game.serverLevel(), Game.clientLevel() }) {
			// Walks a copy because discarding an entity may take it out of the very collection
			// being walked.
			for (Entity e : new ArrayList<>(level.standinEntities()))
				if (!(e instanceof Player))
					e.m_146870_();
			level.standinParticles.clear();
			level.standinSounds.clear();
		}
		ServerPlayer sp = Game.serverPlayer();
		for (Player p : new Player[] { sp, Game.clientPlayer() }) {
			for (String key : new ArrayList<>(p.getPersistentData().m_128431_()))
				p.getPersistentData().m_128473_(key);
			for (MobEffectInstance effect : new ArrayList<>(p.m_21220_()))
				p.m_21195_(effect.m_19544_());
			p.m_20260_(false);
			p.m_6858_(false);
			p.m_6034_(0, 64, 0);
			p.m_20256_(Vec3.f_82478_);
			// Full health lets damage tests compare against max health, such as the tired Sukuna's
			// hit leaving exactly max minus 3.
			p.m_21153_(p.m_21233_());
			p.standinMessages.clear();
		}
		JujutsucraftModVariables.PlayerVariables base = baseVars(sp);
		// Reading the NBT of a freshly built default resets the existing capability object in
		// place, so references to it stay valid; the sync then sends the defaults out.
		base.readNBT(new JujutsucraftModVariables.PlayerVariables().writeNBT());
		base.syncPlayerVariables(sp);
		JujutsuCraftAddonRevampedModVariables.PlayerVariables own = modVars(sp);
		own.readNBT(new JujutsuCraftAddonRevampedModVariables.PlayerVariables().writeNBT());
		own.syncPlayerVariables(sp);
		// Cleared so a test that looks for an issued command sees only its own, like the revoke in
		// the prerequisite test.
		Game.server().m_129892_().standinCommands.clear();
		return sp;
	}

	public static JujutsucraftModVariables.PlayerVariables baseVars(Entity entity) {
		// Null when the entity lacks the capability; callers use the result without a check.
		return entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	public static JujutsuCraftAddonRevampedModVariables.PlayerVariables modVars(Entity entity) {
		return entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	/** Grants or revokes every criterion of an advancement, as the game's advancement command does. */
	public static void advancement(ServerPlayer sp, boolean grant, String id) {
		Advancement adv = Game.server().m_129889_().m_136041_(new ResourceLocation(id));
		AdvancementProgress progress = sp.m_8960_().m_135996_(adv);
		// Granting walks only the criteria still open and revoking only the completed ones, so
		// granting an advancement that is already done changes nothing.
		for (String criterion : grant ? progress.m_8219_() : progress.m_8214_())
			if (grant)
				sp.m_8960_().m_135988_(adv, criterion);
			else
				sp.m_8960_().m_135998_(adv, criterion);
	}

	public static boolean has(ServerPlayer sp, String id) {
		return sp.m_8960_().m_135996_(Game.server().m_129889_().m_136041_(new ResourceLocation(id))).m_8193_();
	}
}
