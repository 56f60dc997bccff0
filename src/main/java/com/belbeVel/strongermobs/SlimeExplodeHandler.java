package com.belbeVel.strongermobs;

import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * MagmaCube extends Slime, so magma cube deaths reach this handler too. While the magma cube flag
 * is on, a magma cube is left to MagmaCubeExplodeHandler, so it explodes once.
 */
public class SlimeExplodeHandler {

    @SubscribeEvent
    public void onSlimeDeath(LivingDeathEvent event) {
        if (!StrongerMobsConfig.ENABLE_SLIME_EXPLODE.get()) return;
        if (!(event.getEntity() instanceof Slime slime)) return;
        if (slime instanceof MagmaCube && StrongerMobsConfig.ENABLE_MAGMA_EXPLODE.get()) return;
        if (slime.m_9236_().m_5776_()) return;
        
        // A size 1 slime always explodes and larger ones with a 1/4 chance, with radius equal to
        // size.
        int size = slime.m_33632_();
        boolean shouldExplode;
        
        if (size == 1) {
            // 小的稳定爆炸
            shouldExplode = true;
        } else {
            // 不稳定爆炸，1/4概率
            shouldExplode = slime.m_217043_().m_188501_() < 0.25f;
        }
        
        if (!shouldExplode) return;
        
        float radius = size;
        
        // 不破坏方块的爆炸
        slime.m_9236_().m_254849_(slime, slime.m_20185_(), slime.m_20186_(), slime.m_20189_(), 
                radius, Level.ExplosionInteraction.NONE);
    }
}
