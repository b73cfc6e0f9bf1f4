// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public interface Component {
	// translations known to the stand-in (key -> text); a translatable component without one shows its key
	Map<String, String> STANDIN_LANG = new HashMap<>();

	String getString();

	static Component m_237113_(String text) {
		return new Text(text, null);
	}

	static Component literal(String text) {
		return m_237113_(text);
	}

	static Component m_237115_(String key) {
		return new Text(null, key);
	}

	static Component translatable(String key) {
		return m_237115_(key);
	}

	static Component m_237119_() {
		return m_237113_("");
	}

	record Text(String text, String key) implements Component {
		public String getString() {
			return key == null ? text : STANDIN_LANG.getOrDefault(key, key);
		}

		@Override
		public String toString() {
			return getString();
		}
	}
}
