// Stand-in for PlayerAnimator: a plain replacement with only the members the mod calls, for building and testing the mod here.
package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationRegistry {
	private static final Map<ResourceLocation, KeyframeAnimation> LOADED = new HashMap<>();

	/** The emote in assets/<ns>/player_animation/<path>.json on the class path, or null. */
	public static KeyframeAnimation getAnimation(ResourceLocation id) {
		return LOADED.computeIfAbsent(id, PlayerAnimationRegistry::load);
	}

	private static KeyframeAnimation load(ResourceLocation id) {
		try (InputStream in = PlayerAnimationRegistry.class.getClassLoader().getResourceAsStream("assets/" + id.m_135827_() + "/player_animation/" + id.m_135815_() + ".json")) {
			if (in == null)
				return null;
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			JsonObject emote = json.getAsJsonObject("emote");
			int begin = emote.has("beginTick") ? emote.get("beginTick").getAsInt() : 0;
			int end = emote.get("endTick").getAsInt();
			int stop = emote.has("stopTick") ? emote.get("stopTick").getAsInt() : end;
			boolean loop = emote.has("isLoop") && emote.get("isLoop").getAsString().equals("true");
			int ret = emote.has("returnTick") ? emote.get("returnTick").getAsInt() : 0;
			return new KeyframeAnimation(json.has("name") ? json.get("name").getAsString() : id.m_135815_(), begin, end, stop, loop, ret);
		} catch (Exception e) {
			// A file that cannot be read throws here, on its first lookup. PlayerAnimator instead
			// reads emotes from resource packs when resources reload, and logs a file it cannot
			// parse.
			throw new IllegalStateException("Bad player animation " + id, e);
		}
	}
}
