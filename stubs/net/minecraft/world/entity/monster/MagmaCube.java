// Stand-in for Minecraft: a magma cube, a kind of slime.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MagmaCube extends Slime {
    public MagmaCube(EntityType<?> type, Level level) { super(type, level); }
}
