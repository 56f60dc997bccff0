/*
 * When a player, as the source's m_7639_(), kills a spider and the spider-web flag is on, the
 * player gets 200 ticks of f_19597_ at amplifier 0. Then one to three cobweb placements are tried
 * in the 3x3 square around the spider's block at the same height.
 */
package com.belbeVel.strongermobs;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SpiderDeathHandler {

    @SubscribeEvent
    public void onSpiderDeath(LivingDeathEvent event) {
        if (!StrongerMobsConfig.ENABLE_SPIDER_WEB.get()) return;
        if (!(event.getEntity() instanceof Spider spider)) return;
        if (spider.m_9236_().m_5776_()) return;
        
        // Only trigger if player killed it
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        
        Level level = spider.m_9236_();
        BlockPos pos = spider.m_20183_();
        
        // Add slowness effect for 10 seconds
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 0, false, false, true));
        
        // Place 1-3 cobweb blocks randomly by the spider's death location
        int numWebs = 1 + spider.m_217043_().m_188503_(3);
        for (int i = 0; i < numWebs; i++) {
            // Each offset is m_188503_(3) minus 1, so rolls of 0 and 2 give -1 and +1. Picks can
            // repeat, so fewer webs than numWebs may appear.
            int offsetX = spider.m_217043_().m_188503_(3) - 1;
            int offsetZ = spider.m_217043_().m_188503_(3) - 1;
            BlockPos webPos = new BlockPos(pos.m_123341_() + offsetX, pos.m_123342_(), pos.m_123343_() + offsetZ);
            // Only positions passing m_60795_() get a block, and all others are skipped. Flag 3 is
            // passed to m_7731_.
            if (level.m_8055_(webPos).m_60795_()) {
                level.m_7731_(webPos, Blocks.f_50033_.m_49966_(), 3);
            }
        }
    }

}
