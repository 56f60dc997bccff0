// Stand-in for Forge: the registries the mod reads.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = () -> Items.REGISTRY;
}
