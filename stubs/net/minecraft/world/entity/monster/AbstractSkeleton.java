// Stand-in for Minecraft: an abstract kind of mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class AbstractSkeleton extends Monster {
    public AbstractSkeleton(EntityType<?> type, Level level) { super(type, level); }
}
