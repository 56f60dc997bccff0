// Stand-in for Minecraft: a mob with a target and drop chances; no AI.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    public LivingEntity target;

    public Mob(EntityType<?> type, Level level) { super(type, level); }

    public LivingEntity m_5448_() { return target; }
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public void m_21373_() { }

    /** Turns to face the entity. */
    public void m_21391_(Entity entity, float maxYaw, float maxPitch) {
        double dx = entity.x - x, dy = entity.y - y, dz = entity.z - z;
        yRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
        xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
    }
}
