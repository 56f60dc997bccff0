package com.belbeVel.strongermobs;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Makes configured mobs hover toward a target that has been above them for 30 ticks in a row.
 * Per-mob state is kept in static maps keyed by UUID until the mob leaves the level.
 */
public class FlyingMobsHandler {

    private static final Map<UUID, Integer> aboveTicks = new HashMap<>();
    private static final Map<UUID, Integer> lastJumpTick = new HashMap<>();

    private static final int REQUIRED_CONSECUTIVE_TICKS = 30;
    private static final int JUMP_COOLDOWN = 10; // 跳跃冷却 tick

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;
        if (!(entity instanceof Mob mob)) return;

        String entityKey = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()).toString();
        FlightParams params = StrongerMobsConfig.getParamsForEntity(entityKey);
        // Entity types with no configured params are left alone.
        if (params == null) return;

        LivingEntity target = mob.m_5448_();
        if (!StrongerMobsConfig.ENABLE_FLYING_MOBS.get() || target == null || target.m_21224_()) {
            // Switched off or without a live target, both map entries for this mob are dropped and
            // the flag set at the hover step is cleared.
            aboveTicks.remove(mob.m_20148_());
            lastJumpTick.remove(mob.m_20148_());
            if (mob.m_20068_()) mob.m_20242_(false);
            return;
        }

        // 高度判定
        // The comparison is strict; e.g. with threshold 2 and mob Y 64, the target must be above
        // 66.
        boolean targetAbove = target.m_20186_() > mob.m_20186_() + params.heightThreshold();
        int targetAboveTicks = aboveTicks.getOrDefault(mob.m_20148_(), 0);

        if (targetAbove) {
            targetAboveTicks++;
            aboveTicks.put(mob.m_20148_(), targetAboveTicks);
        } else {
            // Any tick that is not above resets the count, so the 30 ticks must be consecutive.
            targetAboveTicks = 0;
            aboveTicks.put(mob.m_20148_(), 0);
        }

        // Below the count, the hover flag is cleared and movement is left to the mob.
        if (targetAboveTicks < REQUIRED_CONSECUTIVE_TICKS) {
            if (mob.m_20068_()) mob.m_20242_(false);
            return;
        }

        // 悬空
        mob.m_20242_(true);

        // 水平追踪（受阻时跳跃）
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        boolean jumped = false;

        // Within 1 block there is no horizontal push, which also keeps the division by
        // horizontalDist well away from zero.
        if (horizontalDist > 1.0) {
            double speed = params.horizontalSpeed();
            // Unit direction times speed; e.g. dx=3, dz=4, speed 0.2 gives a move of (0.12, 0.16).
            double moveX = dx / horizontalDist * speed;
            double moveZ = dz / horizontalDist * speed;

            Vec3 movement = new Vec3(moveX, 0, moveZ);
            AABB nextBox = mob.m_20191_().m_82383_(movement);

            // If this check fails, Y is set to 0.42 for this tick, no more than once every 10 ticks.
            if (!mob.m_9236_().m_45756_(mob, nextBox)) {
                int currentTick = mob.f_19797_;
                // The -JUMP_COOLDOWN default lets the first jump happen even at tick 0, since 0 −
                // (−10) = 10.
                int lastTick = lastJumpTick.getOrDefault(mob.m_20148_(), -JUMP_COOLDOWN);
                if (currentTick - lastTick >= JUMP_COOLDOWN) {
                    mob.m_20334_(mob.m_20184_().f_82479_, 0.42, mob.m_20184_().f_82481_);
                    lastJumpTick.put(mob.m_20148_(), currentTick);
                    jumped = true;
                }
            }

            // X and Z are overwritten and the current Y velocity is kept.
            mob.m_20334_(moveX, mob.m_20184_().f_82480_, moveZ);
        }

        // 垂直追踪（根据参数）
        double deltaY = target.m_20186_() - mob.m_20186_();
        // Only the upward direction is capped. E.g. a difference of 5 with factor 0.1 gives 0.5
        // unless verticalMax is lower, and a target far below gives an unbounded downward speed.
        double verticalSpeed = deltaY * params.verticalSpeedFactor();
        if (verticalSpeed > params.verticalMax()) {
            verticalSpeed = params.verticalMax();
        }
        if (!jumped) mob.m_20334_(mob.m_20184_().f_82479_, verticalSpeed, mob.m_20184_().f_82481_);

        // 朝向目标
        double lookDX = target.m_20185_() - mob.m_20185_();
        double lookDZ = target.m_20189_() - mob.m_20189_();
        double horizLook = Math.sqrt(lookDX * lookDX + lookDZ * lookDZ);
        // Rotation is skipped when the target is almost straight above or below, where the yaw
        // from atan2 is unstable.
        if (horizLook > 0.01) {
            // The −90 turns atan2's angle, which is 0 along +X, into yaw measured from +Z.
            float yaw = (float) (Math.toDegrees(Math.atan2(lookDZ, lookDX)) - 90.0);
            float pitch = (float) Math.toDegrees(-Math.atan2(deltaY, horizLook));
            mob.m_146922_(yaw);
            mob.m_146926_(pitch);
            mob.f_19859_ = yaw;
            mob.f_19860_ = pitch;
        }

        mob.m_21391_(target, 30.0F, 30.0F);
    }

    // A mob that dies, despawns or unloads takes its entries with it.
    @SubscribeEvent
    public void onEntityLeave(EntityLeaveLevelEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        aboveTicks.remove(event.getEntity().m_20148_());
        lastJumpTick.remove(event.getEntity().m_20148_());
    }
}
