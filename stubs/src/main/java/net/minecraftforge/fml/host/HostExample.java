// Stand-in for FML's mod loading (Minecraft Forge 1.12.2): no registry serves Forge, so this host example does
// FML's part for this project's run and no more. It picks the side, finds and constructs the @Mod classes, fires
// pre-init (config in <run>/config), the registry events (Block, Item, Potion, SoundEvent), on the client the model
// registry event, resource reload and texture stitch, then init, post-init and server-starting, and logs what came up.
// Usage: HostExample server|client [--run DIR] [mod class ...]   (no classes: every @Mod class on the classpath)
package net.minecraftforge.fml.host;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.*;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Mods load through one synchronized start per JVM. load finds the classes or takes the named
 * ones, orders them by dependency, constructs them, and fires the lifecycle events through fire;
 * report then fills the Started log. A failed first start is kept and rethrown on every later
 * call.
 */
public class HostExample {
    private static final Logger LOG = LogManager.getLogger("FML");
    private static final String MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;";
    private static Started started;
    private static Throwable failed;

    /** What came up; tests inspect it. */
    public static final class Started {
        public final Side side;
        public final File runDir;
        /** mod id -> instance, in load order. */
        public final Map<String, Object> mods;
        public final HostWorlds worlds;
        public final List<String> log = new ArrayList<>();
        /** mod id -> its side proxy, where the mod exposes one as "proxy". */
        public final Map<String, Object> proxies = new LinkedHashMap<>();
        public FMLServerStartingEvent serverStarting;

        Started(Side side, File runDir, Map<String, Object> mods, HostWorlds worlds) {
            this.side = side;
            this.runDir = runDir;
            this.mods = mods;
            this.worlds = worlds;
        }

        /** Stops the server: server-stopping event, worlds unloaded, client disconnected. */
        public void stop() {
            // Forge follows server-stopping with FMLServerStoppedEvent once the server has shut
            // down; this stub never fires it.
            fire(mods, new FMLServerStoppingEvent());
            worlds.unload();
        }
    }

    public static void main(String[] args) {
        Side side = args.length > 0 && args[0].equalsIgnoreCase("client") ? Side.CLIENT : Side.SERVER;
        File run = new File(System.getProperty("fml.runDir", "run"));
        List<String> classes = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("--run") && i + 1 < args.length) run = new File(args[++i]);
            else classes.add(args[i]);
        }
        start(side, run, classes.toArray(new String[0])).log.forEach(System.out::println);
    }

    /** Starts the mods once per JVM (Forge loads mods once); a second call for the same side returns the first run. */
    public static synchronized Started start(Side side, File runDir, String... modClasses) {
        if (started != null) {
            if (started.side != side) throw new IllegalStateException("already started as " + started.side + "; one side per JVM");
            return started;
        }
        if (failed != null) throw new IllegalStateException("the first start failed; mods load once per JVM", failed);
        try {
            return started = load(side, runDir, modClasses);
        } catch (RuntimeException | Error e) {
            failed = e;
            throw e;
        }
    }

    private static Started load(Side side, File runDir, String... modClasses) {
        List<Class<?>> classes = new ArrayList<>();
        try {
            for (String name : modClasses.length > 0 ? Arrays.asList(modClasses) : discover()) {
                Class<?> c = Class.forName(name, false, HostExample.class.getClassLoader());
                if (c.isAnnotationPresent(Mod.class) || modClasses.length > 0) classes.add(c);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("mod class not found: " + e.getMessage(), e);
        }
        File configDir = new File(runDir, "config");
        configDir.mkdirs();
        Loader.instance().setConfigDir(configDir);
        HostWorlds worlds = new HostWorlds(side, runDir);

        Map<String, Object> mods = Loader.instance().mods;
        List<Class<?>> ordered = sortByDependencies(classes);
        for (Class<?> c : ordered) mods.put(c.getAnnotation(Mod.class).modid(), null); // known before construction
        for (Class<?> c : ordered) {
            Mod mod = c.getAnnotation(Mod.class);
            try {
                var ctor = c.getDeclaredConstructor();
                ctor.setAccessible(true);
                mods.put(mod.modid(), ctor.newInstance());
            } catch (InvocationTargetException e) {
                throw new RuntimeException("constructing mod " + mod.modid() + " failed", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot construct mod " + mod.modid(), e);
            }
        }
        Started s = new Started(side, runDir, mods, worlds);
        s.log.add("side " + side + ", mods " + mods.keySet());

        // Forge fires FMLConstructionEvent before pre-init, but mods here never receive it.
        for (String modId : mods.keySet())
            fire(Map.of(modId, mods.get(modId)), new FMLPreInitializationEvent(configDir, modId));
        // Forge 1.12.2 also fires register events for biomes, enchantments, entity entries, potion
        // types, recipes and villager professions. Handlers for those registries are never called
        // here.
        post(ForgeRegistries.BLOCKS, "blocks");
        post(ForgeRegistries.ITEMS, "items");
        post(ForgeRegistries.POTIONS, "potions");
        post(ForgeRegistries.SOUND_EVENTS, "soundevents");
        if (side == Side.CLIENT) worlds.loadClientResources();
        fire(mods, new FMLInitializationEvent());
        // FML follows post-init with the inter-mod message event (FMLInterModComms.IMCEvent) and
        // FMLLoadCompleteEvent; neither is fired here.
        fire(mods, new FMLPostInitializationEvent());
        worlds.startServer();
        s.serverStarting = new FMLServerStartingEvent(worlds.server);
        // Forge puts FMLServerAboutToStartEvent before this and FMLServerStartedEvent after it;
        // only the starting event is fired here.
        fire(mods, s.serverStarting);
        worlds.joinClient();

        report(s);
        s.log.forEach(LOG::info);
        return s;
    }

    private static <T extends net.minecraftforge.registries.IForgeRegistryEntry<T>> void post(IForgeRegistry<T> registry, String name) {
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("minecraft", name), registry));
    }

    /** Calls every @Mod.EventHandler method whose parameter takes this event. */
    static void fire(Map<String, Object> mods, FMLEvent event) {
        for (Map.Entry<String, Object> mod : mods.entrySet()) {
            for (Method m : mod.getValue().getClass().getDeclaredMethods()) {
                if (!m.isAnnotationPresent(Mod.EventHandler.class) || m.getParameterCount() != 1
                        || !m.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(mod.getValue(), event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(mod.getKey() + ": " + event.getClass().getSimpleName() + " failed", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static void report(Started s) {
        for (Map.Entry<String, Object> mod : s.mods.entrySet()) {
            Object proxy = proxyOf(mod.getValue().getClass());
            if (proxy == null) continue;
            s.proxies.put(mod.getKey(), proxy);
            s.log.add("proxy of " + mod.getKey() + ": " + proxy.getClass().getName());
        }
        s.worlds.describe(s.log);
        for (SimpleNetworkWrapper ch : NetworkRegistry.INSTANCE.channels.values()) {
            List<String> names = new ArrayList<>();
            ch.registrations.forEach(r -> names.add(r.discriminator() + ":" + r.messageType().getSimpleName() + "->" + r.side()));
            s.log.add("channel " + ch.name + ": " + names.size() + " messages " + names);
        }
        s.log.add("entities " + EntityRegistry.REGISTRATIONS.size() + ", tile entities " + GameRegistry.TILE_ENTITIES.size());
        s.log.add("blocks " + ForgeRegistries.BLOCKS.getValues().size() + ", items " + ForgeRegistries.ITEMS.getValues().size()
                + ", potions " + ForgeRegistries.POTIONS.getValues().size() + ", sounds " + ForgeRegistries.SOUND_EVENTS.getValues().size());
        if (s.side == Side.CLIENT)
            s.log.add("entity renderers " + RenderingRegistry.ENTITY_RENDERERS.size() + ", tile renderers " + ClientRegistry.TILE_RENDERERS.size()
                    + ", items with models " + ModelLoader.CUSTOM_MODELS.size() + ", state mappers " + ModelLoader.CUSTOM_STATE_MAPPERS.size()
                    + ", client commands " + ClientCommandHandler.instance.func_71555_a().keySet());
        if (s.serverStarting != null && !s.serverStarting.commands.isEmpty())
            s.log.add("server commands " + s.serverStarting.commands.size());
    }

    /** The mod's "proxy" property: a static getter, or a Kotlin companion's. */
    private static Object proxyOf(Class<?> modClass) {
        try {
            try {
                return modClass.getMethod("getProxy").invoke(null);
            } catch (NoSuchMethodException | NullPointerException e) {
                Object companion = modClass.getField("Companion").get(null);
                return companion.getClass().getMethod("getProxy").invoke(companion);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Puts each mod after the mods it names with "after:" or "required-after:" (a missing required one fails). */
    private static List<Class<?>> sortByDependencies(List<Class<?>> classes) {
        Map<String, Class<?>> byId = new LinkedHashMap<>();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) throw new IllegalArgumentException(c.getName() + " has no @Mod");
            byId.put(mod.modid(), c);
        }
        List<Class<?>> out = new ArrayList<>();
        Set<String> visiting = new HashSet<>();
        for (String id : byId.keySet()) visit(id, byId, out, visiting);
        return out;
    }

    private static void visit(String id, Map<String, Class<?>> byId, List<Class<?>> out, Set<String> visiting) {
        Class<?> c = byId.get(id);
        // A dependency cycle ends here silently: the mod met again is skipped while still in
        // progress, so its place follows the order in which classes were found. Forge rejects a
        // cycle with a sorting error.
        if (out.contains(c) || !visiting.add(id)) return;
        for (String dep : c.getAnnotation(Mod.class).dependencies().split(";")) {
            String[] kv = dep.trim().split(":", 2);
            // Only after: and required-after: count here. Forge also orders mods by before: and
            // required-before:, which this stub ignores.
            if (kv.length < 2 || !kv[0].endsWith("after")) continue;
            // The @version range is cut off and never checked, whereas Forge fails a required
            // dependency whose version is out of range.
            String target = kv[1].split("@")[0];
            if (byId.containsKey(target)) visit(target, byId, out, visiting);
            else if (kv[0].startsWith("required")) throw new IllegalStateException("mod " + id + " requires missing mod " + target);
        }
        out.add(c);
    }

    /** Class names that may carry @Mod (the caller checks the annotation) in the classpath's directories and jars (skipping the JDK's). */
    static List<String> discover() {
        List<String> found = new ArrayList<>();
        byte[] marker = MOD_DESCRIPTOR.getBytes();
        for (Path p : classpathRoots()) {
            try {
                if (Files.isDirectory(p)) {
                    try (Stream<Path> files = Files.walk(p)) {
                        for (Path f : (Iterable<Path>) files::iterator)
                            if (f.toString().endsWith(".class") && contains(Files.readAllBytes(f), marker))
                                found.add(p.relativize(f).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", ""));
                    }
                } else if (Files.isRegularFile(p)) {
                    try (JarFile jar = new JarFile(p.toFile())) {
                        for (var e : Collections.list(jar.entries()))
                            if (e.getName().endsWith(".class") && contains(jar.getInputStream(e).readAllBytes(), marker))
                                found.add(e.getName().replace('/', '.').replaceAll("\\.class$", ""));
                    }
                }
            } catch (java.io.IOException e) {
                throw new RuntimeException("cannot scan " + p, e);
            }
        }
        return found;
    }

    /** Class directories and jars this class loader sees (works under Maven's manifest-only or isolated loaders too). */
    private static Set<Path> classpathRoots() {
        Set<Path> roots = new LinkedHashSet<>();
        try {
            ClassLoader cl = HostExample.class.getClassLoader();
            for (URL u : Collections.list(cl.getResources(""))) if (u.getProtocol().equals("file")) roots.add(Paths.get(u.toURI()));
            for (URL u : Collections.list(cl.getResources("META-INF/MANIFEST.MF"))) {
                String s = u.toString();
                if (s.startsWith("jar:file:")) roots.add(Paths.get(new java.net.URI(s.substring(4, s.indexOf("!/")))));
            }
        } catch (java.io.IOException | java.net.URISyntaxException e) {
            throw new RuntimeException("cannot list the classpath", e);
        }
        return roots;
    }

    private static boolean contains(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i <= data.length - marker.length; i++) {
            for (int j = 0; j < marker.length; j++) if (data[i + j] != marker[j]) continue outer;
            return true;
        }
        return false;
    }
}
