// Stand-in for Minecraft: a projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Extends Projectile directly, where Minecraft's arrow is an AbstractArrow.
 */
public class Arrow extends Projectile {
    public Arrow(EntityType<?> type, Level level) { super(type, level); }
}
