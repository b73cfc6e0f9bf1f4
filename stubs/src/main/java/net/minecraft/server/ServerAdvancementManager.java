// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

// loads every data/<namespace>/advancements/**.json found in the class path's directories and jars
public class ServerAdvancementManager {
	private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

	/**
	 * Reads advancements once from the class path, not from data packs on reload as Minecraft
	 * does, and keeps only criteria and requirements, dropping parent, display and rewards.
	 */
	public ServerAdvancementManager() {
		Set<String> roots = new LinkedHashSet<>(Arrays.asList(System.getProperty("java.class.path").split(File.pathSeparator)));
		try {
			for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("data"))) {
				String s = url.toString();
				if (s.startsWith("jar:file:"))
					roots.add(Paths.get(URI.create(s.substring(4, s.indexOf("!/")))).toString());
				else if (s.startsWith("file:"))
					roots.add(Paths.get(url.toURI()).getParent().toString());
			}
			for (String root : roots) {
				Path path = Paths.get(root);
				if (Files.isDirectory(path.resolve("data"))) {
					try (Stream<Path> files = Files.walk(path.resolve("data"))) {
						for (Path f : files.filter(Files::isRegularFile).toList())
							try (InputStream in = Files.newInputStream(f)) {
								load(path.relativize(f).toString().replace(File.separatorChar, '/'), in);
							}
					}
				} else if (root.endsWith(".jar") && Files.isRegularFile(path)) {
					try (JarFile jar = new JarFile(path.toFile())) {
						for (var e : Collections.list(jar.entries()))
							try (InputStream in = jar.getInputStream(e)) {
								load(e.getName(), in);
							}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void load(String name, InputStream in) {
		String[] p = name.split("/", 4);
		if (p.length < 4 || !p[0].equals("data") || !p[2].equals("advancements") || !name.endsWith(".json"))
			return;
		ResourceLocation id = new ResourceLocation(p[1], p[3].substring(0, p[3].length() - 5));
		// The first file found for an id is kept, whereas in Minecraft a later data pack overrides
		// an earlier one.
		if (advancements.containsKey(id))
			return;
		JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		List<String> criteria = new ArrayList<>(json.has("criteria") ? json.getAsJsonObject("criteria").keySet() : Set.of());
		String[][] requirements = new String[criteria.size()][];
		for (int i = 0; i < requirements.length; i++)
			requirements[i] = new String[] { criteria.get(i) };
		if (json.has("requirements")) {
			JsonArray groups = json.getAsJsonArray("requirements");
			requirements = new String[groups.size()][];
			for (int i = 0; i < requirements.length; i++)
				requirements[i] = groups.get(i).getAsJsonArray().asList().stream().map(JsonElement::getAsString).toArray(String[]::new);
		}
		advancements.put(id, new Advancement(id, criteria, requirements));
	}

	public Advancement m_136041_(ResourceLocation id) {
		return advancements.get(id);
	}
}
