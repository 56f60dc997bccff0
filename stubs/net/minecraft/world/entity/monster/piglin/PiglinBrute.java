// Stand-in for Minecraft: a mob.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Extends Monster directly, where Minecraft's piglin brute is an AbstractPiglin.
 */
public class PiglinBrute extends Monster {
    public PiglinBrute(EntityType<?> type, Level level) { super(type, level); }
}
