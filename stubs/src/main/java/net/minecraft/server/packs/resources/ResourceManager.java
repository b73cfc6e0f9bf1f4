// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

// the client's resources: the files assets/<namespace>/<path> on the class path (a folder is none)
public class ResourceManager {
	public Optional<Resource> m_213713_(ResourceLocation location) {
		URL url = ResourceManager.class.getClassLoader().getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
		return Optional.ofNullable(url).filter(ResourceManager::isFile).map(Resource::new);
	}

	private static boolean isFile(URL url) {
		try {
			return "file".equals(url.getProtocol()) ? Files.isRegularFile(Path.of(url.toURI())) : !url.getPath().endsWith("/");
		} catch (Exception e) {
			return false;
		}
	}
}
