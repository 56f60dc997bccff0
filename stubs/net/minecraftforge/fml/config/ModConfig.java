// Stand-in for Forge's FML: one config file of a mod, read into its spec.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    public final ForgeConfigSpec spec;
    public final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
    }

    public Type getType() { return type; }

    /** Reads the file in configDir into the spec; a missing file reads as empty. */
    public void load(Path configDir) {
        spec.load(new TomlParser().parse(configDir.resolve(fileName), FileNotFoundAction.READ_NOTHING));
    }
}
