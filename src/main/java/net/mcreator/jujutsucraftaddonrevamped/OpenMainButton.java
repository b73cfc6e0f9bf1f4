/*
 * Adds a tab below the survival and creative inventory panels that, when clicked, sends a packet
 * asking the server to open MainMenu at the player's block position. onScreenInitPost builds the
 * tab, which draws itself every frame and looks up a per-player icon texture, falling back to a
 * letter. Net holds the single channel and packet type, and Init creates the channel during common
 * setup, so CHANNEL is null until that work has run. The server handler opens the menu on its main
 * thread.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import com.mojang.blaze3d.systems.RenderSystem;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.procedures.GetCharImageProcedure;
import net.mcreator.jujutsucraftaddonrevamped.world.inventory.MainMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class OpenMainButton {
	private OpenMainButton() {
	}

	@SubscribeEvent
	public static void onScreenInitPost(ScreenEvent.Init.Post e) {
		Screen screen = e.getScreen();
		Minecraft mc = Minecraft.m_91087_();
		// Without a local player no tab is added.
		if (mc.f_91074_ == null)
			return;

		if (screen instanceof InventoryScreen inv) {
			// A 176 by 166 panel, whose left edge moves right when the recipe book is shown. Example:
			// centred on a 480-wide screen, left = 152, and the tab x = 152 + 176 - 28 - 2 = 298.
			int left = inv.getGuiLeft();
			int top = (inv.f_96544_ - 166) / 2;
			int tabW = 28, tabH = 24;
			int baseX = left + 176 - tabW - 2;
			int seamY = top + 166;
			e.addListener(new DockTabButton(baseX, seamY, tabW, tabH, Component.m_237119_(),
					OpenMainButton::sendOpenMainPacket,
					() -> iconForPlayer(mc)));
			return;
		}

		if (screen instanceof CreativeModeInventoryScreen invC) {
			// The creative layout uses a 195 by 136 panel for the same placement rule.
			int left = (invC.f_96543_ - 195) / 2;
			int top = (invC.f_96544_ - 136) / 2;
			int tabW = 28, tabH = 24;
			int baseX = left + 195 - tabW - 2;
			int seamY = top + 136;
			e.addListener(new DockTabButton(baseX, seamY, tabW, tabH, Component.m_237119_(),
					OpenMainButton::sendOpenMainPacket,
					() -> iconForPlayer(mc)));
		}
	}

	/**
	 * Called every frame through the tab's supplier. Returns null, which triggers the letter
	 * fallback, when there is no player or image name, when textures/screens/<name>.png under the
	 * addon namespace is absent, or when the lookup throws.
	 */
	private static ResourceLocation iconForPlayer(Minecraft mc) {
		if (mc.f_91074_ == null)
			return null;
		String name = GetCharImageProcedure.execute(mc.f_91074_);
		if (name == null || name.isBlank())
			return null;
		ResourceLocation path = new ResourceLocation("jujutsu_craft_addon_revamped",
				"textures/screens/" + name + ".png");
		try {
			return mc.m_91098_().m_213713_(path).isPresent() ? path : null;
		} catch (Exception ignored) {
			return null;
		}
	}

	private static void sendOpenMainPacket() {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;
		// The player's x, y and z become a block position that travels in the packet and is later
		// handed to MainMenu.
		BlockPos pos = BlockPos.m_274561_(mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_());
		Net.CHANNEL.sendToServer(new Net.OpenMainC2SPacket(pos));
	}

	@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static final class Init {
		@SubscribeEvent
		public static void setup(FMLCommonSetupEvent event) {
			// Channel creation is deferred through enqueueWork rather than done inside the event
			// call itself.
			event.enqueueWork(Net::register);
		}
	}

	private static final class Net {
		private static final String PROTO = "1";
		private static final ResourceLocation NAME = new ResourceLocation("jujutsu_craft_addon_revamped",
				"open_main");

		static SimpleChannel CHANNEL;

		static void register() {
			// Both version checks accept any string, so the other side may report any protocol
			// version.
			CHANNEL = NetworkRegistry.newSimpleChannel(NAME, () -> PROTO, s -> true, s -> true);
			// The single packet takes id 0, and a new packet type would take the next id from this
			// counter.
			int id = 0;
			CHANNEL.messageBuilder(OpenMainC2SPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
					.encoder(OpenMainC2SPacket::encode)
					.decoder(OpenMainC2SPacket::decode)
					.consumerMainThread(OpenMainC2SPacket::handle)
					.add();
		}

		static final class OpenMainC2SPacket {
			final BlockPos pos;

			OpenMainC2SPacket(BlockPos pos) {
				this.pos = pos;
			}

			static void encode(OpenMainC2SPacket pkt, FriendlyByteBuf buf) {
				buf.m_130064_(pkt.pos);
			}

			static OpenMainC2SPacket decode(FriendlyByteBuf buf) {
				return new OpenMainC2SPacket(buf.m_130135_());
			}

			static void handle(OpenMainC2SPacket pkt, Supplier<NetworkEvent.Context> ctx) {
				NetworkEvent.Context context = ctx.get();
				// Menu opening is moved onto the server main thread, and a packet without a sender
				// is dropped there.
				context.enqueueWork(() -> {
					ServerPlayer sp = context.getSender();
					if (sp == null)
						return;
					BlockPos bpos = pkt.pos;
					// The position reaches the client as openScreen's extra data and, on this
					// side, is written into a fresh buffer for the server's own MainMenu.
					NetworkHooks.openScreen(sp, new MenuProvider() {
						@Override
						public Component m_5446_() {
							return Component.m_237113_("Main");
						}

						@Override
						public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
							return new MainMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(bpos));
						}
					}, bpos);
				});
				// Marked handled at once, while the queued work runs later.
				context.setPacketHandled(true);
			}
		}
	}

	private static final class DockTabButton extends AbstractWidget {
		private final Runnable onClickAction;
		private final IconSupplier iconSupplier;

		private static final int BG = 0xFFC8C8C8;
		private static final int BG_HOT = 0xFFDCDCDC;
		private static final int BORDER_OUT = 0xFF343434;
		private static final int BEVEL_LT = 0xFFEDEDED;
		private static final int SEAM_DARK = 0xFF7E7E7E;
		private static final int SEAM_LITE = 0xFFBFBFBF;

		private static final int HOVER_GLOW = 0x66FFFFFF;
		private static final int CLICK_GLOW = 0x99FFD54F;

		private static final int LED_TRACK = 0x55202020;
		private static final int LED_COLOR = 0xCC57E3FF;

		private final int baseX;
		private final int seamY;

		/**
		 * Eased hover amount from 0 to 1, moved 20% of the remaining distance each frame, so while
		 * hovered from 0 it goes 0.2, 0.36, 0.488.
		 */
		private float hoverLerp = 0f;
		/**
		 * Frames left of the click effect, set to 10 on click and counted down once per render, so
		 * its duration depends on frame rate.
		 */
		private int clickFlash = 0;

		DockTabButton(int baseX, int seamY, int w, int h, Component label, Runnable onClick,
				IconSupplier iconSupplier) {
			// The widget top sits one pixel above the seam, matching where render draws it.
			super(baseX, seamY - 1, w, h, label);
			this.baseX = baseX;
			this.seamY = seamY;
			this.onClickAction = onClick;
			this.iconSupplier = iconSupplier;
			this.m_257544_(Tooltip.m_257550_(Component.m_237113_("Open jjc Menu")));
		}

		@Override
		protected void m_87963_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
			float target = this.m_198029_() ? 1f : 0f;
			hoverLerp += (target - hoverLerp) * 0.2f;
			if (hoverLerp < 0f)
				hoverLerp = 0f;
			if (hoverLerp > 1f)
				hoverLerp = 1f;

			int x = baseX, y = seamY - 1;

			// The position is reset every frame so the hit area stays where the tab is drawn.
			this.m_252865_(x);
			this.m_253211_(y);

			// Two one-pixel seam lines just above the tab, light over dark.
			gfx.m_280509_(x, seamY - 2, x + this.m_5711_(), seamY - 1, SEAM_LITE);
			gfx.m_280509_(x, seamY - 1, x + this.m_5711_(), seamY, SEAM_DARK);

			int fill = this.f_93622_ ? BG_HOT : BG;
			gfx.m_280509_(x, y, x + this.m_5711_(), y + this.m_93694_(), fill);

			gfx.m_280509_(x, y, x + this.m_5711_(), y + 1, BORDER_OUT);
			gfx.m_280509_(x, y + this.m_93694_() - 1, x + this.m_5711_(), y + this.m_93694_(), BORDER_OUT);
			gfx.m_280509_(x, y, x + 1, y + this.m_93694_(), BORDER_OUT);
			gfx.m_280509_(x + this.m_5711_() - 1, y, x + this.m_5711_(), y + this.m_93694_(), BORDER_OUT);

			gfx.m_280509_(x + 1, y + 1, x + this.m_5711_() - 1, y + 2, BEVEL_LT);
			gfx.m_280509_(x + 1, y + 1, x + 2, y + this.m_93694_() - 1, BEVEL_LT);

			int iw = 18, ih = 18;
			// While the click effect lasts, the icon or letter shifts one pixel right and down to
			// look pressed, and the glows subtract the shift so they stay in place.
			int press = clickFlash > 0 ? 1 : 0;
			int ix = x + (this.m_5711_() - iw) / 2 + press;
			int iy = y + (this.m_93694_() - ih) / 2 + press;

			ResourceLocation icon = iconSupplier.get();
			if (icon != null) {
				if (f_93622_)
					drawIconGlow(gfx, icon, ix - press, iy - press, iw, ih, HOVER_GLOW, 1);

				if (clickFlash > 0) {
					drawIconGlow(gfx, icon, ix - press, iy - press, iw, ih, CLICK_GLOW, 2);
				}

				// A shadow copy is drawn one pixel down-right at 40% black, then the untinted icon
				// on top.
				blitTinted(gfx, icon, ix + 1, iy + 1, iw, ih, 0x66000000);
				blitTinted(gfx, icon, ix, iy, iw, ih, 0xFFFFFFFF);
			} else {
				Component fallback = Component.m_237113_("M");
				Font font = Minecraft.m_91087_().f_91062_;
				int tw = font.m_92852_(fallback);
				int tx = x + (this.m_5711_() - tw) / 2 + press;
				// 8 is used as the letter height to centre it vertically.
				int ty = y + (this.m_93694_() - 8) / 2 + press;
				gfx.m_280614_(font, fallback, tx + 1, ty + 1, 0x66000000, false);
				gfx.m_280614_(font, fallback, tx, ty, 0xFF202020, false);
			}

			int pad = 4;
			int trackX1 = x + pad, trackX2 = x + this.m_5711_() - pad;
			int trackY = y + this.m_93694_() - 3;

			gfx.m_280509_(trackX1, trackY, trackX2, trackY + 1, LED_TRACK);

			// The LED length follows hoverLerp across the track and is at least 2 pixels. A
			// 28-wide tab with pad 4 gives a 20-pixel track, so hoverLerp 0.36 gives round(7.2) =
			// 7.
			int len = Math.max(2, Math.round((trackX2 - trackX1) * hoverLerp));

			gfx.m_280509_(trackX1, trackY, trackX1 + len, trackY + 1, LED_COLOR);

			if (clickFlash > 0)
				clickFlash--;
		}

		private void drawIconGlow(GuiGraphics gfx, ResourceLocation icon, int x, int y, int w, int h, int argb,
				int radius) {
			// Draws tinted copies at every offset whose Manhattan distance equals radius, forming
			// a diamond outline with 4 copies for radius 1 and 8 for radius 2.
			for (int dx = -radius; dx <= radius; dx++) {
				for (int dy = -radius; dy <= radius; dy++) {
					if (dx == 0 && dy == 0)
						continue;
					if (Math.abs(dx) + Math.abs(dy) == radius) {
						blitTinted(gfx, icon, x + dx, y + dy, w, h, argb);
					}
				}
			}
		}

		private void blitTinted(GuiGraphics gfx, ResourceLocation tex, int x, int y, int w, int h, int argb) {
			// Splits ARGB into 0 to 1 channels used as the shader colour, so 0x66000000 gives
			// black at alpha 102/255, about 0.4.
			float a = ((argb >>> 24) & 0xFF) / 255f;
			float r = ((argb >>> 16) & 0xFF) / 255f;
			float g = ((argb >>> 8) & 0xFF) / 255f;
			float b = (argb & 0xFF) / 255f;
			RenderSystem.enableBlend();
			RenderSystem.setShaderColor(r, g, b, a);
			gfx.m_280163_(tex, x, y, 0, 0, w, h, w, h);
			// The colour is reset to white so later drawing is not tinted, while blending is left
			// enabled.
			RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
		}

		@Override
		public void m_5716_(double mouseX, double mouseY) {
			// Runs the base class press feedback with the client's sound manager, starts the
			// 10-frame flash, then runs the action, which here sends the open packet.
			super.m_7435_(Minecraft.m_91087_().m_91106_());
			clickFlash = 10;
			if (onClickAction != null)
				onClickAction.run();
		}

		@Override
		protected void m_168797_(NarrationElementOutput output) {
			this.m_168802_(output);
		}

		@FunctionalInterface
		interface IconSupplier {
			ResourceLocation get();
		}
	}
}
