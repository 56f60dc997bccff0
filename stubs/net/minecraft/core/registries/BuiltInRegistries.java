// Stand-in for Minecraft: the built-in registries the mod reads.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;

public class BuiltInRegistries {
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>();
}
