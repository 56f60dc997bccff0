// Stand-in for Minecraft: an axis-aligned box.
package net.minecraft.world.phys;

/**
 * Unlike Minecraft's, corners are not reordered so min stays below max.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB m_82383_(Vec3 by) {
        return new AABB(minX + by.f_82479_, minY + by.f_82480_, minZ + by.f_82481_,
                maxX + by.f_82479_, maxY + by.f_82480_, maxZ + by.f_82481_);
    }

    public AABB m_82400_(double by) {
        return new AABB(minX - by, minY - by, minZ - by, maxX + by, maxY + by, maxZ + by);
    }

    public boolean intersects(AABB other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
                && minZ < other.maxZ && maxZ > other.minZ;
    }
}
