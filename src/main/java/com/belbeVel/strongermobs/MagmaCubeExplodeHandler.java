/*
 * When a magma cube dies, the magma-explode flag is on and its level's m_5776_() is false, this
 * may set off an explosion at its position that leaves blocks intact. The blast radius equals the
 * cube's size.
 */
package com.belbeVel.strongermobs;

import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MagmaCubeExplodeHandler {

    @SubscribeEvent
    public void onMagmaCubeDeath(LivingDeathEvent event) {
        if (!StrongerMobsConfig.ENABLE_MAGMA_EXPLODE.get()) return;
        if (!(event.getEntity() instanceof MagmaCube magmaCube)) return;
        if (magmaCube.m_9236_().m_5776_()) return;
        
        int size = magmaCube.m_33632_();
        boolean shouldExplode;
        
        // Size 1 always explodes. Larger cubes explode only when the random float falls below
        // 0.25, and a size-4 cube that passes makes a radius-4 blast.
        if (size == 1) {
            // 小的稳定爆炸
            shouldExplode = true;
        } else {
            // 不稳定爆炸，1/4概率
            shouldExplode = magmaCube.m_217043_().m_188501_() < 0.25f;
        }
        
        if (!shouldExplode) return;
        
        float radius = size;
        
        // 不破坏方块的爆炸
        magmaCube.m_9236_().m_254849_(magmaCube, magmaCube.m_20185_(), magmaCube.m_20186_(), magmaCube.m_20189_(), 
                radius, Level.ExplosionInteraction.NONE);
    }
}
