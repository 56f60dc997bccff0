// Stand-in for Minecraft: an entity, its state in plain fields; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Swaps in a new damage source set on every call, where Minecraft hands out the level's shared
 * set.
 */
public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    public double x, y, z;
    public Vec3 deltaMovement = new Vec3(0, 0, 0);
    public boolean f_19864_;
    public boolean noGravity;
    public int f_19797_;
    public float yRot, xRot, f_19859_, f_19860_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public EntityType<?> m_6095_() { return type; }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    /**
     * Always true in this stub, unlike Minecraft, where an entity removed from its level is no
     * longer alive.
     */
    public boolean m_6084_() { return true; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public DamageSources m_269291_() { return new DamageSources(); }

    public void m_6021_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6021_(x, y, z);
        this.yRot = f_19859_ = yRot;
        this.xRot = f_19860_ = xRot;
    }

    /** The unit vector the entity faces, from its rotations in degrees (yaw 0 faces +Z). */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public AABB m_20191_() { return boxAt(x, y, z); }

    /** The entity's box were it standing at x, y, z. */
    public AABB boxAt(double x, double y, double z) {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    /**
     * Only counts the tick; Minecraft's entity tick also moves the entity and updates its other
     * state.
     */
    public void tick() { f_19797_++; }
}
