/*
 * When a witch is hurt by a living attacker, spawns one skeleton and one husk next to it. The
 * summon count and the time of the last summon live in the witch's persistent data, since the one
 * registered handler instance serves every witch.
 */
package com.belbeVel.strongermobs;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Witch;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class WitchSummonHelper {

    @SubscribeEvent
    public void onWitchHurt(LivingHurtEvent event) {
        if (!StrongerMobsConfig.ENABLE_WITCH_SUMMON.get()) return;
        if (!(event.getEntity() instanceof Witch witch) || witch.m_9236_().m_5776_()) return;
        // Hits whose source entity is not living cause no summon.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;

        CompoundTag data = witch.getPersistentData();
        int count = data.m_128451_("SummonCount");
        long lastTime = data.m_128454_("LastSummonTime");

        // A summon needs a count below 2 and at least 200 ticks since the stored time, so one
        // witch summons at most twice.
        long now = witch.m_9236_().m_46467_();
        // 最多召唤 2 次，间隔 200 tick
        if (count < 2 && now - lastTime >= 200) {
            // 召唤骷髅
            Skeleton skeleton = EntityType.f_20524_.m_20615_(witch.m_9236_());
            if (skeleton != null) {
                // Each x and z offset is (m_188500_() - 0.5) * 2, so a value of 0.75 places the
                // mob 0.5 blocks from the witch on that axis.
                skeleton.m_7678_(
                        witch.m_20185_() + (witch.m_217043_().m_188500_() - 0.5) * 2,
                        witch.m_20186_(),
                        witch.m_20189_() + (witch.m_217043_().m_188500_() - 0.5) * 2,
                        witch.m_146908_(),
                        0);
            }
            if (skeleton != null) witch.m_9236_().m_7967_(skeleton);

            // 召唤尸壳
            Husk husk = EntityType.f_20458_.m_20615_(witch.m_9236_());
            if (husk != null) {
                husk.m_7678_(
                        witch.m_20185_() + (witch.m_217043_().m_188500_() - 0.5) * 2,
                        witch.m_20186_(),
                        witch.m_20189_() + (witch.m_217043_().m_188500_() - 0.5) * 2,
                        witch.m_146908_(),
                        0);
            }
            if (husk != null) witch.m_9236_().m_7967_(husk);

            // 更新计数
            data.m_128405_("SummonCount", count + 1);
            // Count and time are updated even when neither mob was created, so a failed spawn
            // still uses up one of the two summons.
            data.m_128356_("LastSummonTime", now);
        }
    }
}
