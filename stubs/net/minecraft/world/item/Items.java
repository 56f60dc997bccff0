// Stand-in for Minecraft: the items the mod uses, registered by id.
package net.minecraft.world.item;

import net.minecraft.core.Registry;

public class Items {
    /**
     * Items go into a registry of their own here; Minecraft keeps them in the built-in item
     * registry.
     */
    public static final Registry<Item> REGISTRY = new Registry<>();

    public static final Item f_42430_ = REGISTRY.register("golden_sword", new Item());
    public static final Item f_42433_ = REGISTRY.register("golden_axe", new Item());
    public static final Item f_42476_ = REGISTRY.register("golden_helmet", new Item());
    public static final Item f_42477_ = REGISTRY.register("golden_chestplate", new Item());
    public static final Item f_42478_ = REGISTRY.register("golden_leggings", new Item());
    public static final Item f_42479_ = REGISTRY.register("golden_boots", new Item());
    public static final Item f_42393_ = REGISTRY.register("netherite_sword", new Item());
    public static final Item f_42396_ = REGISTRY.register("netherite_axe", new Item());
    public static final Item f_42480_ = REGISTRY.register("netherite_helmet", new Item());
    public static final Item f_42481_ = REGISTRY.register("netherite_chestplate", new Item());
    public static final Item f_42482_ = REGISTRY.register("netherite_leggings", new Item());
    public static final Item f_42483_ = REGISTRY.register("netherite_boots", new Item());
}
