// Stand-in loader: does the host's (Forge's) part of starting the mod here, for building and testing it; not Forge's code.
package standin.loader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

// The single-player game: loads the mods found on the class path as Forge would, then one server (level, player) and its client.
public final class Game {
	private record LoadedMod(String id, Class<?> modClass, FMLJavaModLoadingContext context) {
	}

	private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;", SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	private static final List<LoadedMod> MODS = new ArrayList<>();
	private static final List<String> SUBSCRIBERS = new ArrayList<>();
	private static boolean started;
	private static MinecraftServer server;
	private static ServerLevel serverLevel;
	private static ServerPlayer serverPlayer;
	private static Minecraft minecraft;
	private static ClientLevel clientLevel;
	private static LocalPlayer clientPlayer;
	private static final EntityRenderersEvent layers = new EntityRenderersEvent.RegisterLayerDefinitions(), renderers = new EntityRenderersEvent.RegisterRenderers();
	private static RegisterParticleProvidersEvent particles;

	private Game() {
	}

	public static synchronized void start() {
		if (started)
			return;
		started = true;
		try {
			load();
		} catch (Exception e) {
			throw new IllegalStateException("Starting the game failed", e instanceof InvocationTargetException i ? i.getCause() : e);
		}
	}

	private static void load() throws Exception {
		// the client exists while the mods load, as in the game
		minecraft = new Minecraft();
		Set<String> modClasses = new TreeSet<>(), subscribers = new TreeSet<>();
		scan(modClasses, subscribers);
		ClassLoader loader = Game.class.getClassLoader();
		for (String name : modClasses) {
			Class<?> c = Class.forName(name, false, loader);
			String id = c.getAnnotation(Mod.class).value();
			MODS.add(new LoadedMod(id, c, new FMLJavaModLoadingContext(new EventBus(id))));
		}
		orderByDependencies();
		// each mod is constructed, then its @Mod.EventBusSubscriber classes are registered (a subscriber without modid belongs to the mod whose package holds it)
		for (LoadedMod mod : MODS) {
			FMLJavaModLoadingContext.set(mod.context);
			mod.modClass.getDeclaredConstructor().newInstance();
			for (String name : subscribers) {
				Class<?> c = Class.forName(name, false, loader);
				Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
				if (!(s.modid().isEmpty() ? mod == modOfPackage(name) : mod.id.equals(s.modid())) || !Arrays.asList(s.value()).contains(FMLEnvironment.dist))
					continue;
				Class.forName(name, true, loader);
				boolean modBus = s.bus() == Mod.EventBusSubscriber.Bus.MOD;
				(modBus ? mod.context.getModEventBus() : MinecraftForge.EVENT_BUS).register(c);
				SUBSCRIBERS.add((modBus ? "MOD " + mod.id : "FORGE") + "  " + name);
			}
		}
		FMLJavaModLoadingContext.set(null);
		// These are the only lifecycle events posted, each to one mod after another on this
		// thread; Forge also posts construct, inter-mod and load-complete events, and runs its
		// setup events for several mods at once on worker threads.
		for (ForgeRegistry<?> registry : ForgeRegistries.ALL)
			postToMods(new RegisterEvent(registry));
		postToMods(new RegisterCapabilitiesEvent());
		postToMods(new FMLCommonSetupEvent());
		postToMods(new FMLClientSetupEvent());
		postToMods(new EntityAttributeCreationEvent(ForgeHooks.getAttributesView()));
		postToMods(new EntityAttributeModificationEvent(ForgeHooks.getAttributeAdditions()));
		postToMods(layers);
		postToMods(renderers);
		postToMods(particles = new RegisterParticleProvidersEvent(minecraft.f_91061_));
		server = new MinecraftServer();
		serverLevel = server.m_129783_();
		serverPlayer = new ServerPlayer(server, serverLevel, "Dev");
		serverLevel.m_143334_(serverPlayer);
		clientLevel = new ClientLevel();
		clientPlayer = new LocalPlayer(clientLevel, serverPlayer.m_36316_());
		// the client's copy of an entity has the server's id
		clientPlayer.m_20234_(serverPlayer.m_19879_());
		clientLevel.m_7967_(clientPlayer);
		minecraft.standinServer = server;
		minecraft.f_91073_ = clientLevel;
		minecraft.f_91074_ = clientPlayer;
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
	}

	// a mod goes after the mods its mods.toml says it loads AFTER (and before those it loads BEFORE)
	private static void orderByDependencies() throws IOException {
		// Only AFTER and BEFORE orderings are read, one move per rule in the order files and lines
		// come, so a later move can undo an earlier rule and a cycle passes unnoticed; mandatory
		// flags, version ranges and absent mods are never checked, whereas Forge sorts all mods
		// together and stops loading on a cycle or a missing mandatory dependency.
		for (Enumeration<URL> tomls = Game.class.getClassLoader().getResources("META-INF/mods.toml"); tomls.hasMoreElements();)
			try (InputStream in = tomls.nextElement().openStream()) {
				String mod = null, dep = null;
				for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
					line = line.trim();
					String value = line.contains("=") ? line.substring(line.indexOf('=') + 1).trim().replace("\"", "") : "";
					if (line.startsWith("["))
						mod = line.startsWith("[[dependencies.") ? line.substring(15, line.indexOf(']')) : null;
					else if (mod != null && line.startsWith("modId"))
						dep = value;
					else if (mod != null && line.startsWith("ordering") && (value.equals("AFTER") || value.equals("BEFORE")))
						loadAfter(value.equals("AFTER") ? mod : dep, value.equals("AFTER") ? dep : mod);
				}
			}
	}

	private static void loadAfter(String later, String earlier) {
		int i = indexOfMod(later), j = indexOfMod(earlier);
		// For MODS [a, b] and a loading after b: i is 0 and j is 1, removing a leaves [b] and
		// adding at 1 gives [b, a]; if a already follows b, or either id is not loaded, nothing
		// moves.
		if (i >= 0 && j > i)
			MODS.add(j, MODS.remove(i));
	}

	private static int indexOfMod(String id) {
		for (int i = 0; i < MODS.size(); i++)
			if (MODS.get(i).id.equals(id))
				return i;
		return -1;
	}

	private static void postToMods(Event event) {
		for (LoadedMod mod : MODS) {
			FMLJavaModLoadingContext.set(mod.context);
			mod.context.getModEventBus().post(event);
		}
		FMLJavaModLoadingContext.set(null);
	}

	/**
	 * A subscriber without modid goes to the mod whose package is the longest prefix of its class
	 * name: with mods in a.b and a.b.c, a.b.c.X goes to the second and a.b.X to the first, and a
	 * class outside every mod package goes to none; Forge instead gives it to the mod of the file
	 * it was scanned in.
	 */
	private static LoadedMod modOfPackage(String className) {
		LoadedMod best = null;
		for (LoadedMod m : MODS) {
			String pkg = m.modClass.getPackageName() + ".";
			if (className.startsWith(pkg) && (best == null || pkg.length() > best.modClass.getPackageName().length() + 1))
				best = m;
		}
		return best;
	}

	private static void scan(Set<String> modClasses, Set<String> subscribers) throws IOException {
		for (Path entry : MixinAgent.classPath()) {
			if (Files.isDirectory(entry)) {
				try (Stream<Path> files = Files.walk(entry)) {
					for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
						scanClass(Files.readAllBytes(f), modClasses, subscribers);
				}
			} else {
				try (JarFile jar = new JarFile(entry.toFile())) {
					for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
						JarEntry je = en.nextElement();
						if (je.getName().endsWith(".class") && !je.getName().startsWith("META-INF/"))
							try (InputStream in = jar.getInputStream(je)) {
								scanClass(in.readAllBytes(), modClasses, subscribers);
							}
					}
				}
			}
		}
	}

	private static void scanClass(byte[] bytes, Set<String> modClasses, Set<String> subscribers) {
		if (!new String(bytes, StandardCharsets.ISO_8859_1).contains("net/minecraftforge/fml/common/Mod"))
			return;
		ClassReader reader = new ClassReader(bytes);
		reader.accept(new ClassVisitor(Opcodes.ASM9) {
			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
				if (descriptor.equals(MOD))
					modClasses.add(reader.getClassName().replace('/', '.'));
				else if (descriptor.equals(SUBSCRIBER))
					subscribers.add(reader.getClassName().replace('/', '.'));
				return null;
			}
		}, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
	}

	// one game tick: the server (its entities, with their tick events), then the client
	public static void tick(int n) {
		start();
		// Server and client take turns in this one thread, the client always after the server
		// within a tick; in the game they run on separate threads, each at its own pace.
		for (int i = 0; i < n; i++) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
			serverLevel.m_8809_();
			tickEntities(serverLevel);
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
			tickEntities(clientLevel);
			minecraft.f_91061_.m_107388_();
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		}
	}

	// as Forge's patches to the entity ticks: PlayerTickEvent around a player's tick, LivingTickEvent first in a living entity's
	private static void tickEntities(Level level) {
		for (Entity e : new ArrayList<>(level.standinEntities())) {
			if (e.m_213877_())
				continue;
			if (e instanceof Player p)
				MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
			if (!(e instanceof LivingEntity living && MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living))))
				e.m_8119_();
			if (e instanceof Player p)
				MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
		}
	}

	public static MinecraftServer server() {
		return server;
	}

	public static ServerLevel serverLevel() {
		return serverLevel;
	}

	// the server's player of this client (null before the start)
	public static ServerPlayer serverPlayer() {
		return serverPlayer;
	}

	public static Minecraft minecraft() {
		return minecraft;
	}

	public static ClientLevel clientLevel() {
		return clientLevel;
	}

	public static LocalPlayer clientPlayer() {
		return clientPlayer;
	}

	public static String loaded() {
		start();
		StringBuilder sb = new StringBuilder();
		sb.append("Mods:\n");
		for (LoadedMod m : MODS)
			sb.append("  ").append(m.id).append("  ").append(m.modClass.getName()).append('\n');
		sb.append("Registries (mods' entries):\n");
		for (ForgeRegistry<?> r : ForgeRegistries.ALL) {
			sb.append("  ").append(r.getRegistryName()).append(": ").append(String.join(", ", r.getKeys().stream().map(Object::toString).toList())).append('\n');
		}
		sb.append("Network channels:\n");
		NetworkRegistry.CHANNELS.forEach((name, ch) -> {
			sb.append("  ").append(name).append('\n');
			ch.messageIds().forEach((c, id) -> sb.append("    ").append(id).append("  ").append(c.getName()).append('\n'));
		});
		sb.append("Mixin configs").append(MixinAgent.active() ? "" : " (the mixin agent is not active)").append(":\n");
		MixinAgent.CONFIGS.forEach((config, mixins) -> sb.append("  ").append(config).append(": ").append(mixins.size()).append(" mixins\n"));
		// the targets not loaded yet are loaded (not initialised) so that their mixins show
		for (List<String> targets : MixinAgent.TARGETS.values())
			for (String target : targets)
				try {
					Class.forName(target, false, Game.class.getClassLoader());
				} catch (ClassNotFoundException e) {
					sb.append("  missing mixin target ").append(target).append('\n');
				}
		sb.append("Mixins applied (target <- mixins):\n");
		for (String target : new ArrayList<>(MixinAgent.TRANSFORMED))
			sb.append("  ").append(target).append(" <- ").append(String.join(", ", MixinAgent.TARGETS.entrySet().stream().filter(e -> e.getValue().contains(target)).map(e -> e.getKey()).toList())).append('\n');
		for (String error : MixinAgent.ERRORS)
			sb.append("  FAILED ").append(error).append('\n');
		sb.append("Event bus subscribers (@Mod.EventBusSubscriber):\n");
		for (String s : SUBSCRIBERS)
			sb.append("  ").append(s).append('\n');
		sb.append("Listeners:\n");
		for (LoadedMod m : MODS)
			sb.append("  mod bus ").append(m.id).append(":\n    ").append(String.join("\n    ", ((EventBus) m.context.getModEventBus()).listenerNames())).append('\n');
		sb.append("  forge bus:\n    ").append(String.join("\n    ", ((EventBus) MinecraftForge.EVENT_BUS).listenerNames())).append('\n');
		sb.append("Capabilities: ").append(String.join(", ", CapabilityManager.all().values().stream().map(c -> c.getName() + (c.isRegistered() ? "" : " (not registered)")).toList())).append('\n');
		sb.append("Entity attributes: ").append(String.join(", ", ForgeHooks.getAttributesView().keySet().stream().map(t -> String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(t))).toList())).append('\n');
		sb.append("Client: layer definitions ").append(layers.registered).append("; renderers for ")
				.append(String.join(", ", renderers.registered.stream().map(t -> String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey((EntityType<?>) t))).toList()))
				.append("; particle providers for ").append(String.join(", ", particles.registered.stream().map(t -> String.valueOf(ForgeRegistries.PARTICLE_TYPES.getKey(t))).toList())).append('\n');
		sb.append("Game rules:\n");
		GameRules rules = serverLevel.m_46469_();
		GameRules.m_46164_(new GameRules.GameRuleTypeVisitor() {
			@Override
			public <T extends GameRules.Value<T>> void m_6889_(GameRules.Key<T> key, GameRules.Type<T> type) {
				sb.append("  ").append(key.m_46328_()).append(" = ").append(rules.m_46170_(key)).append('\n');
			}
		});
		sb.append("Player: ").append(serverPlayer.m_36316_().getName()).append(" logged in\n");
		return sb.toString();
	}
}
