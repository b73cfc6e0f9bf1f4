/*
 * Holds the keys for two PLAYER-category game rules: "beyondSpecialFameDifficulty", an integer
 * built from 1, and "jJEGarenteedSixEyes", a boolean built from false.
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class JujutsuCraftAddonRevampedModGameRules {
	public static final GameRules.Key<GameRules.IntegerValue> BEYOND_SPECIAL_FAME_DIFFICULTY = GameRules.m_46189_("beyondSpecialFameDifficulty", GameRules.Category.PLAYER,
			GameRules.IntegerValue.m_46312_(1));

	public static final GameRules.Key<GameRules.BooleanValue> JJE_GARENTEED_SIX_EYES = GameRules.m_46189_("jJEGarenteedSixEyes", GameRules.Category.PLAYER,
			GameRules.BooleanValue.m_46250_(false));
}
