// Stand-in loader: does the host's (Forge's) part of starting the mod here, for building and testing it; not Forge's code.
package standin.loader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

// -javaagent: applies the mixins of the mixin configs found on the class path with the real Mixin library.
public final class MixinAgent {
	// config file -> its mixin classes
	public static final Map<String, List<String>> CONFIGS = new LinkedHashMap<>();
	// mixin class -> the classes its @Mixin names
	public static final Map<String, List<String>> TARGETS = new LinkedHashMap<>();
	// classes whose bytes the mixins changed, in load order
	public static final Set<String> TRANSFORMED = Collections.synchronizedSet(new LinkedHashSet<>());
	public static final List<String> ERRORS = Collections.synchronizedList(new ArrayList<>());
	private static final String[] SKIP = { "java/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/", "standin/loader/" };
	private static IMixinTransformer transformer;

	private MixinAgent() {
	}

	public static boolean active() {
		return transformer != null;
	}

	public static void premain(String args, Instrumentation inst) throws Exception {
		MixinBootstrap.init();
		// The side is always CLIENT here, while Forge takes it from the distribution it runs on,
		// so mixins that a config lists under "server" are never applied by this agent.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (String config : findConfigs()) {
			CONFIGS.put(config, mixinsOf(config));
			Mixins.addConfiguration(config);
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		transformer = MixinService.transformerFactory.createTransformer();
		inst.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || name == null || redefined != null)
					return null;
				for (String prefix : SKIP)
					if (name.startsWith(prefix))
						return null;
				String className = name.replace('/', '.');
				try {
					byte[] out = transformer.transformClassBytes(className, className, bytes);
					if (out == null || Arrays.equals(out, bytes))
						return null;
					TRANSFORMED.add(className);
					return out;
				} catch (Throwable t) {
					// the JVM would drop the error silently and load the class unchanged
					Throwable cause = t;
					while (cause.getCause() != null)
						cause = cause.getCause();
					ERRORS.add(className + ": " + cause);
					System.err.println("Mixin failed on " + className);
					t.printStackTrace();
					return null;
				}
			}
		});
	}

	// as Forge: the MixinConfigs attribute of the manifests on the class path, else every *.mixins.json at a class-path directory's root
	static List<String> findConfigs() throws Exception {
		Set<String> configs = new LinkedHashSet<>();
		Enumeration<URL> manifests = ClassLoader.getSystemResources("META-INF/MANIFEST.MF");
		while (manifests.hasMoreElements())
			try (InputStream in = manifests.nextElement().openStream()) {
				String value = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
				if (value != null)
					for (String c : value.split(","))
						if (!c.isBlank())
							configs.add(c.trim());
			}
		if (configs.isEmpty())
			for (Path dir : classPath())
				if (Files.isDirectory(dir))
					try (Stream<Path> files = Files.list(dir)) {
						files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".mixins.json")).sorted().forEach(configs::add);
					}
		return new ArrayList<>(configs);
	}

	// the class path's entries, with the Class-Path of jar manifests (surefire's booter jar)
	public static List<Path> classPath() {
		Set<Path> out = new LinkedHashSet<>();
		for (String e : System.getProperty("java.class.path").split(File.pathSeparator))
			if (!e.isEmpty())
				addEntry(Path.of(e), out);
		return new ArrayList<>(out);
	}

	private static void addEntry(Path p, Set<Path> out) {
		p = p.toAbsolutePath().normalize();
		if (!Files.exists(p) || !out.add(p) || !Files.isRegularFile(p))
			return;
		try (JarFile jar = new JarFile(p.toFile())) {
			Manifest m = jar.getManifest();
			String cp = m == null ? null : m.getMainAttributes().getValue("Class-Path");
			if (cp != null)
				for (String s : cp.trim().split("\\s+"))
					addEntry(Path.of(p.toUri().resolve(s)), out);
		} catch (IOException e) {
			throw new IllegalStateException("Unreadable class path entry " + p, e);
		}
	}

	private static List<String> targetsOf(String mixin) {
		List<String> targets = new ArrayList<>();
		try {
			ClassNode node = new MixinService().getClassNode(mixin);
			if (node.invisibleAnnotations != null)
				for (AnnotationNode a : node.invisibleAnnotations)
					if (a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;") && a.values != null)
						for (int i = 0; i < a.values.size(); i += 2)
							if (a.values.get(i).equals("value") || a.values.get(i).equals("targets"))
								for (Object v : (List<?>) a.values.get(i + 1))
									targets.add(v instanceof Type t ? t.getClassName() : ((String) v).replace('/', '.'));
		} catch (Exception e) {
			ERRORS.add(mixin + ": " + e);
		}
		return targets;
	}

	private static List<String> mixinsOf(String config) throws Exception {
		List<String> names = new ArrayList<>();
		try (InputStream in = ClassLoader.getSystemResourceAsStream(config)) {
			if (in == null)
				return names;
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			String pkg = json.has("package") ? json.get("package").getAsString() + "." : "";
			for (String list : new String[] { "mixins", "client" })
				if (json.has(list))
					for (JsonElement e : json.getAsJsonArray(list)) {
						names.add(pkg + e.getAsString());
						TARGETS.put(pkg + e.getAsString(), targetsOf(pkg + e.getAsString()));
					}
		}
		return names;
	}
}
