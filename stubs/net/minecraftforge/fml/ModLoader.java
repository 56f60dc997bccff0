// Stand-in for Forge's FML loader: loads the mods that META-INF/mods.toml files name.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;

/**
 * Scans each mod's classes for annotations without loading them, constructs the @Mod class and
 * registers the @Mod.EventBusSubscriber classes on the Forge bus or the mod's own bus.
 */
public class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    /** What the scan found on one class: the @Mod id, or the subscriber's modid and bus. */
    private record Scanned(String className, String annotation, Map<String, String> values) {}

    /** Loads every mod on the class path, with gameDir/config as the config folder. */
    public static List<ModLoadingContext> loadMods(Path gameDir) throws IOException, ReflectiveOperationException {
        // Empties the game-wide bus before each load, which real Forge does not do, so handlers
        // from an earlier load in the same process are dropped.
        MinecraftForge.EVENT_BUS.listeners.clear(); // each load is a new game's
        List<ModLoadingContext> mods = new ArrayList<>();
        for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            List<Scanned> scan = scan(root(url));
            List<Config> entries = new TomlParser().parse(url).get("mods");
            for (Config entry : entries) {
                mods.add(construct(entry.get("modId"), scan, gameDir.resolve("config")));
            }
        }
        return mods;
    }

    private static ModLoadingContext construct(String modId, List<Scanned> scan, Path configDir)
            throws ReflectiveOperationException {
        ModLoadingContext context = new ModLoadingContext(modId, configDir);
        ModLoadingContext.current = context;
        List<String> subscribers = new ArrayList<>();
        String modClass = null;
        for (Scanned found : scan) {
            if (found.annotation().equals(MOD) && modId.equals(found.values().get("value"))) {
                modClass = found.className();
                // Builds the @Mod class with its public no-argument constructor only.
                Class.forName(modClass).getConstructor().newInstance();
            }
        }
        if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class for mods.toml");
        for (Scanned found : scan) {
            String owner = found.values().getOrDefault("modid", "");
            if (found.annotation().equals(SUBSCRIBER) && (owner.isEmpty() || owner.equals(modId))) {
                String bus = found.values().getOrDefault("bus", "FORGE");
                EventBus target = bus.equals("MOD") ? context.modBus : MinecraftForge.EVENT_BUS;
                target.register(Class.forName(found.className()));
                subscribers.add(found.className().substring(found.className().lastIndexOf('.') + 1) + " (" + bus + ")");
            }
        }
        System.out.println("[FML] Loaded mod " + modId + ": " + modClass + ", subscribers " + subscribers
                + ", config " + context.configs.stream().map(c -> configDir.resolve(c.fileName)).toList());
        return context;
    }

    /** The folder or jar that holds META-INF/mods.toml. */
    private static Path root(URL modsToml) throws IOException {
        URI uri;
        try {
            uri = modsToml.toURI();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        Path toml;
        try {
            toml = Path.of(uri);
        } catch (FileSystemNotFoundException e) {
            // A jar's URI has no open file system at first, so one is opened here for each jar and
            // left open.
            toml = FileSystems.newFileSystem(uri, Map.of()).provider().getPath(uri);
        }
        return toml.getParent().getParent();
    }

    private static List<Scanned> scan(Path root) throws IOException {
        List<Scanned> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            // Reads raw bytes with ASM, so annotations are found without loading or initializing
            // the classes.
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                String className = reader.getClassName().replace('/', '.');
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (!descriptor.equals(MOD) && !descriptor.equals(SUBSCRIBER)) return null;
                        Map<String, String> values = new HashMap<>();
                        found.add(new Scanned(className, descriptor, values));
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) { values.put(name, String.valueOf(value)); }

                            @Override
                            public void visitEnum(String name, String descriptor, String value) { values.put(name, value); }
                        };
                    }
                }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            }
        }
        return found;
    }
}
