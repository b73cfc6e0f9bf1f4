// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public interface SpriteSet {
	// get(age, lifetime)
	TextureAtlasSprite m_5819_(int age, int lifetime);

	/** The sprites listed in assets/<ns>/particles/<path>.json (one named after the type when there is no such file). */
	static SpriteSet standinOf(ResourceLocation particleType) {
		List<TextureAtlasSprite> sprites = new ArrayList<>();
		try (InputStream in = SpriteSet.class.getClassLoader().getResourceAsStream("assets/" + particleType.m_135827_() + "/particles/" + particleType.m_135815_() + ".json")) {
			if (in != null)
				for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures"))
					sprites.add(new TextureAtlasSprite(new ResourceLocation(e.getAsString())));
		} catch (Exception e) {
			throw new IllegalStateException("Bad particle definition for " + particleType, e);
		}
		if (sprites.isEmpty())
			sprites.add(new TextureAtlasSprite(particleType));
		// Picks by age as Minecraft does: 3 sprites, age 5 and lifetime 10 give index 5*2/10 = 1;
		// a zero lifetime counts as 1 here.
		return (age, lifetime) -> sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime));
	}
}
