/*
 * Builds and draws a client screen that lists the current technique's custom and base skills. The
 * player can switch each skill on or off and move slots 3..18 to other visible positions. Setup
 * resolves the technique, asks the server for its prefs and fills the rows from ExtraSkillPrefs,
 * ExtraSkillRegistry and BaseSkillCatalog. Edits change only the dis01, vdis01 and remap arrays,
 * which Save sends in a SkillPrefsMessage; onPrefsSynced and onLocksSynced fold server replies
 * back in. Drawing, wheel, drag and click code each recompute the same viewport geometry and
 * per-row tab width from tabAnim, so a change to one layout formula must be copied to the others.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.BaseSkillDynamic;
import net.mcreator.jujutsucraftaddonrevamped.JujutsuCraftAddonRevampedMod;
import net.mcreator.jujutsucraftaddonrevamped.ext.BaseLocks;
import net.mcreator.jujutsucraftaddonrevamped.ext.BaseSkillCatalog;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillDef;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillsConfig;
import net.mcreator.jujutsucraftaddonrevamped.ext.GetoHooks;
import net.mcreator.jujutsucraftaddonrevamped.network.JCARNetwork;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillListButtonMessage;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillPrefsMessage;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillPrefsRequest;
import net.mcreator.jujutsucraftaddonrevamped.procedures.GetCharImageProcedure;
import net.mcreator.jujutsucraftaddonrevamped.world.inventory.SkillListMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SkillListScreen extends AbstractContainerScreen<SkillListMenu> {
	/**
	 * Static map shared with SkillListMenu; setup stores both sidebar tab buttons in it under
	 * "button:" keys, so it outlives this screen instance.
	 */
	private final static HashMap<String, Object> guistate = SkillListMenu.guistate;

	// =========================================================================
	// Local constants
	// =========================================================================
	private static final String MODID = "jujutsu_craft_addon_revamped";

	private static final ResourceLocation TEX_MAIN_BG =
			new ResourceLocation(MODID, "textures/screens/main.png");

	// Sidebar tabs
	private static final ResourceLocation TEX_TAB1 =
			new ResourceLocation(MODID, "textures/screens/atlas/imagebutton_tab1.png");
	private static final ResourceLocation TEX_TAB2 =
			new ResourceLocation(MODID, "textures/screens/atlas/imagebutton_tab11.png");
	private static final ResourceLocation TAB_HANDSIGN =
			new ResourceLocation(MODID, "textures/screens/handisgn1.png");

	// Skill icons
	private static final ResourceLocation ICON_PUNCH =
			new ResourceLocation(MODID, "textures/screens/icon_punch.png");
	private static final ResourceLocation ICON_MAGIC =
			new ResourceLocation(MODID, "textures/screens/icon_magic.png");
	private static final ResourceLocation ICON_PASSIVE =
			new ResourceLocation(MODID, "textures/screens/icon_passive.png");
	private static final ResourceLocation ICON_DOMAIN =
			new ResourceLocation(MODID, "textures/screens/icon_domain_expansion2.png");
	private static final ResourceLocation ICON_DEFAULT =
			new ResourceLocation(MODID, "textures/screens/icon_default.png");

	private final Level world;
	/**
	 * Copied from the menu and passed unchanged into every SkillListButtonMessage the sidebar tabs
	 * send.
	 */
	private final int x, y, z;
	private final Player entity;

	// Sidebar tab widgets
	private ImageButton imagebutton_tab1;
	private ImageButton imagebutton_tab11;

	// =========================================================================
	// Inventory-like sizing (matches InventoryScreen: 176x166)
	// =========================================================================
	private static final int imgW = 176;
	private static final int imgH = 166;

	// Inventory panel colors
	private static final int INV_BG = 0xFF8D8D8D;       // panel fill
	private static final int INV_OUTLINE = 0xFF2B2B2B;  // outer edge
	private static final int INV_HI = 0xFFBFBFBF;       // top/left highlight
	private static final int INV_SH = 0xFF595959;       // bottom/right shadow

	// Section header
	private static final int SEC_HDR_H = 14;
	private static final int HDR_BG = 0xFF767676;
	private static final int HDR_EDGE = 0xFF1E1E1E;

	// Title badge tuning
	private static final int TITLE_PAD_X = 4;
	private static final int TITLE_PAD_Y = 2;
	private static final int TITLE_EDGE  = 0xFF1E1E1E;
	private static final int TITLE_TEXT  = 0xFFFFFFFF;
	private static final int TITLE_SHAD  = 0x80000000;

	// Scrollbar style (bolder)
	private static final int VSB_W = 8;
	private static final int HSB_H = 8;
	private static final int SB_TRACK      = 0xFF5C5C5C;
	private static final int SB_TRACK_EDGE = 0xFF303030;
	private static final int SB_THUMB      = 0xFFEAEAEA;
	private static final int SB_THUMB_EDGE = 0xFF2F2F2F;
	private static final int SB_THUMB_HI   = 0xFFFFFFFF; // highlight
	private static final int SB_THUMB_SH   = 0xFF7A7A7A; // shadow
	private static final int SB_GRIP       = 0xFF9E9E9E; // grip dots

	// Action buttons style
	private static final int BTN_BG = 0xFF767676;
	private static final int BTN_EDGE = 0xFF1E1E1E;
	private static final int BTN_TEXT = 0xFF000000;
	private static final int VALUE_BG = 0xFFEAEAEA;

	// Separators
	private static final int SEP_LINE = 0xFF5C5C5C;
	private static final int SEP_LINE_HI = 0xFF9E9E9E;

	// Layout constants
	private static final int PAD = 4;
	/**
	 * One list row's height; drawing, click hit-testing and contentHList (rows times ROW_H) all
	 * depend on it, so changing it moves every row consistently.
	 */
	private static final int ROW_H = 20;
	private static final int SECTION_GAP = 8;
	private static final int ICON_S = 12;
	private static final int ICON_GAP = 4;
	private static final int CTRL_H = 14;
	private static final int TOG_W = 24, MINUS_W = 10, VAL_W = 18, PLUS_W = 10, GAP_XS = 2, GAP_SM = 5;
	private static final int SLOT_BLOCK_W = MINUS_W + GAP_XS + VAL_W + GAP_XS + PLUS_W;   // 42
	private static final int CTRL_BLOCK_W = TOG_W + GAP_SM + SLOT_BLOCK_W;               // 71

	// =========================================================================
	// Sizes
	// =========================================================================
	private int listX, listY, listW, listH;
	/**
	 * Panel rectangles relative to f_97735_/f_97736_, rewritten by layoutPanels on setup and on
	 * every frame.
	 */
	private int actionsX, actionsY, actionsW, actionsH;

	// =========================================================================
	// Scroll state
	// =========================================================================
	private float vScrollList = 0f;
	/**
	 * Pixels the names are shifted left; clamped each frame against the widest label minus the
	 * name viewport width.
	 */
	private float hScrollList = 0f;
	/**
	 * Only recomputed while drawing, so before the first frame it is 0 and the wheel and thumb
	 * handlers see nothing to scroll.
	 */
	private int contentHList = 0;
	private int contentWNames = 0;

	// Drag state
	private boolean draggingVList = false;
	private boolean draggingHList = false;
	/**
	 * Mouse position and scroll value captured when a thumb is grabbed; drags are measured from
	 * these, not from per-event deltas, so rounding does not build up.
	 */
	private int dragStartMouseY = 0;
	private int dragStartMouseX = 0;
	private float dragStartVList = 0f;
	private float dragStartHList = 0f;

	// =========================================================================
	// Common slot bounds (0..21)
	// 0..2 special, 3..18 visible remap, 20 domain
	// =========================================================================
	private static final int RING = 22;
	/**
	 * Slot 20 is sorted by its own index rather than by remap and always gets the domain icon.
	 */
	private static final int DOMAIN_SLOT = 20;

	// Visible-slot remap constraints
	private static final int MIN_SLOT_IDX = 3;
	/**
	 * Together with MIN_SLOT_IDX, bounds both the source slots that may be remapped and the
	 * targets they may take: 16 of each.
	 */
	private static final int MAX_SLOT_IDX = 18;

	/**
	 * Technique index after ExtraSkillPrefs.normalizeTech; every prefs read, registry lookup and
	 * sync packet is keyed by it.
	 */
	private int tech = 0;

	// Source of truth (slot 0..21)
	private final int[] dis01 = new int[RING];            // custom disabled (0/1)
	/**
	 * True for a slot that got a custom row; a base row on the same slot then shows no +/- block,
	 * so only the custom row edits that slot's remap.
	 */
	private final boolean[] hasCustom = new boolean[RING];
	/**
	 * Translated custom-skill names by slot, refilled on every reload.
	 */
	private final String[] customName = new String[RING];

	// Vanilla disable (0/1) persisted
	private final int[] vdis01 = new int[RING];

	// Remap mapping (0..21). ONLY slots 3..18 are used for display remap.
	private final int[] remap = new int[RING];

	// Buttons
	private Button saveBtn;
	private Button resetBtn;
	private boolean sortByVisibleAfterSave = true; // apply on first load too
	private boolean loadDefaults = false; // Reset loads the defaults, not the stored prefs

	// Tab animation & layout
	private static final int TAB_COLLAPSED_W = ICON_S;
	private static final int TAB_PAD         = 2;
	private static final float TAB_ANIM_SPEED = 10.0f;
	/**
	 * 2 + 24 + 5 + 42 + 2 = 75 px, wide enough for padding, toggle, gap and the 42 px slot block.
	 */
	private static final int TAB_EXPANDED_W = TAB_PAD + TOG_W + GAP_SM + SLOT_BLOCK_W + TAB_PAD;
	/**
	 * Per-slot expansion from 0 (12 px collapsed) to 1 (75 px expanded); reset to 0 on every
	 * reload.
	 */
	private final float[] tabAnim = new float[RING];
	/**
	 * Timestamp of the previous label pass, used to turn wall-clock time into the animation step.
	 */
	private long lastAnimMs = System.currentTimeMillis();

	// List rows
	private static final class Row {
		int sourceSlot;     // ALWAYS 0..21
		/**
		 * Selects which array holds the row's on/off state: vdis01 when true, dis01 when false.
		 */
		boolean vanilla;
		String name;
		boolean physical;
		boolean passive;
		/**
		 * Locked rows show a chip instead of controls and ignore clicks; onLocksSynced can change
		 * it after loading.
		 */
		boolean locked;     // lock/unavailable flag
	}

	/**
	 * Display order of the list; rebuilt and sorted by loadPrefsAndEntries, drawn and hit-tested
	 * top to bottom.
	 */
	private final List<Row> rows = new ArrayList<>();

	/**
	 * Copies world, position and player from the menu and fixes the screen size at 176 by 166.
	 */
	public SkillListScreen(SkillListMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = imgW;
		this.f_97727_ = imgH;
	}

	/**
	 * Builds the two sidebar tabs, positions panels and tabs, resolves the technique, requests
	 * that technique's prefs from the server, loads the locally known prefs into rows and adds
	 * Save and Reset. Rows come from local data first; a later onPrefsSynced replaces them once
	 * the server answers.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();

		// Sidebar tab 1
		imagebutton_tab1 = new ImageButton(0, 0, 35, 30, 0, 0, 30, TEX_TAB1, 35, 60, e -> {
			// Each tab sends its button id to the server and also runs the same handler locally at
			// once.
			JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendToServer(new SkillListButtonMessage(0, x, y, z));
			SkillListButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		guistate.put("button:imagebutton_tab1", imagebutton_tab1);
		this.m_142416_(imagebutton_tab1);

		// Sidebar tab 2
		imagebutton_tab11 = new ImageButton(0, 0, 35, 30, 0, 0, 30, TEX_TAB2, 35, 60, e -> {
			JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendToServer(new SkillListButtonMessage(1, x, y, z));
			SkillListButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		guistate.put("button:imagebutton_tab11", imagebutton_tab11);
		this.m_142416_(imagebutton_tab11);

		// Panels must be laid out before buildActionButtons, because anchorActionButtons reads
		// actionsX and actionsY.
		layoutPanels();
		anchorTabs();

		// tech
		var vars = entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		// Uses the second technique when SecondTechnique is set; a missing capability falls back
		// to 0.0 before normalisation.
		double techD = (vars != null && vars.SecondTechnique) ? vars.PlayerCurseTechnique2 : (vars != null ? vars.PlayerCurseTechnique : 0.0);
		tech = ExtraSkillPrefs.normalizeTech(techD);

		// Request prefs for this tech from the server
		if (JCARNetwork.CHANNEL != null) {
			// Skipped when the channel is not set up, leaving only the local prefs.
			JCARNetwork.CHANNEL.sendToServer(new SkillPrefsRequest(tech));
		}

		// Load local prefs and build rows
		loadPrefsAndEntries();

		// buttons
		buildActionButtons();
	}

	// =========================================================================
	// Render
	// =========================================================================
	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
		// Layout and widget positions are redone every frame so they follow any change in
		// f_97735_/f_97736_.
		layoutPanels();
		anchorTabs();
		anchorActionButtons();

		// background
		this.m_280273_(g);

		// Badges are drawn after the superclass pass so they sit on top of the tab buttons.
		super.m_88315_(g, mouseX, mouseY, partialTicks);

		// Our badges use alpha -> enable blend for our extra draws
		RenderSystem.enableBlend();
		drawTitleBadge(g);
		drawTabBadges(g);
		RenderSystem.disableBlend();

		// Tooltips last
		this.m_280072_(g, mouseX, mouseY);
	}

	/**
	 * Draws the background texture, then the list and actions panels with their header strips, all
	 * offset by f_97735_/f_97736_.
	 */
	@Override
	protected void m_7286_(GuiGraphics g, float partialTicks, int gx, int gy) {
		// Resets the shader tint and blend state so the texture and alpha colours draw at full
		// colour.
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		// background
		g.m_280163_(TEX_MAIN_BG, f_97735_ + 0, f_97736_ - 1, 0, 0, imgW, imgH, imgW, imgH);

		// normal Minecraft tab panels
		drawInventoryPanel(g, f_97735_ + listX, f_97736_ + listY, listW, listH);
		drawInventoryPanel(g, f_97735_ + actionsX, f_97736_ + actionsY, actionsW, actionsH);

		// headers for sections
		drawSectionHeader(g, f_97735_ + listX + 1, f_97736_ + listY + 1, listW - 2, SEC_HDR_H);
		drawSectionHeader(g, f_97735_ + actionsX + 1, f_97736_ + actionsY + 1, actionsW - 2, SEC_HDR_H);

		RenderSystem.disableBlend();
	}

	/**
	 * Draws the section labels and the scrolled skill list. Drawing uses coordinates relative to
	 * f_97735_/f_97736_; only the clip rectangles and the mouse tests add those offsets. It also
	 * advances tab animation and refreshes scroll limits, so those values lag by at most one
	 * frame.
	 */
	@Override
	protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
		int accent = resolveStatColor();
		g.m_280056_(this.f_96547_, "Skill Layout:", listX + PAD, listY + 3, accent, false);
		g.m_280056_(this.f_96547_, "Actions:", actionsX + PAD, actionsY + 3, accent, false);

		// With the fixed layout this gives a viewport at (8, 37) sized 152 by 62; the same four
		// formulas appear in each mouse handler.
		final int vL = listX + PAD;
		final int vT = listY + PAD + SEC_HDR_H + 1;
		final int vW = Math.max(1, listW - PAD * 2 - VSB_W);
		final int vH = Math.max(1, listH - PAD * 2 - HSB_H - SEC_HDR_H - 1);

		// scissor (absolute)
		int absL = f_97735_ + vL;
		int absT = f_97736_ + vT;
		g.m_280588_(absL, absT, absL + vW, absT + vH);

		// Frame time is clamped to 0..0.05 s so a stall or a clock jump cannot snap tabs open; at
		// the cap one frame moves a tab by 0.5.
		long nowMs = System.currentTimeMillis();
		float dt = (nowMs - lastAnimMs) / 1000.0f;
		if (dt < 0) dt = 0;
		if (dt > 0.05f) dt = 0.05f;
		lastAnimMs = nowMs;

		final int x0 = vL + PAD;
		// The first row starts 2 px below the viewport top, shifted up by the vertical scroll.
		int y = vT + 2 - Math.round(vScrollList);
		final int ROW_PAD_X = 2;
		final int textLeftBase = vL + PAD + ROW_PAD_X + ICON_S + ICON_GAP;

		int maxTabW = 0;

		int rowIndex = 0;
		for (Row r : rows) {
			int rowTop = y + rowIndex * ROW_H;
			// Skips rows wholly above or below the viewport but still advances rowIndex, so later
			// rows keep their positions.
			if (rowTop <= (vT - ROW_H) || rowTop >= (vT + vH)) { rowIndex++; continue; }

			// A stored 0 means enabled; slots 0..2 always count as enabled and get no tab.
			boolean enabledByUser = ((r.vanilla ? vdis01[r.sourceSlot] : dis01[r.sourceSlot]) == 0);
			if (r.sourceSlot <= 2) enabledByUser = true;

			int nameColor = (enabledByUser && !r.locked) ? 0xFF111111 : 0xFF3A3A3A;

			// row separators (extra crisp)
			int sepTopY = rowTop - 2;
			int sepBotY = rowTop + ROW_H - 2;
			fill(g, vL, sepTopY + 1, vL + vW, sepTopY + 2, SEP_LINE);
			fill(g, vL, sepBotY, vL + vW, sepBotY + 1, SEP_LINE_HI);
			fill(g, vL, sepBotY + 1, vL + vW, sepBotY + 2, SEP_LINE);

			// ICON
			ResourceLocation icon = resolveIconForRow(r);
			int centerY = rowTop + PAD - 1;
			int iconX = x0 + ROW_PAD_X;
			int iconY = centerY + Math.max(0, (CTRL_H - ICON_S) / 2) - 1;
			g.m_280163_(icon, iconX, iconY, 0, 0, ICON_S, ICON_S, ICON_S, ICON_S);

			// ===== Collapsible tab =====
			int tabW = 0;

			if (r.sourceSlot > 2) {
				int rowAbsY = f_97736_ + rowTop;

				// The collapsed 12 px strip at the row's right edge stays a hover zone even while
				// the tab is shrinking, so hovering there always reopens it.
				int collapsedLeftLocal = vL + vW - TAB_COLLAPSED_W;
				boolean overCollapsed = inside(mouseX, mouseY,
						f_97735_ + collapsedLeftLocal, rowAbsY,
						TAB_COLLAPSED_W, ROW_H);

				float curAnim = tabAnim[r.sourceSlot];
				int curW = lerpInt(TAB_COLLAPSED_W, TAB_EXPANDED_W, clamp(curAnim, 0f, 1f));
				int curLeft = vL + vW - curW;
				boolean overCurrent = inside(mouseX, mouseY, f_97735_ + curLeft, rowAbsY, curW, ROW_H);

				// Expands while the mouse is over either the collapsed strip or the tab's current
				// width, and collapses otherwise.
				boolean wantExpand = overCollapsed || overCurrent;

				// Moves at 10 units per second; at 16 ms per frame that is a step of 0.16, so a
				// full open takes about seven frames.
				curAnim = approach(curAnim, wantExpand ? 1f : 0f, TAB_ANIM_SPEED * dt);
				tabAnim[r.sourceSlot] = clamp(curAnim, 0f, 1f);

				tabW = lerpInt(TAB_COLLAPSED_W, TAB_EXPANDED_W, tabAnim[r.sourceSlot]);
				maxTabW = Math.max(maxTabW, tabW);

				int tabX = vL + vW - tabW;
				final int tabBgY = centerY - 2;
				final int tabBgH = CTRL_H + 4;

				// tab background
				fill(g, tabX, tabBgY, tabX + tabW, tabBgY + tabBgH, 0xFF2F2F2F);
				fill(g, tabX, tabBgY, tabX + tabW, tabBgY + 1, 0xFF4A4A4A);
				fill(g, tabX, tabBgY + tabBgH - 1, tabX + tabW, tabBgY + tabBgH, 0xFF1F1F1F);
				fill(g, tabX, tabBgY, tabX + 1, tabBgY + tabBgH, 0xFF1F1F1F);
				fill(g, tabX + tabW - 1, tabBgY, tabX + tabW, tabBgY + tabBgH, 0xFF1F1F1F);

				// collapsed affordance (render only, no clicks here)
				if (tabW <= TAB_COLLAPSED_W + 1) {
					// The arrow glyph shows only while the tab is within 1 px of its collapsed
					// width.
					String glyph = ">>";
					int gw = f_96547_.m_92895_(glyph);
					int gx = tabX + (tabW - gw) / 2;
					int gy = tabBgY + (tabBgH - this.f_96547_.f_92710_) / 2 + 1;
					g.m_280056_(this.f_96547_, glyph, gx + 1, gy + 1, 0x66000000, false);
					g.m_280056_(this.f_96547_, glyph, gx, gy, 0xFFB0B0B0, false);
				}

				// ===== Toggle + block =====
				int cx = tabX + TAB_PAD;
				// Usable width inside the tab; each drawn control subtracts its width plus gap
				// from it.
				int availW = tabW - TAB_PAD * 2;

				// --- LOCKED STATE: show badge and skip toggle + range block ---
				if (r.locked) {
					// Locked rows draw only the lock chip with this label, with no toggle and no
					// slot block.
					String lockedLabel = "";

					int w = Math.min(availW, Math.max(22, f_96547_.m_92895_(lockedLabel) + 10));
					drawLockChip(g, cx, centerY - 1, w, CTRL_H, lockedLabel);
					// no toggle, no slot block
				} else {

					// toggle
					if (availW >= TOG_W && tabAnim[r.sourceSlot] > 0.15f) {
						// Shows ON or OFF for the row's stored flag. The toggle appears once the
						// tab is at least 28 px wide and past 0.15 expanded, which is about 0.25
						// of its travel.
						boolean en = enabledByUser;
						if (r.sourceSlot <= 2) en = true;
						drawToggleChip(g, cx, centerY - 1, TOG_W, CTRL_H, en);
						cx += TOG_W + GAP_SM;
						availW -= (TOG_W + GAP_SM);
					}

					// slot block (only visible slots 3..18, not for vanilla rows whose slot also has a custom skill)
					boolean drawSlotHere = (r.sourceSlot >= MIN_SLOT_IDX && r.sourceSlot <= MAX_SLOT_IDX)
							&& !(r.vanilla && hasCustom[r.sourceSlot]);

					// After the toggle takes 29 px, the 42 px block needs a 75 px tab, so the +/-
					// controls appear only when the tab is fully expanded.
					if (drawSlotHere && availW >= SLOT_BLOCK_W && tabAnim[r.sourceSlot] > 0.35f) {

						int slotMinusX = cx;
						int slotValX   = slotMinusX + MINUS_W + GAP_XS;
						int slotPlusX  = slotValX + VAL_W + GAP_XS;

						// Shows the remap target plus one, so targets 3..18 read as 4..19.
						int slotDisp = clampInt(remap[r.sourceSlot], MIN_SLOT_IDX, MAX_SLOT_IDX) + 1;
						drawMiniBtn(g, slotMinusX, centerY - 1, MINUS_W, CTRL_H, "-", BTN_TEXT);
						drawValueChip(g, slotValX, centerY - 1, VAL_W, CTRL_H, String.valueOf(slotDisp), BTN_TEXT);
						drawMiniBtn(g, slotPlusX, centerY - 1, PLUS_W, CTRL_H, "+", BTN_TEXT);
					}
				}
			}

			// name
			int nameRightLimit = (r.sourceSlot > 2)
					? (vL + vW - tabW - 3)
					: (vL + vW - 3);

			// The divider sits at the name area's right edge, just left of the tab, and moves with
			// the tab's width.
			if (r.sourceSlot > 2) {
				int divX = nameRightLimit;
				fill(g, divX, rowTop - 1, divX + 1, rowTop + ROW_H - 1, 0xFF484848);
			}

			String label = labelForRowLive(r);

			int textLeft = textLeftBase;
			// With a collapsed tab: 145 - 30 = 115 px, the same width nameViewportWidth returns
			// for the scrollbar.
			int nameAreaW = Math.max(0, nameRightLimit - textLeft);

			// Every name shifts by the same horizontal scroll, so labels stay left-aligned with
			// one another.
			int textX = textLeft - Math.round(hScrollList);

			int rowAbsY = f_97736_ + rowTop;
			int nameAbsL = f_97735_ + textLeft;
			// A per-row clip keeps the name from drawing under the tab. It is closed right after
			// the text, and the outer viewport clip is closed after the loop.
			g.m_280588_(nameAbsL, rowAbsY, nameAbsL + nameAreaW, rowAbsY + ROW_H);
			int textY = centerY + Math.max(0, (CTRL_H - 9) / 2);
			g.m_280056_(this.f_96547_, label, textX, textY, nameColor, false);
			g.m_280618_();

			rowIndex++;
		}

		g.m_280618_();

		// Horizontal content width is the widest name of all rows, as the scroll handlers measure
		// it, and the scroll offset is clamped to it. Example with collapsed tabs: 152 - 12 - 3 -
		// 22 leaves a 115 px name viewport.
		int nameViewportW = nameViewportWidth(vW, maxTabW);
		contentWNames = computeMaxTextWLive();
		int maxH = Math.max(0, contentWNames - nameViewportW);
		hScrollList = clamp(hScrollList, 0, maxH);

		// Full list height, including rows culled above, so the scrollbar covers every row.
		contentHList = rows.size() * ROW_H;

		// scrollbars
		drawVScrollbar(g, vL + vW, vT, vH, vScrollList, contentHList);
		drawHScrollbar(g, vL, vT + vH, nameViewportW, hScrollList, contentWNames);
	}

	// =========================================================================
	// Keys & Scroll
	// =========================================================================
	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Key code 256 calls m_6915_ on the client player and is consumed here instead of being
		// passed to the superclass.
		if (key == 256) {
			if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
				this.f_96541_.f_91074_.m_6915_();
			}
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	/**
	 * Scrolls by 16 px per wheel unit inside the list viewport: vertically, or horizontally while
	 * shift is held. It returns true only when that axis has room to scroll; otherwise the event
	 * goes to the superclass.
	 */
	@Override
	public boolean m_6050_(double mx, double my, double delta) {
		boolean shift = this.m_96638_();
		int vL = f_97735_ + (listX + PAD);
		int vT = f_97736_ + (listY + PAD + SEC_HDR_H + 1);
		int vW = Math.max(1, listW - PAD * 2 - VSB_W);
		int vH = Math.max(1, listH - PAD * 2 - HSB_H - SEC_HDR_H - 1);

		if (inside(mx, my, vL, vT, vW, vH)) {
			// The horizontal limit uses the widest current tab over all rows, so the same label
			// may have a smaller range while a tab is open.
			if (shift) {
				int maxTabW = computeMaxTabW();
				int nameViewportW = nameViewportWidth(vW, maxTabW);
				int maxTextW = computeMaxTextWLive();
				int max = Math.max(0, maxTextW - nameViewportW);
				if (max > 0) { hScrollList = clamp(hScrollList - (float) (delta * 16), 0, max); return true; }
			} else {
				int max = Math.max(0, contentHList - vH);
				if (max > 0) { vScrollList = clamp(vScrollList - (float) (delta * 16), 0, max); return true; }
			}
		}
		return super.m_6050_(mx, my, delta);
	}

	/**
	 * Left clicks are checked in this order: vertical thumb, horizontal thumb, horizontal track,
	 * then row controls; the first hit wins.
	 */
	@Override
	public boolean m_6375_(double mx, double my, int button) {
		if (button == 0) {
			final int vL = f_97735_ + (listX + PAD);
			final int vT = f_97736_ + (listY + PAD + SEC_HDR_H + 1);
			final int vW = Math.max(1, listW - PAD * 2 - VSB_W);
			final int vH = Math.max(1, listH - PAD * 2 - HSB_H - SEC_HDR_H - 1);

			// Grabbing a thumb records the start point for m_7979_, which then owns the drag until
			// release.
			if (clickVThumb(mx, my, vL + vW, vT, vH, vScrollList, contentHList)) {
				draggingVList = true; dragStartMouseY = (int) my; dragStartVList = vScrollList; return true;
			}

			int maxTabW = computeMaxTabW();
			int nameViewportW = nameViewportWidth(vW, maxTabW);
			int maxTextW = computeMaxTextWLive();

			if (clickHThumb(mx, my, vL, vT + vH, nameViewportW, hScrollList, maxTextW)) {
				draggingHList = true; dragStartMouseX = (int) mx; dragStartHList = hScrollList; return true;
			}

			// A click anywhere on the horizontal track is consumed, even when there is nothing to
			// scroll.
			if (inside(mx, my, vL, vT + vH, nameViewportW, HSB_H)) {
				int max = Math.max(0, maxTextW - nameViewportW);
				if (max > 0) {
					int thumbW = calcThumbLen(nameViewportW, maxTextW);
					int track = nameViewportW - thumbW;
					int thumbX = vL + Math.round(track <= 0 ? 0 : (hScrollList / max) * track);
					// Pages by 80% of the name viewport toward the click: 92 px when the viewport
					// is 115.
					hScrollList = clamp(hScrollList + (mx < thumbX ? -nameViewportW * 0.80f : nameViewportW * 0.80f), 0, max);
				}
				return true;
			}

			// Row toggles and +/- buttons are tested only after the scrollbars, so a thumb over
			// the tab area takes precedence.
			if (clickRowControls(mx, my)) return true;
		}
		return super.m_6375_(mx, my, button);
	}

	/**
	 * While a thumb is held, scroll comes from the total mouse travel since the grab, scaled by
	 * scroll range over track length.
	 */
	@Override
	public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
		if (draggingVList) {
			int vH = Math.max(1, listH - PAD * 2 - HSB_H - SEC_HDR_H - 1);
			// Example: 10 rows give 200 px of content in a 62 px viewport, a 19 px thumb and a 43
			// px track, so each pixel dragged scrolls about 3.2 px.
			vScrollList = dragV(vH, (int) my, dragStartMouseY, dragStartVList, contentHList);
			return true;
		}
		if (draggingHList) {
			int vW = Math.max(1, listW - PAD * 2 - VSB_W);
			int maxTabW = computeMaxTabW();
			int nameViewportW = nameViewportWidth(vW, maxTabW);
			int maxTextW = computeMaxTextWLive();
			hScrollList = dragH(nameViewportW, (int) mx, dragStartMouseX, dragStartHList, maxTextW);
			return true;
		}
		return super.m_7979_(mx, my, button, dx, dy);
	}

	/**
	 * Releasing the left button ends either drag and consumes the event only if a drag was active.
	 */
	@Override
	public boolean m_6348_(double mx, double my, int button) {
		if (button == 0 && (draggingVList || draggingHList)) {
			draggingHList = false; draggingVList = false;
			return true;
		}
		return super.m_6348_(mx, my, button);
	}

	// =========================================================================
	// Sync hooks
	// =========================================================================
	public void onPrefsSynced(int tech) {
		// Replies for another technique are ignored, since the arrays here belong to this.tech.
		if (this.tech != tech) return;
		this.sortByVisibleAfterSave = true;
		// Reloading replaces any unsaved toggles and slot moves with the synced prefs and
		// collapses all tabs.
		loadPrefsAndEntries();
	}

	/**
	 * Applies lock state received from the server to the current rows.
	 *
	 * Expected arrays indexed by slot (0..21).
	 */
	public void onLocksSynced(int tech, int[] lockedCustom, int[] lockedBase) {
		// Ignore stale packets for another tech
		if (this.tech != tech) return;

		// Null arrays become empty ones, which leaves every row's locked flag as it was.
		if (lockedCustom == null) lockedCustom = new int[0];
		if (lockedBase == null) lockedBase = new int[0];

		for (Row r : rows) {
			int slot = r.sourceSlot;
			if (!r.vanilla) {
				// Only slots covered by the array are updated; others keep their current lock
				// state.
				if (slot >= 0 && slot < lockedCustom.length) {
					r.locked = (lockedCustom[slot] != 0);
				}
			} else {
				if (slot >= 0 && slot < lockedBase.length) {
					r.locked = (lockedBase[slot] != 0);
				}
			}
		}
	}

	// =========================================================================
	// Data load
	// =========================================================================
	private void loadPrefsAndEntries() {
		// Arrays are cleared first, so slots missing from a shorter stored array read as enabled.
		Arrays.fill(dis01, 0);
		// In reset mode the stored prefs are skipped entirely, giving all-enabled flags and
		// identity remaps.
		int[] d = loadDefaults ? null : ExtraSkillPrefs.getDisabledCustom(entity, tech);
		if (d != null) System.arraycopy(d, 0, dis01, 0, Math.min(d.length, RING));

		Arrays.fill(vdis01, 0);
		int[] vd = loadDefaults ? null : ExtraSkillPrefs.getVanillaDisabled(entity, tech);
		if (vd != null) System.arraycopy(vd, 0, vdis01, 0, Math.min(vd.length, RING));

		int[] m = loadDefaults ? null : ExtraSkillPrefs.getRemap(entity, tech);
		if (m == null) m = new int[0];

		for (int i = 0; i < RING; i++) {
			// Missing entries map a slot to itself; slots outside 3..18 are always forced to
			// identity.
			int v = (i < m.length) ? m[i] : i;
			if (i >= MIN_SLOT_IDX && i <= MAX_SLOT_IDX) remap[i] = clampInt(v, MIN_SLOT_IDX, MAX_SLOT_IDX);
			else remap[i] = i;
			tabAnim[i] = 0f;
		}
		// Stored maps may hold duplicate targets; this makes 3..18 a one-to-one mapping before any
		// row uses it.
		resolveRemapConflictsInPlace(remap);

		Arrays.fill(hasCustom, false);
		Arrays.fill(customName, null);

		rows.clear();

		// CUSTOM ENTRIES (domain + custom)
		Map<Integer, ExtraSkillDef> entries = ExtraSkillRegistry.entriesForTech(tech);
		for (int s = 0; s < RING; s++) {
			ExtraSkillDef def = entries.get(s);
			if (def == null) continue;

			// When custom unlocks are not enforced, every registered custom skill counts as
			// unlocked.
			boolean unlocked = !ExtraSkillsConfig.ENFORCE_CUSTOM_UNLOCKS
					|| ExtraSkillRegistry.isUnlocked(world, entity, def);

			boolean showLocked = ExtraSkillsConfig.SHOW_LOCKED_IN_LIST;
			// Locked custom skills get a row only when SHOW_LOCKED_IN_LIST is on, and only slots
			// with a row mark hasCustom.
			boolean addRow = unlocked || showLocked;

			if (addRow) {
				hasCustom[s] = true;
				String baseName = Component.m_237115_(def.translationKey()).getString();
				customName[s] = baseName;

				Row r = new Row();
				r.sourceSlot = s;
				r.vanilla = false;
				r.name = baseName;
				r.passive = def.passive();
				r.physical = def.physical();
				r.locked = !unlocked; // -> shows [LOCKED] tag
				rows.add(r);
			}
		}

		// VANILLA / BASE ENTRIES
		for (int s = 0; s < RING; s++) {
			// Base rows are added only for slots the catalog defines for this technique, even when
			// a custom row uses the same slot.
			if (!BaseSkillCatalog.has(tech, s)) continue;

			// Hidden base skills never get a row, whatever the unlock settings.
			boolean isHiddenByBase = BaseLocks.hidden(world, entity, tech, s);
			if (isHiddenByBase) continue;

			boolean unlocked = !ExtraSkillsConfig.ENFORCE_VANILLA_UNLOCKS
					|| BaseSkillCatalog.isUnlocked(world, entity, tech, s);

			boolean wantLockedChip = !unlocked;

			boolean wantHideLocked =
					ExtraSkillsConfig.ENFORCE_VANILLA_UNLOCKS
							&& ExtraSkillsConfig.HIDE_LOCKED_VANILLA
							&& !unlocked;

			if (wantHideLocked && ExtraSkillsConfig.SHOW_LOCKED_IN_LIST == false) continue;
			// A locked base skill is listed only when SHOW_LOCKED_IN_LIST is on, and is then
			// marked locked.
			if (!unlocked && !ExtraSkillsConfig.SHOW_LOCKED_IN_LIST) continue;

			Row r = new Row();
			r.sourceSlot = s;
			r.vanilla = true;
			r.locked = wantLockedChip; // -> shows LOCKED chip
			rows.add(r);
		}

		// Orders rows by visible position. Slots 0..2 stay first, 3..18 follow by their remap
		// target, and 19..21 come last. For example, with remap[3]=5 and remap[5]=3, slot 5's row
		// is listed before slot 3's.
		if (sortByVisibleAfterSave) {
			rows.sort((a, b) -> {
				int ta = (a.sourceSlot == DOMAIN_SLOT) ? DOMAIN_SLOT : remap[a.sourceSlot];
				int tb = (b.sourceSlot == DOMAIN_SLOT) ? DOMAIN_SLOT : remap[b.sourceSlot];
				if (ta != tb) return Integer.compare(ta, tb);
				if (a.sourceSlot != b.sourceSlot) return Integer.compare(a.sourceSlot, b.sourceSlot);
				// Rows with the same target and slot list the custom skill before the base one.
				if (a.vanilla != b.vanilla) return a.vanilla ? 1 : -1;
				return 0;
			});
		} else {
			rows.sort(Comparator.comparingInt(row -> row.sourceSlot));
		}
	}

	// =========================================================================
	// Layout
	// =========================================================================
	private void layoutPanels() {
		// Fixed local layout: 165 - 4 - 42 - 8 = 111 gives the list bottom, so listH = 93. The
		// actions panel starts at 165 - 4 - 42 = 119.
		final int bgBottomLocal = 165;
		final int PANEL_GAP = 4;

		listX = 4; listY = 18; listW = 168;

		int actionsDesiredH = 42;
		int listBottomLocal = bgBottomLocal - PANEL_GAP - actionsDesiredH - SECTION_GAP;
		listH = Math.max(1, listBottomLocal - listY);

		actionsX = 4; actionsW = 168; actionsH = actionsDesiredH;
		actionsY = bgBottomLocal - PANEL_GAP - actionsH;
	}

	private void anchorTabs() {
		// Both tabs hang 32 px left of the background; the second starts 32 px below the first (30
		// px high plus a 2 px gap).
		int tabLeft = f_97735_ - 32;
		int tabTop1 = f_97736_ - 1;
		int tabTop2 = f_97736_ + 31;
		if (imagebutton_tab1 != null) imagebutton_tab1.m_264152_(tabLeft, tabTop1);
		if (imagebutton_tab11 != null) imagebutton_tab11.m_264152_(tabLeft, tabTop2);
	}

	private void buildActionButtons() {
		// Save sends the current editing arrays for this technique. Without a network channel it
		// only prints a chat message and sends nothing.
		saveBtn = Button.m_253074_(Component.m_237113_("Save"), b -> {
			if (JCARNetwork.CHANNEL == null) {
				if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
					this.f_96541_.f_91074_.m_5661_(Component.m_237113_("[JCAR] Network not ready. Check boot logs."), false);
				}
				return;
			}

			sortByVisibleAfterSave = true;

			// Priority is not edited here; the stored value is read and sent back so the message
			// carries it unchanged.
			int[] currentPrio = ExtraSkillPrefs.getPriority(entity, tech);

			// Sends the live arrays, so any edits made after this call are not part of this save.
			JCARNetwork.CHANNEL.sendToServer(new SkillPrefsMessage(
					tech,
					currentPrio,
					dis01,
					vdis01,
					remap
			));

			if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
				this.f_96541_.f_91074_.m_5661_(Component.m_237113_("Saved Skill Presets"), false);
			}
		}).m_252987_(0, 0, 60, CTRL_H).m_253136_();
		this.m_142416_(saveBtn);

		// Reset restores the defaults on screen only; nothing reaches the server until Save is
		// pressed.
		resetBtn = Button.m_253074_(Component.m_237113_("Reset"), b -> {
			for (int i = 0; i < RING; i++) {
				dis01[i] = 0; vdis01[i] = 0;
				if (i >= MIN_SLOT_IDX && i <= MAX_SLOT_IDX) remap[i] = clampInt(i, MIN_SLOT_IDX, MAX_SLOT_IDX);
				else remap[i] = i;
				tabAnim[i] = 0f;
			}
			sortByVisibleAfterSave = true;
			// loadDefaults is raised only around this reload, so later syncs read the stored prefs
			// again.
			loadDefaults = true;
			loadPrefsAndEntries();
			loadDefaults = false;
		}).m_252987_(0, 0, 60, CTRL_H).m_253136_();
		this.m_142416_(resetBtn);

		anchorActionButtons();
	}

	private void anchorActionButtons() {
		// Buttons sit 24 px below the actions panel top; the second starts 66 px in, leaving 6 px
		// after the 60 px Save button.
		if (saveBtn != null) saveBtn.m_264152_(f_97735_ + actionsX + PAD, f_97736_ + actionsY + CTRL_H + (PAD * 2 + 2));
		if (resetBtn != null) resetBtn.m_264152_(f_97735_ + actionsX + PAD + 66, f_97736_ + actionsY + CTRL_H + (PAD * 2 + 2));
	}

	// =========================================================================
	// Panels / Title / Tabs
	// =========================================================================
	// Normal MC inventory-style panel (light fill + dark outline + embossed edges)
	private void drawInventoryPanel(GuiGraphics g, int ax, int ay, int w, int h) {
		// fill
		fill(g, ax, ay, ax + w, ay + h, INV_BG);

		// outline
		fill(g, ax, ay, ax + w, ay + 1, INV_OUTLINE);
		fill(g, ax, ay + h - 1, ax + w, ay + h, INV_OUTLINE);
		fill(g, ax, ay, ax + 1, ay + h, INV_OUTLINE);
		fill(g, ax + w - 1, ay, ax + w, ay + h, INV_OUTLINE);

		// inner highlight (top-left) and inner shadow (bottom-right)
		fill(g, ax + 1, ay + 1, ax + w - 1, ay + 2, INV_HI);
		fill(g, ax + 1, ay + h - 2, ax + w - 1, ay + h - 1, INV_SH);
		fill(g, ax + 1, ay + 1, ax + 2, ay + h - 1, INV_HI);
		fill(g, ax + w - 2, ay + 1, ax + w - 1, ay + h - 1, INV_SH);
	}

	/**
	 * Flat header strip with a 1 px border on every side.
	 */
	private void drawSectionHeader(GuiGraphics g, int x, int y, int w, int h) {
		fill(g, x, y, x + w, y + h, HDR_BG);
		fill(g, x, y, x + w, y + 1, HDR_EDGE);
		fill(g, x, y + h - 1, x + w, y + h, HDR_EDGE);
		fill(g, x, y, x + 1, y + h, HDR_EDGE);
		fill(g, x + w - 1, y, x + w, y + h, HDR_EDGE);
	}

	private void drawTitleBadge(GuiGraphics g) {
		Component titleComp = Component.m_237115_("gui.jujutsu_craft_addon_revamped.skilllist.title");
		// When the translation key comes back unchanged, no translation exists and a literal title
		// is used instead.
		if (titleComp.getString().equals("gui.jujutsu_craft_addon_revamped.skilllist.title")) {
			titleComp = Component.m_237113_("JJC – Skill Preferences");
		}

		int titleXAbs = f_97735_ + 12;
		int titleYAbs = f_97736_ + 3;

		int tW = this.f_96547_.m_92852_(titleComp);

		int bx = titleXAbs - TITLE_PAD_X;
		int by = titleYAbs - TITLE_PAD_Y;
		int bw = tW + TITLE_PAD_X * 2;
		int bh = this.f_96547_.f_92710_ + TITLE_PAD_Y * 2;

		// The badge colour follows the player's CurseUser and CursedSpirit flags, the same as the
		// section label colour.
		int typeBg = resolveTypeBgColor();
		fill(g, bx, by, bx + bw, by + bh, typeBg);
		fill(g, bx, by, bx + bw, by + 1, TITLE_EDGE);
		fill(g, bx, by + bh - 1, bx + bw, by + bh, TITLE_EDGE);
		fill(g, bx, by, bx + 1, by + bh, TITLE_EDGE);
		fill(g, bx + bw - 1, by, bx + bw, by + bh, TITLE_EDGE);

		g.m_280614_(this.f_96547_, titleComp, titleXAbs + 1, titleYAbs + 1, TITLE_SHAD, false);
		g.m_280614_(this.f_96547_, titleComp, titleXAbs, titleYAbs, TITLE_TEXT, false);
	}

	/**
	 * Draws icons centred on the two sidebar tabs. Any exception is swallowed, so a failing lookup
	 * or texture just leaves the badge out for that frame.
	 */
	private void drawTabBadges(GuiGraphics g) {
		try {
			if (imagebutton_tab1 != null) {
				// The first tab's icon texture path is built from this name, lowercased; a null or
				// empty name draws nothing.
				String name = GetCharImageProcedure.execute(entity);
				if (name != null && !name.isEmpty()) {
					ResourceLocation rl = new ResourceLocation(MODID, "textures/screens/" + name.toLowerCase() + ".png");

					int bx = imagebutton_tab1.m_252754_();
					int by = imagebutton_tab1.m_252907_();
					int bw = imagebutton_tab1.m_5711_();
					int bh = imagebutton_tab1.m_93694_();

					int pad = 5;
					// For the 35 by 30 tab: 30 - 10 = 20, inside the 16..24 clamp, so the icon is
					// 20 px and offset (7, 5).
					int size = Math.min(bw, bh) - pad * 2;
					size = Math.max(16, Math.min(size, 24));
					int ix = bx + (bw - size) / 2;
					int iy = by + (bh - size) / 2;

					g.m_280163_(rl, ix, iy, 0, 0, size, size, size, size);
				}
			}

			if (imagebutton_tab11 != null) {
				int bx = imagebutton_tab11.m_252754_();
				int by = imagebutton_tab11.m_252907_();
				int bw = imagebutton_tab11.m_5711_();
				int bh = imagebutton_tab11.m_93694_();

				int pad = 5;
				int size = Math.min(bw, bh) - pad * 2;
				size = Math.max(16, Math.min(size, 24));
				int ix = bx + (bw - size) / 2;
				int iy = by + (bh - size) / 2;

				g.m_280163_(TAB_HANDSIGN, ix, iy, 0, 0, size, size, size, size);
			}
		} catch (Throwable ignored) {}
	}

	// =========================================================================
	// Helpers
	// =========================================================================
	private static boolean inside(double mx, double my, int x, int y, int w, int h) {
		// Half-open test: the right and bottom edges are outside, matching the fill rectangles.
		return mx >= x && mx < x + w && my >= y && my < y + h;
	}
	private static float clamp(float v, float a, float b) { return v < a ? a : (v > b ? b : v); }
	private static int clampInt(int v, int a, int b) { return v < a ? a : (v > b ? b : v); }
	private static void fill(GuiGraphics g, int x1, int y1, int x2, int y2, int argb) { g.m_280509_(x1, y1, x2, y2, argb); }

	/**
	 * Moves toward the target by at most delta and never overshoots it.
	 */
	private static float approach(float current, float target, float delta) {
		if (current < target) { current += delta; if (current > target) current = target; }
		else if (current > target) { current -= delta; if (current < target) current = target; }
		return current;
	}
	/**
	 * Rounds so the width lands on whole pixels: at t = 0.5 between 12 and 75, 12 + round(31.5) =
	 * 44.
	 */
	private static int lerpInt(int a, int b, float t) { return a + Math.round((b - a) * t); }

	// Vertical scrollbar (bolder)
	private void drawVScrollbar(GuiGraphics g, int xLeft, int yTop, int viewportH, float scroll, int contentH) {
		final int trackW = VSB_W;

		fill(g, xLeft, yTop, xLeft + trackW, yTop + viewportH, SB_TRACK);
		fill(g, xLeft, yTop, xLeft + 1, yTop + viewportH, SB_TRACK_EDGE);
		fill(g, xLeft + trackW - 1, yTop, xLeft + trackW, yTop + viewportH, SB_TRACK_EDGE);

		// With nothing to scroll only the empty track is drawn.
		int max = Math.max(0, contentH - viewportH);
		if (max <= 0) return;

		int thumbH = calcThumbLen(viewportH, contentH);
		int track = viewportH - thumbH;
		// Thumb offset is scroll divided by the scroll range, scaled to the free track length.
		int thumbY = yTop + Math.round(track <= 0 ? 0 : (scroll / max) * track);

		fill(g, xLeft + 1, thumbY, xLeft + trackW - 1, thumbY + thumbH, SB_THUMB);
		fill(g, xLeft + 1, thumbY, xLeft + trackW - 1, thumbY + 1, SB_THUMB_HI);
		fill(g, xLeft + 1, thumbY + thumbH - 1, xLeft + trackW - 1, thumbY + thumbH, SB_THUMB_SH);
		fill(g, xLeft + 1, thumbY, xLeft + 2, thumbY + thumbH, SB_THUMB_EDGE);
		fill(g, xLeft + trackW - 2, thumbY, xLeft + trackW - 1, thumbY + thumbH, SB_THUMB_EDGE);

		// Three 1 px grip lines, 3 px apart, centred on the thumb.
		int gx = xLeft + trackW / 2 - 2;
		int gy = thumbY + thumbH / 2 - 3;
		for (int i = 0; i < 3; i++) fill(g, gx, gy + i * 3, gx + 4, gy + i * 3 + 1, SB_GRIP);
	}

	// Horizontal scrollbar (bolder)
	private void drawHScrollbar(GuiGraphics g, int xLeft, int yTop, int viewportW, float scroll, int contentW) {
		final int trackH = HSB_H;

		fill(g, xLeft, yTop, xLeft + viewportW, yTop + trackH, SB_TRACK);
		fill(g, xLeft, yTop, xLeft + viewportW, yTop + 1, SB_TRACK_EDGE);

		int max = Math.max(0, contentW - viewportW);
		if (max <= 0) return;

		int thumbW = calcThumbLen(viewportW, contentW);
		int track = viewportW - thumbW;
		int thumbX = xLeft + Math.round(track <= 0 ? 0 : (scroll / max) * track);

		fill(g, thumbX, yTop + 1, thumbX + thumbW, yTop + trackH - 1, SB_THUMB);
		fill(g, thumbX, yTop + 1, thumbX + thumbW, yTop + 2, SB_THUMB_HI);
		fill(g, thumbX, yTop + trackH - 2, thumbX + thumbW, yTop + trackH - 1, SB_THUMB_SH);
		fill(g, thumbX, yTop + 1, thumbX + 1, yTop + trackH - 1, SB_THUMB_EDGE);
		fill(g, thumbX + thumbW - 1, yTop + 1, thumbX + thumbW, yTop + trackH - 1, SB_THUMB_EDGE);

		int gx = thumbX + thumbW / 2 - 3;
		int gy = yTop + trackH / 2 - 2;
		for (int i = 0; i < 3; i++) fill(g, gx + i * 3, gy, gx + i * 3 + 1, gy + 4, SB_GRIP);
	}

	/**
	 * Thumb length is viewport² divided by content, floored at 16 and capped at the viewport. For
	 * example, 62 and 200 give round(19.22) = 19.
	 */
	private static int calcThumbLen(int viewport, int content) {
		int minThumb = 16;
		int len = Math.max(minThumb, Math.round((float) (viewport * viewport) / Math.max(viewport, content)));
		return Math.min(viewport, len);
	}

	/**
	 * Returns 0 when content fits; trackRange is at least 1 so the division never fails.
	 */
	private float dragV(int viewportH, int mouseYAbs, int startMouseYAbs, float startScroll, int contentH) {
		int max = Math.max(0, contentH - viewportH);
		if (max <= 0) return 0;
		int thumbH = calcThumbLen(viewportH, contentH);
		int trackRange = Math.max(1, viewportH - thumbH);
		float dy = (mouseYAbs - startMouseYAbs);
		float delta = dy * ((float) max / (float) trackRange);
		return clamp(startScroll + delta, 0, max);
	}

	private float dragH(int viewportW, int mouseXAbs, int startMouseXAbs, float startScroll, int contentW) {
		int max = Math.max(0, contentW - viewportW);
		if (max <= 0) return 0;
		int thumbW = calcThumbLen(viewportW, contentW);
		int trackRange = Math.max(1, viewportW - thumbW);
		float dx = (mouseXAbs - startMouseXAbs);
		float delta = dx * ((float) max / (float) trackRange);
		return clamp(startScroll + delta, 0, max);
	}

	/**
	 * Hit area matches the drawn thumb, inset 1 px on each side of the bar.
	 */
	private boolean clickVThumb(double mx, double my, int barLeftAbs, int barTopAbs, int viewportH, float scroll, int contentH) {
		int max = Math.max(0, contentH - viewportH);
		if (max <= 0) return false;
		int thumbH = calcThumbLen(viewportH, contentH);
		int track = viewportH - thumbH;
		int thumbY = barTopAbs + Math.round(track <= 0 ? 0 : (scroll / max) * track);
		return inside(mx, my, barLeftAbs + 1, thumbY, VSB_W - 2, thumbH);
	}

	private boolean clickHThumb(double mx, double my, int barLeftAbs, int barTopAbs, int viewportW, float scroll, int contentW) {
		int max = Math.max(0, contentW - viewportW);
		if (max <= 0) return false;
		int thumbW = calcThumbLen(viewportW, contentW);
		int track = viewportW - thumbW;
		int thumbX = barLeftAbs + Math.round(track <= 0 ? 0 : (scroll / max) * track);
		return inside(mx, my, thumbX, barTopAbs + 1, thumbW, HSB_H - 2);
	}

	// =========================================================================
	// Row controls
	// =========================================================================
	private boolean clickRowControls(double mx, double my) {
		// Repeats the drawing pass's row geometry in absolute coordinates so clicks line up with
		// the controls drawn last frame.
		final int vL = listX + PAD, vT = listY + PAD + SEC_HDR_H + 1;
		final int vW = Math.max(1, listW - PAD * 2 - VSB_W);
		final int vH = Math.max(1, listH - PAD * 2 - HSB_H - SEC_HDR_H - 1);
		final int absL = f_97735_ + vL, absT = f_97736_ + vT;

		// Clicks outside the list viewport are never row clicks, even over a row's tab that is
		// clipped away.
		if (!inside(mx, my, absL, absT, vW, vH)) return false;

		int y = vT + 2 - Math.round(vScrollList);
		int rowIndex = 0;
		for (Row r : rows) {
			int rowTop = y + rowIndex * ROW_H;
			int absRowY = f_97736_ + rowTop;
			// Uses the same culling as drawing, so rows hidden by scroll cannot be clicked.
			if (absRowY <= absT - ROW_H || absRowY >= absT + vH) { rowIndex++; continue; }
			if (r.sourceSlot <= 2) { rowIndex++; continue; }
			if (r.locked) { rowIndex++; continue; }

			int centerY = absRowY + PAD - 1;

			float curAnim = clamp(tabAnim[r.sourceSlot], 0f, 1f);
			int tabW = lerpInt(TAB_COLLAPSED_W, TAB_EXPANDED_W, curAnim);
			int tabXAbs = f_97735_ + (vL + vW - tabW);
			// The tab's clickable width comes from its current animation, so a collapsed tab has
			// no controls to hit.
			if (!inside(mx, my, tabXAbs, absRowY, tabW, ROW_H)) { rowIndex++; continue; }

			int cx = tabXAbs + TAB_PAD;
			if ((tabW - TAB_PAD * 2) >= TOG_W && curAnim > 0.15f) {
				if (inside(mx, my, cx, centerY - 1, TOG_W, CTRL_H)) {
					// Flips the stored flag between 0 and 1 in the array that matches the row
					// type.
					if (r.vanilla) vdis01[r.sourceSlot] = (vdis01[r.sourceSlot] == 0 ? 1 : 0);
					else dis01[r.sourceSlot] = (dis01[r.sourceSlot] == 0 ? 1 : 0);
					return true;
				}
				cx += TOG_W + GAP_SM;
			}

			// only allow clicking +/- for slots 3..18 and NOT vanilla-with-custom-override
			boolean handleSlotHere = (r.sourceSlot >= MIN_SLOT_IDX && r.sourceSlot <= MAX_SLOT_IDX)
					&& !(r.vanilla && hasCustom[r.sourceSlot]);

			if (handleSlotHere && (tabW - (cx - tabXAbs)) >= SLOT_BLOCK_W && curAnim > 0.35f) {
				int slotMinusX = cx;
				int slotValX   = slotMinusX + MINUS_W + GAP_XS;
				int slotPlusX  = slotValX + VAL_W + GAP_XS;

				if (inside(mx, my, slotMinusX, centerY - 1, MINUS_W, CTRL_H)) {
					int cur = clampInt(remap[r.sourceSlot], MIN_SLOT_IDX, MAX_SLOT_IDX);
					// At the lowest target the value stays put; the swap then leaves the map
					// unchanged.
					if (cur > MIN_SLOT_IDX) cur--;
					// Goes through the swap so the target list stays one-to-one.
					setRemapUniqueSwap(r.sourceSlot, cur);
					return true;
				}
				if (inside(mx, my, slotPlusX, centerY - 1, PLUS_W, CTRL_H)) {
					int cur = clampInt(remap[r.sourceSlot], MIN_SLOT_IDX, MAX_SLOT_IDX);
					if (cur < MAX_SLOT_IDX) cur++;
					setRemapUniqueSwap(r.sourceSlot, cur);
					return true;
				}
			}

			// Reached when the click hit this row's tab but none of its controls; the scan then
			// moves on to later rows.
			rowIndex++;
		}
		return false;
	}

	// =========================================================================
	// Small UI bits
	// =========================================================================
	private int resolveStatColor() {
		// CurseUser takes precedence over CursedSpirit; with neither flag set the third colour is
		// used.
		boolean isCurseUser = getFlag("CurseUser", false);
		boolean isCursedSpirit = getFlag("CursedSpirit", false);
		if (isCurseUser) return 0xFF8B0000;
		if (isCursedSpirit) return 0xFF8E44AD;
		return 0xFF2E86C1;
	}
	private int resolveTypeBgColor() {
		boolean isCurseUser = getFlag("CurseUser", false);
		boolean isCursedSpirit = getFlag("CursedSpirit", false);
		if (isCurseUser) return 0xFF8B0000;
		if (isCursedSpirit) return 0xFF8E44AD;
		return 0xFF2E86C1;
	}
	/**
	 * Reads a boolean from the player's persistent data. A null player or any exception returns
	 * def.
	 */
	private boolean getFlag(String key, boolean def) {
		if (entity == null) return def;
		CompoundTag tag = entity.getPersistentData();
		try { return tag.m_128471_(key); } catch (Throwable t) { return def; }
	}

	/**
	 * Shows ON or OFF centred in the chip, drawn twice with a 1 px shadow offset.
	 */
	private void drawToggleChip(GuiGraphics g, int x, int y, int w, int h, boolean on) {
		int bg = on ? 0xFF2F8F46 : 0xFF8F2F2F;
		fill(g, x, y, x + w, y + h, bg);
		fill(g, x, y, x + w, y + 1, BTN_EDGE);
		fill(g, x, y + h - 1, x + w, y + h, BTN_EDGE);
		fill(g, x, y, x + 1, y + h, BTN_EDGE);
		fill(g, x + w - 1, y, x + w, y + h, BTN_EDGE);

		String label = on ? "ON" : "OFF";
		int tw = this.f_96547_.m_92895_(label);
		int tx = x + (w - tw) / 2;
		int ty = y + (h - this.f_96547_.f_92710_) / 2 + 1;

		g.m_280056_(this.f_96547_, label, tx + 1, ty + 1, 0x66000000, false);
		g.m_280056_(this.f_96547_, label, tx, ty, 0xFFFFFFFF, false);
	}

	private void drawMiniBtn(GuiGraphics g, int x, int y, int w, int h, String t, int textColor) {
		fill(g, x, y, x + w, y + h, BTN_BG);
		fill(g, x, y, x + w, y + 1, BTN_EDGE);
		fill(g, x, y + h - 1, x + w, y + h, BTN_EDGE);
		fill(g, x, y, x + 1, y + h, BTN_EDGE);
		fill(g, x + w - 1, y, x + w, y + h, BTN_EDGE);
		int tw = this.f_96547_.m_92895_(t);
		int tx = x + (w - tw) / 2;
		int ty = y + (h - this.f_96547_.f_92710_) / 2 + 1;
		g.m_280056_(this.f_96547_, t, tx + 1, ty + 1, 0x66000000, false);
		g.m_280056_(this.f_96547_, t, tx, ty, textColor, false);
	}

	private void drawValueChip(GuiGraphics g, int x, int y, int w, int h, String t, int textColor) {
		fill(g, x, y, x + w, y + h, VALUE_BG);
		fill(g, x, y, x + w, y + 1, BTN_EDGE);
		fill(g, x, y + h - 1, x + w, y + h, BTN_EDGE);
		fill(g, x, y, x + 1, y + h, BTN_EDGE);
		fill(g, x + w - 1, y, x + w, y + h, BTN_EDGE);
		int tw = this.f_96547_.m_92895_(t);
		int tx = x + (w - tw) / 2;
		int ty = y + (h - this.f_96547_.f_92710_) / 2 + 1;
		g.m_280056_(this.f_96547_, t, tx + 1, ty + 1, 0x66000000, false);
		g.m_280056_(this.f_96547_, t, tx, ty, textColor, false);
	}

	/**
	 * LOCKED chip
	 */
	private void drawLockChip(GuiGraphics g, int x, int y, int w, int h, String t) {
		int bg = 0xFF444444;
		int ed = 0xFF1C1C1C;

		fill(g, x, y, x + w, y + h, bg);
		fill(g, x, y, x + w, y + 1, ed);
		fill(g, x, y + h - 1, x + w, y + h, ed);
		fill(g, x, y, x + 1, y + h, ed);
		fill(g, x + w - 1, y, x + w, y + h, ed);

		int tw = this.f_96547_.m_92895_(t);
		int tx = x + (w - tw) / 2;
		int ty = y + (h - this.f_96547_.f_92710_) / 2 + 1;

		// Only the box is drawn when the label is empty.
		if (!t.isEmpty()) {
			g.m_280056_(this.f_96547_, t, tx + 1, ty + 1, 0x66000000, false);
			g.m_280056_(this.f_96547_, t, tx, ty, 0xFFE6E6E6, false);
		}
	}

	// Hard sanitize remap (unique within 3..18)
	private void resolveRemapConflictsInPlace(int[] map) {
		// Sources are scanned in order 3..18. Each claims its clamped target, or the nearest
		// unused one when the target is taken, with ties going to the lower value. For example,
		// remap[3]=5 and remap[4]=5 leave slot 3 at 5 and move slot 4 to 4. Since there are 16
		// sources and 16 targets, a free value is always found.
		boolean[] used = new boolean[RING];
		Arrays.fill(used, false);

		for (int s = 0; s < RING; s++) {
			int t = map[s];
			if (s < MIN_SLOT_IDX || s > MAX_SLOT_IDX) continue;

			if (t < MIN_SLOT_IDX || t > MAX_SLOT_IDX) {
				map[s] = clampInt(t, MIN_SLOT_IDX, MAX_SLOT_IDX);
				t = map[s];
			}

			if (!used[t]) {
				used[t] = true;
			} else {
				int best = -1;
				int bestDist = 999;

				for (int v = MIN_SLOT_IDX; v <= MAX_SLOT_IDX; v++) {
					if (used[v]) continue;
					int d = Math.abs(v - t);
					if (d < bestDist) {
						bestDist = d;
						best = v;
					}
				}

				if (best != -1) {
					map[s] = best;
					used[best] = true;
				}
			}
		}
	}

	/**
	 * Returns the first source in 3..18 already mapped to target, or -1.
	 */
	private int findSourceForVisible(int target) {
		for (int s = MIN_SLOT_IDX; s <= MAX_SLOT_IDX; s++) {
			if (remap[s] == target) return s;
		}
		return -1;
	}

	/**
	 * Moves source to target and gives the displaced source the old value. For example, with
	 * remap[5]=5 and remap[6]=6, setting 5 to 6 leaves remap[5]=6 and remap[6]=5.
	 */
	private void setRemapUniqueSwap(int source, int target) {
		target = clampInt(target, MIN_SLOT_IDX, MAX_SLOT_IDX);
		// Sources outside 3..18 are reset to identity and never take part in remapping.
		if (source < MIN_SLOT_IDX || source > MAX_SLOT_IDX) {
			remap[source] = source;
			return;
		}

		int other = findSourceForVisible(target);
		// Swapping instead of overwriting keeps every target in 3..18 used exactly once.
		if (other >= MIN_SLOT_IDX && other <= MAX_SLOT_IDX && other != source) {
			int tmp = remap[source];
			remap[source] = target;
			remap[other]  = clampInt(tmp, MIN_SLOT_IDX, MAX_SLOT_IDX);
		} else {
			remap[source] = target;
		}
	}

	/**
	 * Picks the domain icon for slot 20, then passive, physical or magic from the custom def or
	 * the dynamically chosen base def; a base slot with no catalog entry gets the default icon.
	 */
	private ResourceLocation resolveIconForRow(Row r) {
		// domain keeps its icon
		if (r.sourceSlot == DOMAIN_SLOT) return ICON_DOMAIN;

		// custom skills
		if (!r.vanilla) {
			return r.passive ? ICON_PASSIVE : (r.physical ? ICON_PUNCH : ICON_MAGIC);
		}

		// vanilla/base skills (respect dynamic override)
		BaseSkillCatalog.BaseSkillDef base = BaseSkillCatalog.get(tech, r.sourceSlot);
		if (base == null) return ICON_DEFAULT;

		// The override is resolved on every call, so the icon follows the player's current state.
		BaseSkillCatalog.BaseSkillDef chosen =
				BaseSkillDynamic.dynamicOverride(world, entity, tech, r.sourceSlot, base);

		boolean passive = (chosen != null) ? chosen.passive() : false;
		boolean physical = (chosen != null) ? chosen.physical() : false;

		return passive ? ICON_PASSIVE : (physical ? ICON_PUNCH : ICON_MAGIC);
	}

	private String labelForRowLive(Row r) {
		String label;

		if (!r.vanilla) {
			label = (r.name != null) ? r.name : "<?>";
		} else {
			// tech 18, slot 12 shows the current spirit label
			if (tech == 18 && r.sourceSlot == 12) {
				// For technique 18, slot 12's label comes from GetoHooks instead of the catalog.
				label = GetoHooks.currentSpiritLabel(entity);
			} else {
				BaseSkillCatalog.BaseSkillDef base = BaseSkillCatalog.get(tech, r.sourceSlot);
				if (base == null) {
					label = "<missing>";
				} else {
					BaseSkillCatalog.BaseSkillDef ov =
							BaseSkillDynamic.dynamicOverride(world, entity, tech, r.sourceSlot, base);

					String key = (ov != null) ? ov.translationKey() : base.translationKey();
					label = Component.m_237115_(key).getString();
				}
			}
		}

		// Null or empty labels show as "<missing>", so width measuring and drawing always get
		// text.
		if (label == null || label.isEmpty()) label = "<missing>";

		// Optional lock tag (only if ExtraSkillsConfig says so)
		if (r.locked && ExtraSkillsConfig.SHOW_LOCKED_IN_LIST) {
			String marker = " [LOCKED]";
			// The startsWith check stops the tag from being added again to a label that already
			// starts with it.
			if (marker != null && !marker.isEmpty() && !label.startsWith(marker)) {
				label = marker + label;
			}
		}

		return label;
	}

	/**
	 * Widest tab across all rows with tabs, rows scrolled out of view included; the mouse handlers
	 * use this, while drawing tracks only the rows it drew.
	 */
	private int computeMaxTabW() {
		int maxTabW = 0;
		for (Row r : rows) {
			if (r.sourceSlot <= 2) continue;
			int tabW = lerpInt(TAB_COLLAPSED_W, TAB_EXPANDED_W, clamp(tabAnim[r.sourceSlot], 0f, 1f));
			if (tabW > maxTabW) maxTabW = tabW;
		}
		return maxTabW;
	}

	/**
	 * The name column starts 22 px into the viewport and keeps 3 px before the tab: 152 - 12 - 3 -
	 * 22 = 115 when collapsed, 52 when a tab is fully open. The result is never below 1.
	 */
	private int nameViewportWidth(int vW, int maxTabW) {
		final int textLeftBase = listX + PAD + PAD + 2 + ICON_S + ICON_GAP;
		return Math.max(1, vW - maxTabW - 3 - (textLeftBase - (listX + PAD)));
	}

	/**
	 * Measures every row's live label on each call, so the width follows dynamic names and lock
	 * tags.
	 */
	private int computeMaxTextWLive() {
		int max = 0;
		for (Row r : rows) {
			int w = this.f_96547_.m_92895_(labelForRowLive(r));
			if (w > max) max = w;
		}
		return max;
	}
}
