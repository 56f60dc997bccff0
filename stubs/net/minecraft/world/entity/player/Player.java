// Stand-in for Minecraft: a player, creative or not.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean creative;

    public Player(EntityType<?> type, Level level) { super(type, level); }

    public boolean m_7500_() { return creative; }
}
