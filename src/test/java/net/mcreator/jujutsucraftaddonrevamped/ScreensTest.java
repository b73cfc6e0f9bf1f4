/*
 * Drives the addon's screens through the running client. Each test sets player variables or stored
 * skill preferences at the server, then opens a screen by sending a button message or by clicking
 * something drawn. It then draws the screen and finds text and textures in the entries the
 * GuiGraphics records as "kind:name@x,y". The helpers work as one chain: screen() reads whatever
 * is open, render() draws it and fails on a missing texture, all(), at() and fill() parse
 * positions from that record, and click() presses just inside a found position. Positions are
 * always read from a fresh render, because clicks and server syncs replace the screen or re-sort
 * its rows.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.mcreator.jujutsucraftaddonrevamped.client.gui.MainScreen;
import net.mcreator.jujutsucraftaddonrevamped.client.gui.SkillListScreen;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.mcreator.jujutsucraftaddonrevamped.network.JCARNetwork;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.mcreator.jujutsucraftaddonrevamped.network.MainButtonMessage;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillLayoutMessage;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillPrefsRequest;
import net.mcreator.jujutsucraftaddonrevamped.world.inventory.MainMenu;
import net.mcreator.jujutsucraftaddonrevamped.world.inventory.SkillListMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import standin.loader.Game;

/** The mod's screens, opened, drawn and clicked as the player does. */
class ScreensTest {
	private static final String TEX = "blit:jujutsu_craft_addon_revamped:textures/screens/";

	/**
	 * Reads the open screen from the game on every call, so after a click that opens a new screen
	 * the next call already returns the new one.
	 */
	private static AbstractContainerScreen<?> screen() {
		return (AbstractContainerScreen<?>) Game.minecraft().f_91080_;
	}

	/** Draws the open screen with the mouse at (mx, my); the mod's screens name only textures that exist. */
	private static GuiGraphics render(int mx, int my) {
		// A new GuiGraphics for each draw, so the record checked below holds only this frame's
		// entries.
		GuiGraphics g = new GuiGraphics();
		screen().m_88315_(g, mx, my, 0);
		// Any entry starting with "missing:" fails the test, and the whole record is shown as the
		// failure message.
		assertFalse(g.standinDrawn.stream().anyMatch(s -> s.startsWith("missing:")), () -> g.standinDrawn.toString());
		return g;
	}

	/** Where each drawn text or texture ("...@x,y") starting with the prefix was drawn. */
	private static List<int[]> all(GuiGraphics g, String prefix) {
		List<int[]> out = new ArrayList<>();
		// Takes the text after the last '@', so a label that itself contains '@' still parses;
		// "text:Save@120,80" gives {120, 80}. Entries keep draw order, which is why callers use
		// get(1) to skip a shadow drawn before its text or icon.
		for (String s : g.standinDrawn)
			if (s.startsWith(prefix))
				out.add(Arrays.stream(s.substring(s.lastIndexOf('@') + 1).split(",")).mapToInt(Integer::parseInt).toArray());
		return out;
	}

	/** The first fill of this colour: x1, y1, x2, y2. */
	private static int[] fill(GuiGraphics g, String color) {
		// Matches on the trailing ",colour", then cuts off "fill:" (5 characters) and that suffix;
		// "fill:10,20,30,40,FF2E86C1" gives {10, 20, 30, 40}. Returns null when no fill has the
		// colour.
		for (String s : g.standinDrawn)
			if (s.startsWith("fill:") && s.endsWith("," + color))
				return Arrays.stream(s.substring(5, s.length() - color.length() - 1).split(",")).mapToInt(Integer::parseInt).toArray();
		return null;
	}

	/**
	 * First match in draw order, or null, so callers can use it to test whether something is on
	 * screen at all.
	 */
	private static int[] at(GuiGraphics g, String prefix) {
		List<int[]> found = all(g, prefix);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Presses one pixel right of and below the drawn position so the press lands inside the
	 * widget, and the screen must report the press as handled.
	 */
	private static void click(int[] p) {
		assertNotNull(p, "nothing drawn there");
		assertTrue(screen().m_6375_(p[0] + 1, p[1] + 1, 0));
	}

	/**
	 * The unchanged layout: entry i holds i for each of the 22 ring slots.
	 */
	private static int[] identity() {
		int[] a = new int[22];
		for (int i = 0; i < 22; i++)
			a[i] = i;
		return a;
	}

	/** Opens the skill list of technique 1 (Sukuna) through the main screen's tab button (3). */
	private static SkillListScreen openSkillList(ServerPlayer sp) {
		// The technique is set and synced before the button message, so the list that opens is
		// built for technique 1.
		TestGame.baseVars(sp).PlayerCurseTechnique = 1;
		TestGame.baseVars(sp).syncPlayerVariables(sp);
		JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendToServer(new MainButtonMessage(3, 0, 64, 0));
		// Drawing before the type check also fails early if the newly opened screen names a
		// missing texture.
		render(0, 0);
		return assertInstanceOf(SkillListScreen.class, screen());
	}

	/** Keeps the mouse on the row's collapsed tab until it has slid open. */
	private static GuiGraphics expand(String label) throws InterruptedException {
		// The label's y locates the row. The mouse is then held at 154 px from the panel's left
		// and 5 px into the row, over the collapsed tab, for three draws 60 ms apart, which gives
		// the slide time to finish.
		int[] text = at(render(0, 0), "text:" + label + "@");
		GuiGraphics g = null;
		for (int i = 0; i < 3; i++) {
			Thread.sleep(60);
			g = render(screen().getGuiLeft() + 154, text[1] + 5);
		}
		return g;
	}

	@Test
	void inventoryTabOpensTheMainMenu() {
		ServerPlayer sp = TestGame.player();
		// under the creative panel (195x136) the tab hangs at (307, 202)
		Game.minecraft().m_91152_(new CreativeModeInventoryScreen(Game.clientPlayer()));
		// The icon is drawn twice, shadow first, so get(1) is the icon itself; it sits at the same
		// (5, 3) offset inside the tab as in the survival inventory below.
		assertArrayEquals(new int[] { 307 + 5, 202 + 3 }, all(render(0, 0), TEX + "particle_curse_power_blue_8.png@").get(1));
		Game.minecraft().m_91152_(new InventoryScreen(Game.clientPlayer()));
		GuiGraphics g = render(0, 0);
		// in a 480x270 window the 28x24 tab hangs at (298, 217), under the panel's bottom right corner; its icon (after its shadow) is centred
		int[] icon = all(g, TEX + "particle_curse_power_blue_8.png@").get(1);
		assertArrayEquals(new int[] { 298 + 5, 217 + 3 }, icon);
		// The click must open the main menu at the server as well as the main screen on the
		// client.
		click(icon);
		assertInstanceOf(MainMenu.class, sp.f_36096_);
		assertInstanceOf(MainScreen.class, screen());
		render(0, 0);
	}

	@Test
	void mainScreenShowsThePlayerAndFlipsItsSettings() {
		ServerPlayer sp = TestGame.player();
		JujutsuCraftAddonRevampedModVariables.PlayerVariables vars = TestGame.modVars(sp);
		// Character 2 plus a second technique 1 make the character line list both names, as the
		// expected text shows.
		vars.CharcaterID = 2;
		vars.Fame = 1500;
		vars.Mastery = 40;
		vars.Power = 12;
		vars.syncPlayerVariables(sp);
		TestGame.baseVars(sp).PlayerCurseTechnique2 = 1;
		TestGame.baseVars(sp).syncPlayerVariables(sp);
		JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendToServer(new MainButtonMessage(4, 0, 64, 0));
		MainScreen main = assertInstanceOf(MainScreen.class, screen());
		GuiGraphics g = render(0, 0);
		// Each line is looked up as one exact text entry, so any change in label wording or number
		// format fails here.
		for (String line : List.of("jjc_info.other.character Satoru Gojo(2), Ryomen Sukuna(1)", "jjc_info.other.fame 1500",
				"jjc_info.other.Mastery 40", "jjc_info.other.player_lvl 12", "Skin Change: False", "Sprint: False", "Mark: False"))
			assertNotNull(at(g, "text:" + line + "@"), line);
		// each row's right arrow turns its setting on at the server, the left one off; the rows show it after the sync
		Object[][] rows = { { "1", "Skin Change: ", (BooleanSupplier) () -> vars.SkinChangeLogic },
				{ "11", "Sprint: ", (BooleanSupplier) () -> vars.Sprint }, { "12", "Mark: ", (BooleanSupplier) () -> vars.ShowMarks } };
		// Each row holds the button number used in the arrow's texture name, the row's label
		// prefix, and a reader for the server-side flag the arrows change.
		for (Object[] row : rows) {
			// %s becomes right or left; for row "11" the right arrow is
			// atlas/imagebutton_arrow_right11.png.
			String arrow = TEX + "atlas/imagebutton_arrow_%s" + row[0] + ".png@";
			if (at(render(0, 0), arrow.formatted("right")) == null) // the third row is scrolled into view with the wheel
				assertTrue(main.m_6050_(main.getGuiLeft() + 50, main.getGuiTop() + 130, -3));
			click(at(render(0, 0), arrow.formatted("right")));
			// vars is the server player's copy, so this proves the click reached the server; the
			// text check that follows proves the sync came back to the screen.
			assertTrue(((BooleanSupplier) row[2]).getAsBoolean());
			assertNotNull(at(render(0, 0), "text:" + row[1] + "True@"));
			click(at(render(0, 0), arrow.formatted("left")));
			assertFalse(((BooleanSupplier) row[2]).getAsBoolean());
			assertNotNull(at(render(0, 0), "text:" + row[1] + "False@"));
		}
		// tab 4 (the upper tab) reopens the main menu, tab 3 (the hand sign) opens the skill list
		click(at(render(0, 0), TEX + "atlas/imagebutton_tab1.png@"));
		// A new MainScreen instance shows that the tab really reopened the menu rather than
		// leaving the old screen in place.
		assertNotSame(main, assertInstanceOf(MainScreen.class, screen()));
		click(at(render(0, 0), TEX + "handisgn1.png@"));
		assertInstanceOf(SkillListMenu.class, sp.f_36096_);
		assertInstanceOf(SkillListScreen.class, screen());
		render(0, 0);
	}

	@Test
	void skillListSyncsTogglesReordersAndSaves() throws InterruptedException {
		ServerPlayer sp = TestGame.player();
		// stored at the server: jump slash (8) moved up to the first free place (3), cleave (6) and dismantle (5) swapped
		int[] remap = identity();
		remap[3] = 8;
		remap[8] = 3;
		remap[5] = 6;
		remap[6] = 5;
		// Stored before the list opens, so opening must carry it to the client, which the next
		// assertion checks on the client player.
		ExtraSkillPrefs.saveAll(sp, 1, identity(), new int[22], new int[22], remap);
		SkillListScreen list = openSkillList(sp);
		assertArrayEquals(remap, ExtraSkillPrefs.getRemap(Game.clientPlayer(), 1));
		// the server's locks come after the screen has opened (as the reply does in the game)
		JCARNetwork.CHANNEL.sendToServer(new SkillPrefsRequest(1));
		// Scrolls 4 steps down so that all four rows checked below are drawn.
		assertTrue(list.m_6050_(list.getGuiLeft() + 60, list.getGuiTop() + 60, -4));
		GuiGraphics g = render(0, 0);
		// The remap puts jump slash (8) at position 3, shown [LOCKED] with a leading space, then
		// attack 4 at 4, cleave (6) at 5 and dismantle (5) at 6.
		int[] rows = { at(g, "text: [LOCKED]jujutsu.technique.jump_slash@")[1], at(g, "text:jujutsu.technique.attack4@")[1],
				at(g, "text:jujutsu.technique.cleave@")[1], at(g, "text:jujutsu.technique.dismantle@")[1] };
		// Each row must sit 20 px per place below the first: with jump slash at y, cleave, two
		// places on, is at y + 40.
		for (int i = 1; i < rows.length; i++)
			assertEquals(rows[0] + 20 * i, rows[i]);
		// attack 4's tab: switched off and moved one place down (5 -> 6), then saved at the server
		g = expand("jujutsu.technique.attack4");
		// The tab shows the position plus one: attack 4 at position 4 shows 5.
		assertNotNull(at(g, "text:5@"));
		// ON switches attack 4 off; + moves it from position 4 to 5, which pushes cleave, which
		// held 5, up to 4.
		click(at(g, "text:ON@"));
		click(at(g, "text:+@"));
		// Hovers the same row again so its tab stays open while the new state is read; the rows
		// are not re-sorted until Save.
		g = render(screen().getGuiLeft() + 154, rows[1] + 5);
		assertNotNull(at(g, "text:OFF@"));
		assertNotNull(at(g, "text:6@"));
		click(at(g, "text:Save@"));
		// Attack 4 is one of technique 1's extra skills, so switching it off lands in the
		// custom-disabled array at index 4. The remap is indexed by the skill's own slot: attack 4
		// now maps to 5 and cleave (6) to 4.
		assertEquals(1, ExtraSkillPrefs.getDisabledCustom(sp, 1)[4]);
		assertEquals(5, ExtraSkillPrefs.getRemap(sp, 1)[4]);
		assertEquals(4, ExtraSkillPrefs.getRemap(sp, 1)[6]);
		// Exactly one chat line is expected, so no other message may reach the player during the
		// test.
		assertEquals(List.of("chat:Saved Skill Presets"), Game.clientPlayer().standinMessages);
		// the echo re-sorts the list: cleave now comes before attack 4
		g = render(0, 0);
		// A smaller y is higher on the screen.
		assertTrue(at(g, "text:jujutsu.technique.cleave@")[1] < at(g, "text:jujutsu.technique.attack4@")[1]);
	}

	@Test
	void skillListResetRestoresTheDefaultsAndItsTabsSwitchScreens() throws InterruptedException {
		ServerPlayer sp = TestGame.player();
		// stored at the server: attack 4 off and moved to 6; Reset shows it on at 5 again
		int[] remap = identity(), off = new int[22];
		remap[4] = 5;
		remap[5] = 4;
		off[4] = 1;
		// Stored: attack 4 maps to 5 (shown 6) and is switched off in the custom-disabled array.
		ExtraSkillPrefs.saveAll(sp, 1, identity(), off, new int[22], remap);
		SkillListScreen list = openSkillList(sp);
		// Scrolls 3 steps so attack 4's row is drawn for expand() to find.
		assertTrue(list.m_6050_(list.getGuiLeft() + 60, list.getGuiTop() + 60, -3));
		GuiGraphics g = expand("jujutsu.technique.attack4");
		// Both edits are left unsaved before Reset. Reset must then show the defaults, on and
		// shown 5, rather than the stored state (off, shown 6) or the unsaved edits.
		click(at(g, "text:OFF@"));
		click(at(g, "text:+@"));
		click(at(g, "text:Reset@"));
		// The tab is expanded again because Reset redraws the rows and the tab must be hovered
		// again to be read.
		g = expand("jujutsu.technique.attack4");
		assertNotNull(at(g, "text:ON@"));
		assertNotNull(at(g, "text:5@"));
		assertNull(at(g, "text:6@"));
		// tab 1 reopens the skill list, tab 0 goes back to the main menu
		click(at(render(0, 0), TEX + "atlas/imagebutton_tab11.png@"));
		assertNotSame(list, assertInstanceOf(SkillListScreen.class, screen()));
		click(at(render(0, 0), TEX + "atlas/imagebutton_tab1.png@"));
		assertInstanceOf(MainScreen.class, screen());
		assertInstanceOf(MainMenu.class, sp.f_36096_);
	}

	@Test
	void skillListCentresItsTextByTheFontsLineHeight() {
		SkillListScreen list = openSkillList(TestGame.player());
		assertTrue(list.m_6050_(list.getGuiLeft() + 60, list.getGuiTop() + 60, -1));
		GuiGraphics g = render(0, 0);
		// the title badge is a line plus 2 px above and below; its text (drawn after its shadow) sits 2 px in
		int line = Game.minecraft().f_91062_.f_92710_;
		int[] badge = fill(g, "FF2E86C1");
		// fill gives x1, y1, x2, y2, so this is the badge's height: a 9 px line gives 13 px.
		assertEquals(line + 4, badge[3] - badge[1]);
		assertEquals(badge[1] + 2, all(g, "text:JJC – Skill Preferences@").get(1)[1]);
		// a collapsed tab's ">>" is centred in its 18 px background, 1 px low
		int[] tab = fill(g, "FF2F2F2F");
		// With a 9 px line the text is (18 - 9) / 2 + 1 = 4 + 1 = 5 px below the tab's top;
		// integer division drops the half pixel.
		assertEquals(tab[1] + (18 - line) / 2 + 1, all(g, "text:>>@").get(1)[1]);
	}

	@Test
	void skillLayoutMessageIsSavedAtTheServerAndEchoedToTheList() {
		ServerPlayer sp = TestGame.player();
		SkillListScreen list = openSkillList(sp);
		assertTrue(list.m_6050_(list.getGuiLeft() + 60, list.getGuiTop() + 60, -3));
		int[] remap = identity();
		remap[5] = 6;
		remap[6] = 5;
		int[] off = new int[22];
		off[7] = 1;
		// Sent straight on the channel instead of through the screen; the fourth array is the
		// base-skill disabled array, and index 7 switches one base skill off.
		JCARNetwork.CHANNEL.sendToServer(new SkillLayoutMessage(1, remap, identity(), off));
		// The server player and the client player must both hold the layout, which shows that the
		// server stored it and sent it back.
		for (Player p : new Player[] { sp, Game.clientPlayer() }) {
			assertArrayEquals(remap, ExtraSkillPrefs.getRemap(p, 1));
			assertArrayEquals(off, ExtraSkillPrefs.getVanillaDisabled(p, 1));
		}
		GuiGraphics g = render(0, 0);
		// Swapping 5 and 6 makes cleave (slot 6) draw above dismantle (slot 5).
		assertTrue(at(g, "text:jujutsu.technique.cleave@")[1] < at(g, "text:jujutsu.technique.dismantle@")[1]);
		// a layout that is not one entry per ring slot (22) is refused on both sides
		JCARNetwork.CHANNEL.sendToServer(new SkillLayoutMessage(1, new int[5], new int[5], new int[5]));
		// The 5-entry arrays must leave the earlier layout untouched on both players.
		for (Player p : new Player[] { sp, Game.clientPlayer() }) {
			assertArrayEquals(remap, ExtraSkillPrefs.getRemap(p, 1));
			assertArrayEquals(off, ExtraSkillPrefs.getVanillaDisabled(p, 1));
		}
	}
}
