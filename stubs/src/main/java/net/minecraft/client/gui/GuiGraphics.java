// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

/**
 * Records what is drawn, in screen coordinates (the pose's translation applied): "text:<s>@x,y",
 * "fill:x1,y1,x2,y2,AARRGGBB", "blit:<ns:path>@x,y" or "missing:<ns:path>" when assets/<ns>/<path>
 * is not on the class path.
 */
public class GuiGraphics {
	public final List<String> standinDrawn = new ArrayList<>();
	private final PoseStack pose = new PoseStack();

	public PoseStack m_280168_() {
		return pose;
	}

	private String xy(int x, int y) {
		Vector3f v = pose.m_85850_().m_252922_().transformPosition(x, y, 0, new Vector3f());
		return Math.round(v.x) + "," + Math.round(v.y);
	}

	// drawString
	public int m_280056_(Font font, String s, int x, int y, int color, boolean shadow) {
		if (s == null)
			return 0;
		standinDrawn.add("text:" + s + "@" + xy(x, y));
		return x + font.m_92895_(s) + (shadow ? 1 : 0);
	}

	public int m_280488_(Font font, String s, int x, int y, int color) {
		return m_280056_(font, s, x, y, color, true);
	}

	public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
		return m_280056_(font, text.getString(), x, y, color, shadow);
	}

	// drawCenteredString
	public void m_280137_(Font font, String s, int x, int y, int color) {
		m_280488_(font, s, x - font.m_92895_(s) / 2, y, color);
	}

	// fill
	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		standinDrawn.add("fill:" + xy(x1, y1) + "," + xy(x2, y2) + "," + String.format("%08X", color));
	}

	// blit(texture, x, y, u, v, width, height), 256x256 texture
	public void m_280218_(ResourceLocation tex, int x, int y, int u, int v, int w, int h) {
		m_280163_(tex, x, y, u, v, w, h, 256, 256);
	}

	public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {
		// Nothing is drawn and u, v, width, height and the texture size are ignored, whereas
		// Minecraft draws that region of the texture; only the texture's presence and the position
		// are recorded.
		boolean present = Minecraft.m_91087_().m_91098_().m_213713_(tex).isPresent();
		standinDrawn.add(present ? "blit:" + tex + "@" + xy(x, y) : "missing:" + tex);
	}

	// enableScissor / disableScissor: nothing is clipped here
	public void m_280588_(int x1, int y1, int x2, int y2) {
	}

	public void m_280618_() {
	}
}
