// Stand-in for the Minecraft dedicated server as Forge starts it: loads the mods, creates the level.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public static Level start(Path gameDir) throws Exception {
        ModLoader.loadMods(gameDir);
        System.out.println("[Server] Created the server level");
        return new Level(false);
    }

    public static void main(String[] args) throws Exception {
        start(Path.of(""));
    }
}
