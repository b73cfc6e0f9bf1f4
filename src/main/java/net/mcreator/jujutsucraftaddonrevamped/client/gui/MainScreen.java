/*
 * Draws a container screen for the player's character. It shows a 176x166 background, a preview of
 * an entity, an info panel with four text lines and a settings panel with three rows, each row
 * having a left/right arrow pair, plus two tabs on the left side. Before every frame, scroll,
 * click and drag, updateContentAndMetrics pulls the strings from the procedures and measures them,
 * then computeMetricsForPanel works out each panel's viewport, scrollbar visibility and scroll
 * limits; anchorTabs and anchorSettingArrows reposition the buttons from those results. The two
 * panels keep separate scroll offsets and drag flags, but share the drag-start mouse coordinates.
 * Every button sends a MainButtonMessage with a numeric id and the stored x, y, z to the server
 * and also runs the same handler on the client.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

import net.mcreator.jujutsucraftaddonrevamped.JujutsuCraftAddonRevampedMod;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.mcreator.jujutsucraftaddonrevamped.network.MainButtonMessage;
import net.mcreator.jujutsucraftaddonrevamped.procedures.GetCharImageProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.GetCharacterIDProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.GetFameProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.GetLvlProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.GetMasteryProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.ReturnEntityProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.ReturnMarkLogicProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.ReturnSkinChangeLogicProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.ReturnSprintLogicProcedure;
import net.mcreator.jujutsucraftaddonrevamped.world.inventory.MainMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MainScreen extends AbstractContainerScreen<MainMenu> {
	/**
	 * Static map shared by all instances of this screen; only the two tab buttons are stored in
	 * it, under "button:" keys.
	 */
	private final static HashMap<String, Object> guistate = new HashMap<>();
	private final Level world;
	/**
	 * Menu position copied from the container; every MainButtonMessage carries it unchanged.
	 */
	private final int x, y, z;
	private final Player entity;

	/**
	 * Namespace for every texture this screen loads, including the badge texture built from a
	 * procedure's string.
	 */
	private static final String MODID = "jujutsu_craft_addon_revamped";
	private static final ResourceLocation TAB_TEX = new ResourceLocation(MODID, "textures/screens/atlas/imagebutton_tab1.png");

	ImageButton imagebutton_tab1;
	ImageButton imagebutton_tab2;

	ImageButton imagebutton_arrow_right1, imagebutton_arrow_left1;
	ImageButton imagebutton_arrow_left11, imagebutton_arrow_right11;
	ImageButton imagebutton_arrow_left12, imagebutton_arrow_right12;

	/**
	 * Written into f_97726_ and f_97727_ by the constructor; the panel layout in m_7856_ is
	 * measured against these same values.
	 */
	private final int imgW = 176, imgH = 166;

	/**
	 * Local rectangle where the preview background texture is drawn behind the entity model.
	 */
	private static final int PRE_X = 11, PRE_Y = 15, PRE_W = 45, PRE_H = 60;

	private static final int INV_BG = 0xFF8D8D8D, INV_OUTLINE = 0xFF2B2B2B, INV_HI = 0xFFBFBFBF, INV_SH = 0xFF595959;
	private static final int SEC_HDR_H = 14, HDR_BG = 0xFF767676;

	private static final int TITLE_PAD_X = 4, TITLE_PAD_Y = 2, TITLE_EDGE = 0xFF1E1E1E, TITLE_TEXT = 0xFFFFFFFF, TITLE_SHAD = 0x80000000;

	private static final int VSB_W = 8, HSB_H = 8, SB_TRACK = 0xFF5C5C5C, SB_TRACK_EDGE = 0xFF303030, SB_THUMB = 0xFFEAEAEA,
			SB_THUMB_EDGE = 0xFF2F2F2F, SB_THUMB_HI = 0xFFFFFFFF, SB_THUMB_SH = 0xFF7A7A7A, SB_GRIP = 0xFF9E9E9E;

	private static final int COLOR_BLACK = 0xFF000000;

	/**
	 * Shared spacing: PAD insets panels and viewports, OPT_GAP_Y separates settings rows, and
	 * CONTENT_PAD_Y offsets text inside a viewport on both axes.
	 */
	private static final int PAD = 4, GAP = 8, OPT_GAP_Y = 8, CONTENT_PAD_Y = 2;
	private static final int ARROW_SIZE = 19, ARROW_GAP_X = 5, ARROW_RIGHT_PAD = 10;
	private static final int SB_GAP = 1;
	private static final int SET_SEP = 0xFF3B3B3B;

	/**
	 * Panel rectangles in coordinates local to the f_97735_/f_97736_ origin; set once in m_7856_
	 * and only read afterwards.
	 */
	private int infoX, infoY, infoW, infoH;
	private int settingsX, settingsY, settingsW, settingsH;

	/**
	 * Scroll offsets in pixels; they are floats so dragging can move by fractions, and
	 * computeMetricsForPanel keeps them inside 0..max or resets them to 0.
	 */
	private float vScrollInfo = 0, hScrollInfo = 0;
	private int contentHInfo = 0, contentWInfo = 0;
	private boolean draggingVInfo = false, draggingHInfo = false;

	private float vScrollSet = 0, hScrollSet = 0;
	private int contentHSet = 0, contentWSet = 0;
	private boolean draggingVSet = false, draggingHSet = false;

	/**
	 * One set of drag-start mouse coordinates serves all four scrollbars; m_6375_ returns as soon
	 * as it starts one drag, so only one scrollbar at a time begins dragging from a click.
	 */
	private int dragStartMouseY = 0, dragStartMouseX = 0;
	private float dragStartVInfo = 0, dragStartHInfo = 0, dragStartVSet = 0, dragStartHSet = 0;

	private String infoLine1 = "", infoLine2 = "", infoLine3 = "", infoLine4 = "";
	private String setLine1 = "", setLine2 = "", setLine3 = "";

	/**
	 * Derived viewport metrics in local coordinates, rewritten by computeMetricsForPanel on every
	 * refresh; the V bar's x and the H bar's y sit one SB_GAP past the viewport.
	 */
	private int infoViewX, infoViewY, infoViewW, infoViewH, infoMaxV, infoMaxH, infoVBarX, infoHBarY;
	private boolean infoShowV, infoShowH;

	private int setViewX, setViewY, setViewW, setViewH, setMaxV, setMaxH, setVBarX, setHBarY;
	private boolean setShowV, setShowH;

	// Image button that is clipped to the settings viewport and ignores clicks outside it
	private class ClippedSettingsImageButton extends ImageButton {
		/**
		 * Arrow button whose drawing and clicks are limited to the settings viewport, so arrows in
		 * rows scrolled partly out of view are cut at the viewport edge.
		 */
		public ClippedSettingsImageButton(int x, int y, int w, int h, int u, int v, int hoverOffset, ResourceLocation tex, int texW, int texH,
				Button.OnPress onPress) {
			super(x, y, w, h, u, v, hoverOffset, tex, texW, texH, onPress);
		}

		/**
		 * Clip edges are absolute: the screen origin plus the current settings viewport. They are
		 * read fresh on each call, so they follow relayouts.
		 */
		private int clipL() {
			return MainScreen.this.f_97735_ + setViewX;
		}

		private int clipT() {
			return MainScreen.this.f_97736_ + setViewY;
		}

		private int clipR() {
			return clipL() + setViewW;
		}

		private int clipB() {
			return clipT() + setViewH;
		}

		@Override
		public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
			// Before the first metrics pass the viewport size is still zero, and the button draws
			// without a clip rather than being clipped to nothing.
			if (setViewW <= 0 || setViewH <= 0) {
				super.m_87963_(g, mouseX, mouseY, partialTicks);
				return;
			}
			// The same m_280588_/m_280618_ pair used around the panel text brackets the normal
			// draw, so the clip ends before anything else is drawn.
			g.m_280588_(clipL(), clipT(), clipR(), clipB());
			super.m_87963_(g, mouseX, mouseY, partialTicks);
			g.m_280618_();
		}

		@Override
		public boolean m_6375_(double mx, double my, int button) {
			// A click outside the viewport returns false without reaching the button, so an arrow
			// hidden under the header or border cannot be pressed; with no viewport yet, clicks
			// pass through normally.
			if (setViewW > 0 && setViewH > 0) {
				int l = clipL(), t = clipT(), r = clipR(), b = clipB();
				if (!(mx >= l && mx < r && my >= t && my < b)) {
					return false;
				}
			}
			return super.m_6375_(mx, my, button);
		}
	}

	/**
	 * Copies world, position and player from the menu and fixes the screen size before init runs.
	 */
	public MainScreen(MainMenu container, Inventory inventory, Component text) {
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
	 * Lays out the panels in local coordinates, then creates the buttons at 0,0 and places them at
	 * the end. Worked values: infoX 62, infoY 12, infoW 176-4-62 = 110; the right column ends at
	 * 161-64-8 = 89, so infoH = 77; settings is x 4, width 168, height 64, y 161-64 = 97.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();

		int bgBottomLocal = 165;
		int rightColLeftLocal = 62;
		int rightColTopLocal = PRE_Y - 3;

		int settingsDesiredH = 64;
		infoX = rightColLeftLocal;
		infoY = rightColTopLocal;
		infoW = (imgW - PAD) - rightColLeftLocal;

		int rightColBottomLocal = (bgBottomLocal - PAD) - settingsDesiredH - OPT_GAP_Y;
		// Math.max keeps the info panel at least 1 px tall, so later arithmetic on infoH never
		// sees zero or a negative height.
		infoH = Math.max(1, rightColBottomLocal - rightColTopLocal);

		settingsX = PAD;
		settingsW = imgW - PAD - PAD;
		settingsH = settingsDesiredH;
		settingsY = (bgBottomLocal - PAD) - settingsH;

		// Tab atlas is 35x60 with a vertical hover offset of 30, so the lower half of the texture
		// is shown on hover; this tab sends id 4 and the second sends id 3.
		imagebutton_tab1 = new ImageButton(0, 0, 35, 30, 0, 0, 30, TAB_TEX, 35, 60, e -> {
			if (true) {
				JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendToServer(new MainButtonMessage(4, x, y, z));
				MainButtonMessage.handleButtonAction(entity, 4, x, y, z);
			}
		});
		guistate.put("button:imagebutton_tab1", imagebutton_tab1);
		this.m_142416_(imagebutton_tab1);

		imagebutton_tab2 = new ImageButton(0, 0, 35, 30, 0, 0, 30, TAB_TEX, 35, 60, e -> {
			if (true) {
				JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendToServer(new MainButtonMessage(3, x, y, z));
				MainButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		guistate.put("button:imagebutton_tab2", imagebutton_tab2);
		this.m_142416_(imagebutton_tab2);

		// Arrow buttons use a 19x38 atlas with the hover image 19 px lower; ids 1 and 2 belong to
		// the first row, 5 and 6 to the second, 7 and 8 to the third.
		imagebutton_arrow_right1 = new ClippedSettingsImageButton(0, 0, 19, 19, 0, 0, 19,
				new ResourceLocation(MODID, "textures/screens/atlas/imagebutton_arrow_right1.png"), 19, 38, e -> {
					if (true) {
						JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendToServer(new MainButtonMessage(1, x, y, z));
						MainButtonMessage.handleButtonAction(entity, 1, x, y, z);
					}
				});
		this.m_142416_(imagebutton_arrow_right1);

		imagebutton_arrow_left1 = new ClippedSettingsImageButton(0, 0, 19, 19, 0, 0, 19,
				new ResourceLocation(MODID, "textures/screens/atlas/imagebutton_arrow_left1.png"), 19, 38, e -> {
					if (true) {
						JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendToServer(new MainButtonMessage(2, x, y, z));
						MainButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}
				});
		this.m_142416_(imagebutton_arrow_left1);

		imagebutton_arrow_right11 = new ClippedSettingsImageButton(0, 0, 19, 19, 0, 0, 19,
				new ResourceLocation(MODID, "textures/screens/atlas/imagebutton_arrow_right11.png"), 19, 38, e -> {
					if (true) {
						JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendToServer(new MainButtonMessage(5, x, y, z));
						MainButtonMessage.handleButtonAction(entity, 5, x, y, z);
					}
				});
		this.m_142416_(imagebutton_arrow_right11);

		imagebutton_arrow_left11 = new ClippedSettingsImageButton(0, 0, 19, 19, 0, 0, 19,
				new ResourceLocation(MODID, "textures/screens/atlas/imagebutton_arrow_left11.png"), 19, 38, e -> {
					if (true) {
						JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendToServer(new MainButtonMessage(6, x, y, z));
						MainButtonMessage.handleButtonAction(entity, 6, x, y, z);
					}
				});
		this.m_142416_(imagebutton_arrow_left11);

		imagebutton_arrow_right12 = new ClippedSettingsImageButton(0, 0, 19, 19, 0, 0, 19,
				new ResourceLocation(MODID, "textures/screens/atlas/imagebutton_arrow_right12.png"), 19, 38, e -> {
					if (true) {
						JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendToServer(new MainButtonMessage(7, x, y, z));
						MainButtonMessage.handleButtonAction(entity, 7, x, y, z);
					}
				});
		this.m_142416_(imagebutton_arrow_right12);

		imagebutton_arrow_left12 = new ClippedSettingsImageButton(0, 0, 19, 19, 0, 0, 19,
				new ResourceLocation(MODID, "textures/screens/atlas/imagebutton_arrow_left12.png"), 19, 38, e -> {
					if (true) {
						JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendToServer(new MainButtonMessage(8, x, y, z));
						MainButtonMessage.handleButtonAction(entity, 8, x, y, z);
					}
				});
		this.m_142416_(imagebutton_arrow_left12);

		// Order matters: updateContentAndMetrics fills setView*, which anchorSettingArrows reads,
		// and anchorTabs depends on the origin that super.m_7856_ has already set.
		updateContentAndMetrics();
		anchorTabs();
		anchorSettingArrows();
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		updateContentAndMetrics();
		anchorTabs();
		anchorSettingArrows();

		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		RenderSystem.enableBlend();
		drawTabBadge(guiGraphics);
		drawTab2Badge(guiGraphics);
		RenderSystem.disableBlend();

		// Only a LivingEntity gets a preview. It is drawn at local (34,71) with scale 28, and its
		// turn angles are atan of the mouse offset divided by 40; a mouse 40 px left of x 34 gives
		// atan(1), about 0.785 rad.
		if (ReturnEntityProcedure.execute(entity) instanceof LivingEntity pEntityLiving) {
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ + 34, this.f_97736_ + 71,
					28, (float) Math.atan((this.f_97735_ + 34 - mouseX) / 40.0),
					(float) Math.atan((this.f_97736_ + 22 - mouseY) / 40.0), pEntityLiving);
		}

		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		guiGraphics.m_280163_(new ResourceLocation(MODID, "textures/screens/main.png"), this.f_97735_ + 0, this.f_97736_ + -1, 0, 0, 176, 166, 176, 166);

		guiGraphics.m_280163_(new ResourceLocation(MODID, "textures/screens/preview_backround.png"), this.f_97735_ + PRE_X, this.f_97736_ + PRE_Y, 0, 0,
				PRE_W, PRE_H, PRE_W, PRE_H);

		int infoAbsX = f_97735_ + infoX, infoAbsY = f_97736_ + infoY;
		int setAbsX = f_97735_ + settingsX, setAbsY = f_97736_ + settingsY;

		drawInventoryPanel(guiGraphics, infoAbsX, infoAbsY, infoW, infoH);
		drawInventoryPanel(guiGraphics, setAbsX, setAbsY, settingsW, settingsH);

		drawSectionHeader(guiGraphics, infoAbsX + 1, infoAbsY + 1, infoW - 2, SEC_HDR_H);
		drawSectionHeader(guiGraphics, setAbsX + 1, setAbsY + 1, settingsW - 2, SEC_HDR_H);

		RenderSystem.disableBlend();
	}

	@Override
	protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
		{
			Component titleComp = Component.m_237115_("gui.jujutsu_craft_addon_revamped.main.label_jjc_menu");
			// The title box is the text width plus 2*TITLE_PAD_X wide and the font height plus
			// 2*TITLE_PAD_Y tall; with a 9 px font that is 13 px, starting at local (8,1).
			int titleX = 12, titleY = 3;

			int tW = this.f_96547_.m_92852_(titleComp);
			int bx = titleX - TITLE_PAD_X;
			int by = titleY - TITLE_PAD_Y;
			int bw = tW + TITLE_PAD_X * 2;
			int bh = this.f_96547_.f_92710_ + TITLE_PAD_Y * 2;

			int typeBg = resolveTypeBgColor();

			// Fills the box in the character-type colour, then draws four 1 px edges over it.
			fill(g, bx, by, bx + bw, by + bh, typeBg);
			fill(g, bx, by, bx + bw, by + 1, TITLE_EDGE);
			fill(g, bx, by + bh - 1, bx + bw, by + bh, TITLE_EDGE);
			fill(g, bx, by, bx + 1, by + bh, TITLE_EDGE);
			fill(g, bx + bw - 1, by, bx + bw, by + bh, TITLE_EDGE);

			// The shadow copy is drawn 1 px down-right first, so the white text lands on top of
			// it.
			g.m_280614_(this.f_96547_, titleComp, titleX + 1, titleY + 1, TITLE_SHAD, false);
			g.m_280614_(this.f_96547_, titleComp, titleX, titleY, TITLE_TEXT, false);
		}

		int charAccent = resolveInfoAccentColor();
		int statColor = resolveStatColor();

		g.m_280056_(this.f_96547_, "Character Info:", infoX + PAD, infoY + PAD - 1, charAccent, false);

		{
			int iL = infoViewX;
			int iT = infoViewY;
			int iW = infoViewW;
			int iH = infoViewH;
			int iLa = f_97735_ + iL;
			int iTa = f_97736_ + iT;

			int vInfo = (int) vScrollInfo;
			int hInfo = (int) hScrollInfo;

			g.m_280588_(iLa, iTa, iLa + iW, iTa + iH);

			// Content origin moves opposite to the scroll offsets, and CONTENT_PAD_Y is used as
			// the inset on both axes.
			int y = iT + CONTENT_PAD_Y - vInfo;
			int x = iL + CONTENT_PAD_Y - hInfo;
			// Line pitch is font height + 2; with a 9 px font the four lines start at 2, 13, 24
			// and 35 below the viewport top, before scrolling.
			int infoStep = f_96547_.f_92710_ + 2;

			g.m_280056_(this.f_96547_, infoLine1, x, y, charAccent, false);
			y += infoStep;
			g.m_280056_(this.f_96547_, infoLine2, x, y, statColor, false);
			y += infoStep;
			g.m_280056_(this.f_96547_, infoLine3, x, y, statColor, false);
			y += infoStep;
			g.m_280056_(this.f_96547_, infoLine4, x, y, statColor, false);

			// The clip is removed before the scrollbars are drawn, because the bars sit just
			// outside the viewport and would otherwise be cut off.
			g.m_280618_();

			if (infoShowV) {
				drawVScrollbar(g, infoVBarX, iT, iH, vScrollInfo, contentHInfo);
			}
			if (infoShowH) {
				drawHScrollbar(g, iL, infoHBarY, iW, hScrollInfo, contentWInfo);
			}
		}

		g.m_280056_(this.f_96547_, "Settings:", settingsX + PAD, settingsY + PAD - 1, charAccent, false);
		{
			int sL = setViewX;
			int sT = setViewY;
			int sW = setViewW;
			int sH = setViewH;
			int sLa = f_97735_ + sL;
			int sTa = f_97736_ + sT;

			int vSet = (int) vScrollSet;
			int hSet = (int) hScrollSet;

			g.m_280588_(sLa, sTa, sLa + sW, sTa + sH);

			// Rows share the arithmetic of anchorSettingArrows, so each label stays level with its
			// arrows: with a 9 px font rows are 19 tall and 27 apart, at tops 2, 29 and 56, and
			// the text is centred (19-9)/2 = 5 px down.
			int rowH = getSettingsRowHeight();
			int rowStep = getSettingsRowStep();

			int row0Top = sT + CONTENT_PAD_Y - vSet;
			int row1Top = row0Top + rowStep;
			int row2Top = row1Top + rowStep;

			int textX = sL + CONTENT_PAD_Y - hSet;
			int textY0 = row0Top + (rowH - this.f_96547_.f_92710_) / 2;
			int textY1 = row1Top + (rowH - this.f_96547_.f_92710_) / 2;
			int textY2 = row2Top + (rowH - this.f_96547_.f_92710_) / 2;

			g.m_280056_(this.f_96547_, setLine1, textX, textY0, statColor, false);
			// Separators go 4 px below a row's bottom, in the middle of the 8 px row gap; none
			// follows the last row.
			drawSettingSeparator(g, sL, sW, row0Top + rowH + 4);

			g.m_280056_(this.f_96547_, setLine2, textX, textY1, statColor, false);
			drawSettingSeparator(g, sL, sW, row1Top + rowH + 4);

			g.m_280056_(this.f_96547_, setLine3, textX, textY2, statColor, false);

			g.m_280618_();

			if (setShowV) {
				drawVScrollbar(g, setVBarX, sT, sH, vScrollSet, contentHSet);
			}
			if (setShowH) {
				drawHScrollbar(g, sL, setHBarY, sW, hScrollSet, contentWSet);
			}
		}
	}

	/**
	 * Draws a 1 px line inset by 1 px on each side; it is skipped when the viewport is 2 px wide
	 * or less.
	 */
	private void drawSettingSeparator(GuiGraphics g, int viewLeft, int viewW, int y) {
		int x1 = viewLeft + 1;
		int x2 = viewLeft + viewW - 1;
		if (x2 > x1) {
			fill(g, x1, y, x2, y + 1, SET_SEP);
		}
	}

	@Override
	public boolean m_6050_(double mx, double my, double delta) {
		updateContentAndMetrics();
		boolean shift = m_96638_();

		int infoAbsX = f_97735_ + infoX, infoAbsY = f_97736_ + infoY;
		int setAbsX = f_97735_ + settingsX, setAbsY = f_97736_ + settingsY;

		if (inside(mx, my, infoAbsX, infoAbsY, infoW, infoH)) {
			if (shift) {
				if (infoShowH && infoMaxH > 0) {
					hScrollInfo = clamp(hScrollInfo - (float) (delta * 12), 0, infoMaxH);
					return true;
				}
			} else if (infoShowV && infoMaxV > 0) {
				vScrollInfo = clamp(vScrollInfo - (float) (delta * 12), 0, infoMaxV);
				return true;
			}
		}

		if (inside(mx, my, setAbsX, setAbsY, settingsW, settingsH)) {
			if (shift) {
				if (setShowH && setMaxH > 0) {
					hScrollSet = clamp(hScrollSet - (float) (delta * 12), 0, setMaxH);
					return true;
				}
			} else if (setShowV && setMaxV > 0) {
				vScrollSet = clamp(vScrollSet - (float) (delta * 12), 0, setMaxV);
				return true;
			}
		}

		return super.m_6050_(mx, my, delta);
	}

	@Override
	public boolean m_6375_(double mx, double my, int button) {
		updateContentAndMetrics();

		if (button == 0) {
			if (infoShowV) {
				int barLeftAbs = f_97735_ + infoVBarX, barTopAbs = f_97736_ + infoViewY, vH = infoViewH;
				if (clickVThumb(mx, my, barLeftAbs, barTopAbs, vH, vScrollInfo, contentHInfo)) {
					draggingVInfo = true;
					dragStartMouseY = (int) my;
					dragStartVInfo = vScrollInfo;
					return true;
				}
				if (inside(mx, my, barLeftAbs, barTopAbs, VSB_W, vH)) {
					if (infoMaxV > 0) {
						int thumbH = calcThumbLen(vH, contentHInfo);
						int track = vH - thumbH;
						// Thumb position is recomputed with the same formula drawVScrollbar uses,
						// so the above/below decision matches the thumb on screen.
						int thumbY = barTopAbs + Math.round(track <= 0 ? 0 : (vScrollInfo / (float) infoMaxV) * track);
						vScrollInfo = clamp(vScrollInfo + (my < thumbY ? -vH * 0.8f : vH * 0.8f), 0, infoMaxV);
					}
					return true;
				}
			}
			if (infoShowH) {
				int barLeftAbs = f_97735_ + infoViewX, barTopAbs = f_97736_ + infoHBarY, vW = infoViewW;
				if (clickHThumb(mx, my, barLeftAbs, barTopAbs, vW, hScrollInfo, contentWInfo)) {
					draggingHInfo = true;
					dragStartMouseX = (int) mx;
					dragStartHInfo = hScrollInfo;
					return true;
				}
				if (inside(mx, my, barLeftAbs, barTopAbs, vW, HSB_H)) {
					if (infoMaxH > 0) {
						int thumbW = calcThumbLen(vW, contentWInfo);
						int track = vW - thumbW;
						int thumbX = barLeftAbs + Math.round(track <= 0 ? 0 : (hScrollInfo / (float) infoMaxH) * track);
						hScrollInfo = clamp(hScrollInfo + (mx < thumbX ? -vW * 0.8f : vW * 0.8f), 0, infoMaxH);
					}
					return true;
				}
			}

			if (setShowV) {
				int barLeftAbs = f_97735_ + setVBarX, barTopAbs = f_97736_ + setViewY, vH = setViewH;
				if (clickVThumb(mx, my, barLeftAbs, barTopAbs, vH, vScrollSet, contentHSet)) {
					draggingVSet = true;
					dragStartMouseY = (int) my;
					dragStartVSet = vScrollSet;
					return true;
				}
				if (inside(mx, my, barLeftAbs, barTopAbs, VSB_W, vH)) {
					if (setMaxV > 0) {
						int thumbH = calcThumbLen(vH, contentHSet);
						int track = vH - thumbH;
						int thumbY = barTopAbs + Math.round(track <= 0 ? 0 : (vScrollSet / (float) setMaxV) * track);
						vScrollSet = clamp(vScrollSet + (my < thumbY ? -vH * 0.8f : vH * 0.8f), 0, setMaxV);
					}
					return true;
				}
			}
			if (setShowH) {
				int barLeftAbs = f_97735_ + setViewX, barTopAbs = f_97736_ + setHBarY, vW = setViewW;
				if (clickHThumb(mx, my, barLeftAbs, barTopAbs, vW, hScrollSet, contentWSet)) {
					draggingHSet = true;
					dragStartMouseX = (int) mx;
					dragStartHSet = hScrollSet;
					return true;
				}
				if (inside(mx, my, barLeftAbs, barTopAbs, vW, HSB_H)) {
					if (setMaxH > 0) {
						int thumbW = calcThumbLen(vW, contentWSet);
						int track = vW - thumbW;
						int thumbX = barLeftAbs + Math.round(track <= 0 ? 0 : (hScrollSet / (float) setMaxH) * track);
						hScrollSet = clamp(hScrollSet + (mx < thumbX ? -vW * 0.8f : vW * 0.8f), 0, setMaxH);
					}
					return true;
				}
			}
		}
		return super.m_6375_(mx, my, button);
	}

	@Override
	public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
		updateContentAndMetrics();

		if (draggingVInfo) {
			vScrollInfo = dragV(infoViewH, (int) my, dragStartMouseY, dragStartVInfo, contentHInfo);
			return true;
		}
		if (draggingHInfo) {
			hScrollInfo = dragH(infoViewW, (int) mx, dragStartMouseX, dragStartHInfo, contentWInfo);
			return true;
		}
		if (draggingVSet) {
			vScrollSet = dragV(setViewH, (int) my, dragStartMouseY, dragStartVSet, contentHSet);
			return true;
		}
		if (draggingHSet) {
			hScrollSet = dragH(setViewW, (int) mx, dragStartMouseX, dragStartHSet, contentWSet);
			return true;
		}
		return super.m_7979_(mx, my, button, dx, dy);
	}

	@Override
	public boolean m_6348_(double mx, double my, int button) {
		if (button == 0 && (draggingVInfo || draggingHInfo || draggingVSet || draggingHSet)) {
			draggingHSet = false;
			draggingVSet = false;
			draggingHInfo = false;
			draggingVInfo = false;
			return true;
		}
		return super.m_6348_(mx, my, button);
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * Tabs hang 32 px left of the panel origin; the second is 32 px below the first (tops at -1
	 * and 31). The null checks allow a call before m_7856_ has created them.
	 */
	private void anchorTabs() {
		int tabLeft = this.f_97735_ - 32;
		int tabTop1 = this.f_97736_ - 1;
		int tabTop2 = this.f_97736_ + 31;
		if (imagebutton_tab1 != null)
			imagebutton_tab1.m_264152_(tabLeft, tabTop1);
		if (imagebutton_tab2 != null)
			imagebutton_tab2.m_264152_(tabLeft, tabTop2);
	}

	/**
	 * Returns until a font is present, because row geometry and settings metrics depend on it. The
	 * right arrow sits ARROW_RIGHT_PAD + 19 px in from the viewport's right edge, and the left
	 * arrow 5 + 19 px further left; with a 160 px viewport starting at local x 8, that is local x
	 * 139 and 115.
	 */
	private void anchorSettingArrows() {
		if (f_96547_ == null)
			return;

		int rowH = getSettingsRowHeight();
		int rowStep = getSettingsRowStep();

		int viewLeftAbs = f_97735_ + setViewX;
		int viewTopAbs = f_97736_ + setViewY;
		int viewRightAbs = viewLeftAbs + setViewW;
		int viewBottomAbs = viewTopAbs + setViewH;

		int vSet = (int) vScrollSet;

		// Row tops follow the settings scroll offset, so the arrows scroll together with the
		// labels drawn in m_280003_.
		int row0Top = setViewY + CONTENT_PAD_Y - vSet;
		int row1Top = row0Top + rowStep;
		int row2Top = row1Top + rowStep;

		int rightXAbs = viewRightAbs - ARROW_RIGHT_PAD - ARROW_SIZE;
		int leftXAbs = rightXAbs - ARROW_GAP_X - ARROW_SIZE;

		placeArrowPairForRow(imagebutton_arrow_left1, imagebutton_arrow_right1, leftXAbs, rightXAbs, f_97736_ + row0Top, rowH, viewTopAbs, viewBottomAbs);
		placeArrowPairForRow(imagebutton_arrow_left11, imagebutton_arrow_right11, leftXAbs, rightXAbs, f_97736_ + row1Top, rowH, viewTopAbs,
				viewBottomAbs);
		placeArrowPairForRow(imagebutton_arrow_left12, imagebutton_arrow_right12, leftXAbs, rightXAbs, f_97736_ + row2Top, rowH, viewTopAbs,
				viewBottomAbs);
	}

	/**
	 * Centres a 19 px arrow vertically in the row ((rowH-19)/2, which is 0 for a 19 px row).
	 * f_93624_ is set from whether the row overlaps the viewport at all; partial overlap is left
	 * to the button's own clip.
	 */
	private void placeArrowPairForRow(ImageButton left, ImageButton right, int leftXAbs, int rightXAbs, int rowTopAbs, int rowH, int viewTopAbs,
			int viewBottomAbs) {
		int yAbs = rowTopAbs + (rowH - ARROW_SIZE) / 2;
		boolean rowIntersects = (rowTopAbs + rowH > viewTopAbs) && (rowTopAbs < viewBottomAbs);

		if (left != null) {
			left.m_264152_(leftXAbs, yAbs);
			left.f_93624_ = rowIntersects;
		}
		if (right != null) {
			right.m_264152_(rightXAbs, yAbs);
			right.f_93624_ = rowIntersects;
		}
	}

	/**
	 * Rows are never shorter than an arrow; without a font the height falls back to ARROW_SIZE.
	 */
	private int getSettingsRowHeight() {
		int textH = (f_96547_ != null) ? f_96547_.f_92710_ : ARROW_SIZE;
		return Math.max(ARROW_SIZE, textH);
	}

	private int getSettingsRowStep() {
		return getSettingsRowHeight() + OPT_GAP_Y;
	}

	/**
	 * Queries each procedure on every call, turning null into "". Widths are the widest line plus
	 * 6. Heights are 2 + 3*11 + 9 = 44 for info and 2 + 2*27 + 19 = 75 for settings, with a 9 px
	 * font.
	 */
	private void updateContentAndMetrics() {
		if (f_96547_ == null)
			return;

		infoLine1 = safe(GetCharacterIDProcedure.execute(entity));
		infoLine2 = safe(GetFameProcedure.execute(entity));
		infoLine3 = safe(GetMasteryProcedure.execute(entity));
		infoLine4 = safe(GetLvlProcedure.execute(entity));

		setLine1 = safe(ReturnSkinChangeLogicProcedure.execute(entity));
		setLine2 = safe(ReturnSprintLogicProcedure.execute(entity));
		setLine3 = safe(ReturnMarkLogicProcedure.execute(entity));

		contentWInfo = 0;
		contentWInfo = Math.max(contentWInfo, f_96547_.m_92895_(infoLine1));
		contentWInfo = Math.max(contentWInfo, f_96547_.m_92895_(infoLine2));
		contentWInfo = Math.max(contentWInfo, f_96547_.m_92895_(infoLine3));
		contentWInfo = Math.max(contentWInfo, f_96547_.m_92895_(infoLine4));
		contentWInfo += 6;

		contentWSet = 0;
		contentWSet = Math.max(contentWSet, f_96547_.m_92895_(setLine1));
		contentWSet = Math.max(contentWSet, f_96547_.m_92895_(setLine2));
		contentWSet = Math.max(contentWSet, f_96547_.m_92895_(setLine3));
		contentWSet += 6;

		int infoStep = f_96547_.f_92710_ + 2;
		int infoLines = 4;
		// Content height is the top pad plus the full pitch for every line but the last, plus one
		// bare line height for the last.
		contentHInfo = infoLines <= 0 ? 0 : (CONTENT_PAD_Y + ((infoLines - 1) * infoStep + f_96547_.f_92710_));

		int setLines = 3;
		int rowH = getSettingsRowHeight();
		int rowStep = getSettingsRowStep();
		contentHSet = setLines <= 0 ? 0 : (CONTENT_PAD_Y + ((setLines - 1) * rowStep + rowH));

		computeMetricsForPanel(true, infoX, infoY, infoW, infoH, contentWInfo, contentHInfo);
		computeMetricsForPanel(false, settingsX, settingsY, settingsW, settingsH, contentWSet, contentHSet);
	}

	/**
	 * Maps null to an empty string so the width measurement and drawing always get a String.
	 */
	private static String safe(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Available area is the panel minus PAD on each side and, vertically, minus the header and a 1
	 * px gap. For settings, 64-8-14-1 = 41 tall, so content of 75 turns on the V bar and narrows
	 * the view to 160-8-1 = 151, with maxV = 34 if no H bar appears.
	 */
	private void computeMetricsForPanel(boolean isInfo, int panelX, int panelY, int panelW, int panelH, int contentW, int contentH) {
		int availW0 = Math.max(1, panelW - PAD - PAD);
		int availH0 = Math.max(1, panelH - PAD - PAD - SEC_HDR_H - 1);

		boolean showV = false, showH = false;
		int viewW = availW0, viewH = availH0;

		// Showing one scrollbar shrinks the viewport, which may require the other one
		boolean changed;
		// Each flag can only switch on once, so the loop ends after at most three passes.
		do {
			changed = false;
			if (!showV && contentH > viewH) {
				showV = true;
				viewW = Math.max(1, availW0 - VSB_W - SB_GAP);
				changed = true;
			}
			if (!showH && contentW > viewW) {
				showH = true;
				viewH = Math.max(1, availH0 - HSB_H - SB_GAP);
				changed = true;
			}
		} while (changed);

		int viewX = panelX + PAD;
		int viewY = panelY + PAD + SEC_HDR_H + 1;

		int maxV = Math.max(0, contentH - viewH);
		int maxH = Math.max(0, contentW - viewW);

		// Bars start SB_GAP past the viewport, inside the VSB_W + SB_GAP or HSB_H + SB_GAP space
		// the loop reserved.
		int vBarX = viewX + viewW + SB_GAP;
		int hBarY = viewY + viewH + SB_GAP;

		if (isInfo) {
			infoShowV = showV;
			infoShowH = showH;
			infoViewX = viewX;
			infoViewY = viewY;
			infoViewW = viewW;
			infoViewH = viewH;
			infoMaxV = maxV;
			infoMaxH = maxH;
			infoVBarX = vBarX;
			infoHBarY = hBarY;

			// A hidden bar resets its offset to 0 and a shown one is clamped to the new maximum,
			// so shrinking content never leaves the view scrolled past its end.
			if (!showV)
				vScrollInfo = 0;
			else
				vScrollInfo = clamp(vScrollInfo, 0, maxV);
			if (!showH)
				hScrollInfo = 0;
			else
				hScrollInfo = clamp(hScrollInfo, 0, maxH);
		} else {
			setShowV = showV;
			setShowH = showH;
			setViewX = viewX;
			setViewY = viewY;
			setViewW = viewW;
			setViewH = viewH;
			setMaxV = maxV;
			setMaxH = maxH;
			setVBarX = vBarX;
			setHBarY = hBarY;

			if (!showV)
				vScrollSet = 0;
			else
				vScrollSet = clamp(vScrollSet, 0, maxV);
			if (!showH)
				hScrollSet = 0;
			else
				hScrollSet = clamp(hScrollSet, 0, maxH);
		}
	}

	/**
	 * Builds the texture path from the procedure's name, lower-cased, and skips the badge when the
	 * name is null or empty. Size is min(35,30) - 10 = 20, limited to 16..24, and centred at +7,
	 * +5 inside the tab. Any Throwable during lookup or drawing is swallowed, and that frame
	 * simply has no badge.
	 */
	private void drawTabBadge(GuiGraphics g) {
		try {
			if (imagebutton_tab1 == null)
				return;
			String name = GetCharImageProcedure.execute(entity);
			if (name == null || name.isEmpty())
				return;

			int bx = imagebutton_tab1.m_252754_();
			int by = imagebutton_tab1.m_252907_();
			int bw = imagebutton_tab1.m_5711_();
			int bh = imagebutton_tab1.m_93694_();

			int pad = 5;
			int size = Math.min(bw, bh) - pad * 2;
			size = Math.max(16, Math.min(size, 24));
			int ix = bx + (bw - size) / 2;
			int iy = by + (bh - size) / 2;

			ResourceLocation rl = new ResourceLocation(MODID, "textures/screens/" + name.toLowerCase() + ".png");
			g.m_280163_(rl, ix, iy, 0, 0, size, size, size, size);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Same geometry as drawTabBadge, but with a fixed texture and no name lookup.
	 */
	private void drawTab2Badge(GuiGraphics g) {
		try {
			if (imagebutton_tab2 == null)
				return;

			int bx = imagebutton_tab2.m_252754_();
			int by = imagebutton_tab2.m_252907_();
			int bw = imagebutton_tab2.m_5711_();
			int bh = imagebutton_tab2.m_93694_();

			int pad = 5;
			int size = Math.min(bw, bh) - pad * 2;
			size = Math.max(16, Math.min(size, 24));
			int ix = bx + (bw - size) / 2;
			int iy = by + (bh - size) / 2;

			ResourceLocation rl = new ResourceLocation(MODID, "textures/screens/handisgn1.png");
			g.m_280163_(rl, ix, iy, 0, 0, size, size, size, size);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Half-open test: the left and top edges count as inside, the right and bottom edges do not.
	 */
	private static boolean inside(double mx, double my, int x, int y, int w, int h) {
		return mx >= x && mx < x + w && my >= y && my < y + h;
	}

	/**
	 * Callers always pass 0 and a non-negative maximum, so the bounds are never reversed.
	 */
	private static float clamp(float v, float a, float b) {
		return v < a ? a : (v > b ? b : v);
	}

	private static void fill(GuiGraphics g, int x1, int y1, int x2, int y2, int argb) {
		g.m_280509_(x1, y1, x2, y2, argb);
	}

	/**
	 * Bevelled box: background, 1 px dark outline, then a highlight along the inner top and left
	 * and a shadow along the inner bottom and right.
	 */
	private void drawInventoryPanel(GuiGraphics g, int ax, int ay, int w, int h) {
		fill(g, ax, ay, ax + w, ay + h, INV_BG);
		fill(g, ax, ay, ax + w, ay + 1, INV_OUTLINE);
		fill(g, ax, ay + h - 1, ax + w, ay + h, INV_OUTLINE);
		fill(g, ax, ay, ax + 1, ay + h, INV_OUTLINE);
		fill(g, ax + w - 1, ay, ax + w, ay + h, INV_OUTLINE);
		fill(g, ax + 1, ay + 1, ax + w - 1, ay + 2, INV_HI);
		fill(g, ax + 1, ay + h - 2, ax + w - 1, ay + h - 1, INV_SH);
		fill(g, ax + 1, ay + 1, ax + 2, ay + h - 1, INV_HI);
		fill(g, ax + w - 2, ay + 1, ax + w - 1, ay + h - 1, INV_SH);
	}

	private void drawSectionHeader(GuiGraphics g, int x, int y, int w, int h) {
		fill(g, x, y, x + w, y + h, HDR_BG);
	}

	/**
	 * The track is always drawn; the thumb appears only when the content is taller than the
	 * viewport. Its top moves by scroll/max of the free track, so at the maximum it touches the
	 * bottom.
	 */
	private void drawVScrollbar(GuiGraphics g, int xLeft, int yTop, int viewportH, float scroll, int contentH) {
		fill(g, xLeft, yTop, xLeft + VSB_W, yTop + viewportH, SB_TRACK);
		fill(g, xLeft, yTop, xLeft + 1, yTop + viewportH, SB_TRACK_EDGE);
		fill(g, xLeft + VSB_W - 1, yTop, xLeft + VSB_W, yTop + viewportH, SB_TRACK_EDGE);

		int max = Math.max(0, contentH - viewportH);
		if (max <= 0)
			return;

		int thumbH = calcThumbLen(viewportH, contentH);
		int track = viewportH - thumbH;
		int thumbY = yTop + Math.round(track <= 0 ? 0 : (scroll / (float) max) * track);

		fill(g, xLeft + 1, thumbY, xLeft + VSB_W - 1, thumbY + thumbH, SB_THUMB);
		fill(g, xLeft + 1, thumbY, xLeft + VSB_W - 1, thumbY + 1, SB_THUMB_HI);
		fill(g, xLeft + 1, thumbY + thumbH - 1, xLeft + VSB_W - 1, thumbY + thumbH, SB_THUMB_SH);
		fill(g, xLeft + 1, thumbY, xLeft + 2, thumbY + thumbH, SB_THUMB_EDGE);
		fill(g, xLeft + VSB_W - 2, thumbY, xLeft + VSB_W - 1, thumbY + thumbH, SB_THUMB_EDGE);

		int gx = xLeft + VSB_W / 2 - 2;
		int gy = thumbY + thumbH / 2 - 3;
		for (int i = 0; i < 3; i++) {
			fill(g, gx, gy + i * 3, gx + 4, gy + i * 3 + 1, SB_GRIP);
		}
	}

	private void drawHScrollbar(GuiGraphics g, int xLeft, int yTop, int viewportW, float scroll, int contentW) {
		fill(g, xLeft, yTop, xLeft + viewportW, yTop + HSB_H, SB_TRACK);
		fill(g, xLeft, yTop, xLeft + viewportW, yTop + 1, SB_TRACK_EDGE);
		fill(g, xLeft, yTop + HSB_H - 1, xLeft + viewportW, yTop + HSB_H, SB_TRACK_EDGE);

		int max = Math.max(0, contentW - viewportW);
		if (max <= 0)
			return;

		int thumbW = calcThumbLen(viewportW, contentW);
		int track = viewportW - thumbW;
		int thumbX = xLeft + Math.round(track <= 0 ? 0 : (scroll / (float) max) * track);

		fill(g, thumbX, yTop + 1, thumbX + thumbW, yTop + HSB_H - 1, SB_THUMB);
		fill(g, thumbX, yTop + 1, thumbX + thumbW, yTop + 2, SB_THUMB_HI);
		fill(g, thumbX, yTop + HSB_H - 2, thumbX + thumbW, yTop + HSB_H - 1, SB_THUMB_SH);
		fill(g, thumbX, yTop + 1, thumbX + 1, yTop + HSB_H - 1, SB_THUMB_EDGE);
		fill(g, thumbX + thumbW - 1, yTop + 1, thumbX + thumbW, yTop + HSB_H - 1, SB_THUMB_EDGE);

		int gx = thumbX + thumbW / 2 - 3;
		int gy = yTop + HSB_H / 2 - 2;
		for (int i = 0; i < 3; i++) {
			fill(g, gx + i * 3, gy, gx + i * 3 + 1, gy + 4, SB_GRIP);
		}
	}

	/**
	 * Returns false when there is nothing to scroll. The hit area leaves out the 1 px track edges,
	 * matching the drawn thumb.
	 */
	private boolean clickVThumb(double mx, double my, int barLeftAbs, int barTopAbs, int viewportH, float scroll, int contentH) {
		int max = Math.max(0, contentH - viewportH);
		if (max <= 0)
			return false;
		int thumbH = calcThumbLen(viewportH, contentH);
		int track = viewportH - thumbH;
		int thumbY = barTopAbs + Math.round(track <= 0 ? 0 : (scroll / (float) max) * track);
		return inside(mx, my, barLeftAbs + 1, thumbY, VSB_W - 2, thumbH);
	}

	private boolean clickHThumb(double mx, double my, int barLeftAbs, int barTopAbs, int viewportW, float scroll, int contentW) {
		int max = Math.max(0, contentW - viewportW);
		if (max <= 0)
			return false;
		int thumbW = calcThumbLen(viewportW, contentW);
		int track = viewportW - thumbW;
		int thumbX = barLeftAbs + Math.round(track <= 0 ? 0 : (scroll / (float) max) * track);
		return inside(mx, my, thumbX, barTopAbs + 1, thumbW, HSB_H - 2);
	}

	/**
	 * Thumb length is viewport squared divided by the larger of viewport and content, at least 16
	 * px and never longer than the viewport. A viewport of 41 with content 75 gives 1681/75,
	 * rounded to 22; a viewport of 20 with content 200 gives 2, raised to 16.
	 */
	private static int calcThumbLen(int viewport, int content) {
		int minThumb = 16;
		int len = Math.max(minThumb, Math.round((float) (viewport * viewport) / Math.max(viewport, content)));
		return Math.min(viewport, len);
	}

	/**
	 * Converts mouse movement into scroll by max / free track: with viewport 41, thumb 22 and max
	 * 34, each pixel moves 34/19, about 1.79 px. The free track is kept at least 1 so a thumb
	 * filling the whole track does not divide by zero.
	 */
	private float dragV(int viewportH, int mouseYAbs, int startMouseYAbs, float startScroll, int contentH) {
		int max = Math.max(0, contentH - viewportH);
		if (max <= 0)
			return 0;
		int thumbH = calcThumbLen(viewportH, contentH);
		int trackRange = Math.max(1, viewportH - thumbH);
		float dy = mouseYAbs - startMouseYAbs;
		float delta = dy * (max / (float) trackRange);
		return clamp(startScroll + delta, 0, max);
	}

	private float dragH(int viewportW, int mouseXAbs, int startMouseXAbs, float startScroll, int contentW) {
		int max = Math.max(0, contentW - viewportW);
		if (max <= 0)
			return 0;
		int thumbW = calcThumbLen(viewportW, contentW);
		int trackRange = Math.max(1, viewportW - thumbW);
		float dx = mouseXAbs - startMouseXAbs;
		float delta = dx * (max / (float) trackRange);
		return clamp(startScroll + delta, 0, max);
	}

	/**
	 * Reads CharcaterID from the player-variables capability, using a fresh PlayerVariables when
	 * the capability is absent, and rounds it to an int; a null player gives 0.
	 */
	private int getCharacterIdInt() {
		if (entity == null)
			return 0;
		double raw = ((JujutsuCraftAddonRevampedModVariables.PlayerVariables) entity
				.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new JujutsuCraftAddonRevampedModVariables.PlayerVariables())).CharcaterID;
		return (int) Math.round(raw);
	}

	/**
	 * Only ids 1 and 2 get their own accent colour; any other id, including 0 from a missing
	 * player, uses black.
	 */
	private int resolveInfoAccentColor() {
		int id = getCharacterIdInt();
		return switch (id) {
		case 1 -> 0xFFC83A3A;
		case 2 -> 0xFF39C3FF;
		default -> COLOR_BLACK;
		};
	}

	/**
	 * Flags are read from persistent data, and CurseUser takes precedence over CursedSpirit when
	 * both are set.
	 */
	private int resolveTypeBgColor() {
		boolean isCurseUser = getFlag("CurseUser", false);
		boolean isCursedSpirit = getFlag("CursedSpirit", false);

		if (isCurseUser) {
			return 0xFF8B0000;
		}
		if (isCursedSpirit) {
			return 0xFF8E44AD;
		}
		return 0xFF2E86C1;
	}

	/**
	 * Follows the same rules as resolveTypeBgColor and gives the colour for the stat lines and
	 * settings labels.
	 */
	private int resolveStatColor() {
		boolean isCurseUser = getFlag("CurseUser", false);
		boolean isCursedSpirit = getFlag("CursedSpirit", false);

		if (isCurseUser) {
			return 0xFF8B0000;
		}
		if (isCursedSpirit) {
			return 0xFF8E44AD;
		}
		return 0xFF2E86C1;
	}

	/**
	 * Returns def for a null player. It tries m_128471_ first; if that throws, it looks up
	 * m_128379_(String, boolean) by reflection and returns its result when that is a Boolean, and
	 * otherwise falls back to def.
	 */
	private boolean getFlag(String key, boolean def) {
		if (entity == null)
			return def;

		CompoundTag tag = entity.getPersistentData();

		try {
			return tag.m_128471_(key);
		} catch (Throwable ignored) {
		}

		// Fallback: look up a (key, default) getter reflectively
		try {
			Method m = CompoundTag.class.getMethod("m_128379_", String.class, boolean.class);
			Object out = m.invoke(tag, key, def);
			if (out instanceof Boolean b)
				return b;
		} catch (Throwable ignored) {
		}

		return def;
	}
}
