// Stand-in for Forge: a registry as Forge's callers read it, over a Minecraft registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    Registry<V> registry();

    default ResourceLocation getKey(V value) { return registry().m_7981_(value); }
    default V getValue(ResourceLocation key) { return registry().get(key); }
}
