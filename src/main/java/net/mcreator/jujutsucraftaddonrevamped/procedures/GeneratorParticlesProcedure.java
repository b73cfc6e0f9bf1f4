/*
 * Turns a particle spec string into a SpawnParticlePacket sent to players within 128 blocks of a
 * point, on server levels only. execute first tries parseDustSpec. That method accepts dust and
 * dust_color_transition specs in either call style, "dust(r,g,b,scale)", or brace style,
 * "dust{color:[r,g,b], scale:s}". It returns colours scaled to 0–1 in a DustParams. If that yields
 * nothing, resolveParticleId looks the text up as a plain registry ID. Only simple particle types
 * are sent, with the colour fields zeroed.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraftaddonrevamped.network.ModMessages;
import net.mcreator.jujutsucraftaddonrevamped.network.SpawnParticlePacket;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

/**
 * Server-side particle broadcaster: sends a SpawnParticlePacket to players near the source.
 */
public class GeneratorParticlesProcedure {
	/**
	 * The radius, in blocks, handed to ModMessages.sendToPlayersNear for both dust and plain
	 * particles.
	 */
	private static final double SEND_RANGE = 128.0D;

	public static void execute(LevelAccessor world, double px, double py, double pz,
			double vX, double vY, double vZ, String particleId) {
		// Null, blank or "none" (in any case) specs send nothing.
		if (particleId == null || particleId.isBlank() || particleId.equalsIgnoreCase("none"))
			return;
		if (!(world instanceof ServerLevel sl))
			return;

		// Special support for dust specs:
		// 1) dust(r,g,b,scale) or dust{color:[r,g,b], scale:s}
		// 2) dust_color_transition(r1,g1,b1,r2,g2,b2,scale) or dust_color_transition{from:[...], to:[...], scale:s}
		// Accepts both brackets and parentheses and optional minecraft: prefix
		DustParams dust = parseDustSpec(particleId);
		if (dust != null) {
			// The packet's variant byte mirrors DustParams.variant: 1 for dust, 2 for colour
			// transition, and 0 for plain particles below.
			ResourceLocation id = (dust.variant == 1)
					? ResourceLocation.m_135820_("minecraft:dust")
					: ResourceLocation.m_135820_("minecraft:dust_color_transition");
			if (id == null)
				return;
			ModMessages.sendToPlayersNear(sl, px, py, pz, SEND_RANGE,
					new SpawnParticlePacket(px, py, pz, vX, vY, vZ, id, (byte) dust.variant,
							dust.r, dust.g, dust.b, dust.scale,
							dust.r2, dust.g2, dust.b2));
			return;
		}

		// Generic single particle registry id (e.g. ember, flame, minecraft:flash)
		ResourceLocation id = resolveParticleId(particleId);
		// A malformed dust spec also ends here: parseDustSpec returned null, and resolveParticleId
		// refuses dust-shaped text, so nothing is sent.
		if (id == null)
			return;

		ParticleType<?> type = BuiltInRegistries.f_257034_.m_7745_(id);
		// Non-simple types are skipped, because the packet carries only position, velocity and an
		// ID, with no extra options.
		if (!(type instanceof SimpleParticleType))
			return;

		ModMessages.sendToPlayersNear(sl, px, py, pz, SEND_RANGE,
				new SpawnParticlePacket(px, py, pz, vX, vY, vZ, id, (byte) 0,
						0f, 0f, 0f, 0f,
						0f, 0f, 0f));
	}

	/**
	 * Lower-cases and trims the text and returns a registered ID or null. If the text has no colon
	 * and is not found as given, it is retried with a "minecraft:" prefix, so "Flame" ends up
	 * being tried as "minecraft:flame".
	 */
	private static ResourceLocation resolveParticleId(String raw) {
		String s = raw.trim().toLowerCase(java.util.Locale.ROOT);

		// Dust formats are handled separately by parseDustSpec.
		if (s.startsWith("dust(") || s.startsWith("dust{")
				|| s.startsWith("minecraft:dust(") || s.startsWith("minecraft:dust{")
				|| s.startsWith("dust_color_transition(") || s.startsWith("dust_color_transition{")
				|| s.startsWith("minecraft:dust_color_transition(") || s.startsWith("minecraft:dust_color_transition{"))
			return null;

		ResourceLocation id = ResourceLocation.m_135820_(s);
		if (id != null && BuiltInRegistries.f_257034_.m_7804_(id))
			return id;
		if (!s.contains(":")) {
			ResourceLocation mc = ResourceLocation.m_135820_("minecraft:" + s);
			if (mc != null && BuiltInRegistries.f_257034_.m_7804_(mc))
				return mc;
		}
		return null;
	}

	private static DustParams parseDustSpec(String raw) {
		// Every "minecraft:" occurrence is removed, so the head check below matches with or
		// without the prefix.
		String s = raw.trim().toLowerCase(java.util.Locale.ROOT).replace("minecraft:", "");
		int lpParen = s.indexOf('(');
		int lpBrace = s.indexOf('{');

		// Bracket style: dust{color:[r,g,b], scale:1.0} or dust_color_transition{from:[...], to:[...], scale:1.0}
		if (lpBrace > 0 && s.endsWith("}")) {
			String head = s.substring(0, lpBrace).trim();
			String inner = s.substring(lpBrace + 1, s.length() - 1).trim();
			if ("dust".equals(head)) {
				float[] c = findTriple(inner, "color");
				if (c == null)
					return null;
				float scale = findScale(inner, 1f);
				// A channel above 1 marks the triple as 0–255 values. For example, [255,128,0]
				// becomes 1.0, about 0.502, and 0, while [1,0.5,0] is kept as is. Each colour of a
				// transition is judged separately.
				float norm = (c[0] > 1f || c[1] > 1f || c[2] > 1f) ? 255f : 1f;
				return new DustParams(1, c[0] / norm, c[1] / norm, c[2] / norm, scale, 0, 0, 0);
			}
			if ("dust_color_transition".equals(head)) {
				float[] c1 = findTriple(inner, "from");
				float[] c2 = findTriple(inner, "to");
				if (c1 == null || c2 == null)
					return null;
				float scale = findScale(inner, 1f);
				float n1 = (c1[0] > 1f || c1[1] > 1f || c1[2] > 1f) ? 255f : 1f;
				float n2 = (c2[0] > 1f || c2[1] > 1f || c2[2] > 1f) ? 255f : 1f;
				return new DustParams(2, c1[0] / n1, c1[1] / n1, c1[2] / n1, scale, c2[0] / n2, c2[1] / n2, c2[2] / n2);
			}
			return null;
		}

		// Parentheses style
		if (lpParen > 0 && s.endsWith(")")) {
			String head = s.substring(0, lpParen).trim();
			String body = s.substring(lpParen + 1, s.length() - 1).trim();
			// Commas with any surrounding spaces split the body. Extra values past the needed
			// count are ignored.
			String[] parts = body.split("\\s*,\\s*");
			try {
				if ("dust".equals(head)) {
					if (parts.length < 4)
						return null;
					float r = Float.parseFloat(parts[0]);
					float g = Float.parseFloat(parts[1]);
					float b = Float.parseFloat(parts[2]);
					float scale = Float.parseFloat(parts[3]);
					float norm = (r > 1f || g > 1f || b > 1f) ? 255f : 1f;
					return new DustParams(1, r / norm, g / norm, b / norm, scale, 0, 0, 0);
				}
				if ("dust_color_transition".equals(head)) {
					if (parts.length < 7)
						return null;
					float r1 = Float.parseFloat(parts[0]);
					float g1 = Float.parseFloat(parts[1]);
					float b1 = Float.parseFloat(parts[2]);
					float r2 = Float.parseFloat(parts[3]);
					float g2 = Float.parseFloat(parts[4]);
					float b2 = Float.parseFloat(parts[5]);
					float scale = Float.parseFloat(parts[6]);
					float n1 = (r1 > 1f || g1 > 1f || b1 > 1f) ? 255f : 1f;
					float n2 = (r2 > 1f || g2 > 1f || b2 > 1f) ? 255f : 1f;
					return new DustParams(2, r1 / n1, g1 / n1, b1 / n1, scale, r2 / n2, g2 / n2, b2 / n2);
				}
			} catch (NumberFormatException e) {
				// Any unparsable number in the call style makes the whole spec invalid, rather
				// than defaulting a channel.
				return null;
			}
		}
		return null;
	}

	private static float[] findTriple(String inner, String key) {
		// Finds the first "key:[a,b,c]" in the body. Numbers may have a sign and a decimal point,
		// but no exponent, so "1e2" fails the match and gives null.
		java.util.regex.Pattern p = java.util.regex.Pattern.compile(
				key + "\\s*:\\s*\\[\\s*([-+]?\\d*\\.?\\d+)\\s*,\\s*([-+]?\\d*\\.?\\d+)\\s*,\\s*([-+]?\\d*\\.?\\d+)\\s*\\]");
		java.util.regex.Matcher m = p.matcher(inner);
		if (!m.find())
			return null;
		return new float[] {
				Float.parseFloat(m.group(1)),
				Float.parseFloat(m.group(2)),
				Float.parseFloat(m.group(3))
		};
	}

	private static float findScale(String inner, float defVal) {
		java.util.regex.Pattern p = java.util.regex.Pattern.compile("scale\\s*:\\s*([-+]?\\d*\\.?\\d+)");
		java.util.regex.Matcher m = p.matcher(inner);
		// A missing scale defaults to defVal (1 at both call sites); the scale is never rescaled
		// like the colours.
		return m.find() ? Float.parseFloat(m.group(1)) : defVal;
	}

	/**
	 * Parsed dust settings. For variant 1 the second colour is always 0,0,0, and both colours are
	 * already in 0–1 unless the input exceeded 255.
	 */
	private static final class DustParams {
		final int variant; // 1 = dust (uses r,g,b,scale), 2 = dust_color_transition (uses both colors + scale)
		final float r, g, b;
		final float scale;
		final float r2, g2, b2;

		DustParams(int variant, float r, float g, float b, float scale, float r2, float g2, float b2) {
			this.variant = variant;
			this.r = r;
			this.g = g;
			this.b = b;
			this.scale = scale;
			this.r2 = r2;
			this.g2 = g2;
			this.b2 = b2;
		}
	}
}
