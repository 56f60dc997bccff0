// Stand-in for Minecraft: the blocks the mod and the stand-in level use.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block f_50033_ = new Block();
}
