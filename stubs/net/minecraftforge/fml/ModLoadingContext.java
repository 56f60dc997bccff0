// Stand-in for Forge's FML: the mod being loaded, its own bus and its config files.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ModLoadingContext {
    static ModLoadingContext current;

    public final String modId;
    public final Path configDir;
    public final EventBus modBus = new EventBus();
    public final List<ModConfig> configs = new ArrayList<>();

    public ModLoadingContext(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    public static ModLoadingContext get() { return current; }

    /** Reads config/<modid>-<type>.toml into the spec at once. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ModConfig config = new ModConfig(type, spec, modId + "-" + type.name().toLowerCase() + ".toml");
        configs.add(config);
        config.load(configDir);
    }

    /** What Forge does when a config file changes: reads it again and posts Reloading on the mod bus. */
    public void reloadConfigs() {
        for (ModConfig config : configs) {
            config.load(configDir);
            modBus.post(new ModConfigEvent.Reloading(config));
        }
    }
}
