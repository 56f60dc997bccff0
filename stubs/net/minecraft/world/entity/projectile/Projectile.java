// Stand-in for Minecraft: a projectile with the entity that shot it.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    public Entity owner;

    public Projectile(EntityType<?> type, Level level) { super(type, level); }

    public Entity m_19749_() { return owner; }
}
