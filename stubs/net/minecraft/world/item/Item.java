// Stand-in for Minecraft: an item kind.
package net.minecraft.world.item;

public class Item {
}
