/*
 * Checks the mod's changes to base-mod behaviour. Grade advancements lower skill costs and
 * six-eyes headgear multiplies them, reverse cursed technique level 3 raises the effect and the
 * heal, and a Dabura button is added to the base technique screen. Most tests call the base
 * procedure directly with the server player and read the base player variables, effects or health.
 * Grants and equipment are undone in finally blocks so they don't carry over.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.context.CommandContext;

import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.CommandHealProcedure;
import net.mcreator.jujutsucraft.procedures.KeyReverseCursedTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.TechniqueDecideProcedure;
import net.mcreator.jujutsucraft.world.inventory.SelectTechniqueMenu;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;
import standin.loader.Game;

class TechniqueHooksTest {
	private static final String ADDON = "jujutsu_craft_addon_revamped:", ELITE = ADDON + "elite_special_grade", MYTHIC = ADDON + "mythic_grade",
			SUPREME = ADDON + "supreme_jujutsu_master", RCT3 = ADDON + "rct_lvl_3";

	// A grade advancement lowers the cost of the skill the key selects.
	@Test
	void gradeLowersTheSelectedSkillsCost() {
		ServerPlayer sp = TestGame.player();
		try {
			TestGame.advancement(sp, true, ELITE);
			SkillRingTest.select(sp, 1, 4);
			// From slot 4 the press lands on dismantle (cost 100 with no grade), which ELITE
			// brings down to 80 on both the server and the client copy.
			SkillRingTest.press(sp);
			assertEquals(80, TestGame.baseVars(sp).PlayerSelectCurseTechniqueCost);
			assertEquals(80, TestGame.baseVars(Game.clientPlayer()).PlayerSelectCurseTechniqueCost);
		} finally {
			TestGame.advancement(sp, false, ELITE);
		}
	}

	// Tiers don't stack (the highest wins); six-eyes headgear multiplies by 4.5 only with six eyes and only for the three helmets.
	@Test
	void costTiersAndSixEyesHeadgear() {
		ServerPlayer sp = TestGame.player();
		try {
			for (String adv : new String[] { ELITE, MYTHIC, SUPREME })
				TestGame.advancement(sp, true, adv);
			// All three grades give 200 → 100. Without SUPREME the result is 130, MYTHIC's rate
			// alone, rather than 200 × 0.8 × 0.65 = 104, so grades never multiply together.
			assertEquals(100, decide(sp, 200));
			TestGame.advancement(sp, false, SUPREME);
			assertEquals(130, decide(sp, 200));
			TestGame.advancement(sp, false, ELITE);
			TestGame.advancement(sp, false, MYTHIC);
			wear(sp, JujutsucraftModItems.SUNGLASSES_HELMET.get());
			// Sunglasses without six eyes leave 200; with FlagSixEyes set the cost becomes 200 ×
			// 4.5 = 900; the Mahoraga wheel helmet is not one of the three and leaves 200.
			assertEquals(200, decide(sp, 200));
			TestGame.baseVars(sp).FlagSixEyes = true;
			assertEquals(900, decide(sp, 200));
			wear(sp, JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get());
			assertEquals(200, decide(sp, 200));
		} finally {
			// Empties the head slot so the helmet doesn't stay on the player.
			sp.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
			for (String adv : new String[] { ELITE, MYTHIC, SUPREME })
				TestGame.advancement(sp, false, adv);
		}
	}

	// With rct_lvl_3 the reverse cursed technique key gives amplifier 2 and the heal command heals 1.25 times the amount.
	@Test
	void rctLevel3RaisesAmplifierAndHeal() {
		ServerPlayer sp = TestGame.player();
		try {
			TestGame.advancement(sp, true, RCT3);
			KeyReverseCursedTechniqueOnKeyPressedProcedure.execute(sp);
			// With RCT3 the key gives amplifier 2; the heal from 5 health with amount 8 gives 5 +
			// 8 × 1.25 = 15.
			assertEquals(2, sp.m_21124_(rct()).m_19564_());
			assertEquals(20, sp.m_21124_(rct()).m_19557_());
			assertEquals(15, healFrom5(sp, 8));
		} finally {
			TestGame.advancement(sp, false, RCT3);
		}
	}

	// Without the advancement nothing changes; an amplifier already above 2 is kept; the heal needs amplifier 2 as well as the advancement.
	@Test
	void rctLevel3Branches() {
		ServerPlayer sp = TestGame.player();
		TestGame.advancement(sp, false, RCT3);
		KeyReverseCursedTechniqueOnKeyPressedProcedure.execute(sp);
		assertEquals(0, sp.m_21124_(rct()).m_19564_());
		setRct(sp, 2);
		// Without the advancement the heal stays 5 + 8 = 13, even at amplifier 2.
		assertEquals(13, healFrom5(sp, 8));
		try {
			TestGame.advancement(sp, true, RCT3);
			setRct(sp, 1);
			// With the advancement but amplifier 1, the heal also stays 13.
			assertEquals(13, healFrom5(sp, 8));
			setRct(sp, 3);
			// An amplifier of 3 is already above 2, so the key leaves it at 3.
			KeyReverseCursedTechniqueOnKeyPressedProcedure.execute(sp);
			assertEquals(3, sp.m_21124_(rct()).m_19564_());
		} finally {
			TestGame.advancement(sp, false, RCT3);
		}
	}

	// The Dabura button on the base technique screen picks technique 45 with its advancements; the ticked checkboxes set the profession.
	@Test
	void daburaButtonSelectsDabura() {
		ServerPlayer sp = TestGame.player();
		Player client = Game.clientPlayer();
		Inventory inv = client.m_150109_();
		try {
			Game.minecraft().m_91152_(new SelectTechniqueScreen(new SelectTechniqueMenu(0, inv, null), inv, Component.m_237119_()));
			Screen screen = Game.minecraft().f_91080_;
			// a resize runs init again on cleared widgets
			screen.m_6575_(Game.minecraft(), 480, 270);
			// Finds the added button by its message text among the screen's widgets; orElseThrow
			// fails the test if the resize lost it.
			AbstractWidget dabura = screen.f_169369_.stream().filter(r -> r instanceof AbstractWidget w && w.m_6035_().getString().equals("Dabura"))
					.map(AbstractWidget.class::cast).findFirst().orElseThrow();
			// curse_user is ticked first, so Dabura sets profession 1, gives both advancements and
			// syncs technique 45 to the client.
			click(screen, SelectTechniqueScreen.curse_user);
			click(screen, dabura);
			JujutsucraftModVariables.PlayerVariables vars = TestGame.baseVars(sp);
			assertEquals(45, vars.PlayerCurseTechnique);
			assertEquals(1, vars.PlayerProfession);
			assertEquals(45, TestGame.baseVars(client).PlayerCurseTechnique);
			assertTrue(TestGame.has(sp, ADDON + "skilldabura"));
			assertTrue(TestGame.has(sp, ADDON + "skills_light_ray"));
			// With cursed_spirit ticked, the same button sets profession -2.
			click(screen, SelectTechniqueScreen.cursed_spirit);
			click(screen, dabura);
			assertEquals(-2, vars.PlayerProfession);
		} finally {
			TestGame.advancement(sp, false, ADDON + "skilldabura");
			TestGame.advancement(sp, false, ADDON + "skills_light_ray");
		}
	}

	private static void click(Screen screen, AbstractWidget widget) {
		// Presses one pixel inside the widget's top-left corner.
		screen.m_6375_(widget.m_252754_() + 1, widget.m_252907_() + 1, 0);
	}

	private static double decide(ServerPlayer sp, double cost) {
		// All other arguments are fixed, so only the base cost and the player's state decide the
		// cost that is stored.
		TechniqueDecideProcedure.execute(sp, false, false, cost, 1, 5, "dismantle");
		return TestGame.baseVars(sp).PlayerSelectCurseTechniqueCost;
	}

	private static void wear(ServerPlayer sp, Item helmet) {
		sp.m_8061_(EquipmentSlot.HEAD, new ItemStack(helmet));
	}

	private static MobEffect rct() {
		return JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get();
	}

	private static void setRct(ServerPlayer sp, int amplifier) {
		// Clears the effect before adding it at the given amplifier, so a higher amplifier already
		// present cannot keep the lower one from taking effect.
		sp.m_21195_(rct());
		sp.m_7292_(new MobEffectInstance(rct(), 100, amplifier));
	}

	private static float healFrom5(ServerPlayer sp, double amount) {
		sp.m_21153_(5);
		// Runs the heal command as the player at their position with permission level 2.
		CommandSourceStack source = new CommandSourceStack(CommandSource.NULL, sp.m_20182_(), Vec2.ZERO, Game.serverLevel(), 2, "Dev", sp.m_5446_(), Game.server(), sp);
		CommandHealProcedure.execute(new CommandContext<>(source, Map.of("amount", amount)));
		return sp.m_21223_();
	}
}
