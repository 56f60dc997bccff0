/*
 * Each server tick, lets a warden whose target stands more than one block higher lift off and
 * chase it with a fixed horizontal speed and a capped climb; otherwise gravity is restored.
 */
package com.belbeVel.strongermobs;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class WardenFlyHandler {

    @SubscribeEvent
    public void onWardenTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Warden warden) {
            if (warden.m_9236_().m_5776_()) return; // 仅服务器端

            LivingEntity target = warden.m_5448_();
            if (target == null || target.m_21224_()) {
                warden.m_20242_(false); // 失去目标时恢复重力
                return;
            }

            // 判断目标是否高于监守者 1 格
            if (target.m_20186_() > warden.m_20186_() + 1.0) {
                // 启用无重力，监守者才能飞起来
                warden.m_20242_(true);

                // 水平方向追击目标
                double dx = target.m_20185_() - warden.m_20185_();
                double dz = target.m_20189_() - warden.m_20189_();
                double dist = Math.sqrt(dx * dx + dz * dz);
                // Dividing by dist gives a unit direction, so dx=3, dz=4 (dist 5) becomes 0.21 and
                // 0.28; within one block no push is set, which also keeps dist away from zero.
                if (dist > 1.0) {
                    double speed = 0.35;
                    warden.m_20334_(dx / dist * speed, warden.m_20184_().f_82480_, dz / dist * speed);
                }

                // 垂直方向上升，使监守者能够跟上目标
                double dy = (target.m_20186_() - warden.m_20186_()) * 0.12;
                // Climb speed is 0.12 of the height gap: 2 blocks gives 0.24, while 5 blocks gives
                // 0.6, cut to 0.3.
                if (dy > 0.3) dy = 0.3; // 限制最大上升速度
                // Only the middle component changes; the first and third are read back so the
                // horizontal push set above is kept.
                warden.m_20334_(warden.m_20184_().f_82479_, dy, warden.m_20184_().f_82481_);

                // 朝向目标（看向目标）
                warden.m_21391_(target, 30.0F, 30.0F);
            } else {
                // 目标不高于监守者 1 格，关闭飞行模式
                warden.m_20242_(false);
            }
        }
    }
}
