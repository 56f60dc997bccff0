// Stand-in for Minecraft: a slime of a size.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Slime extends Mob {
    public int size = 1;

    public Slime(EntityType<?> type, Level level) { super(type, level); }

    public int m_33632_() { return size; }
}
