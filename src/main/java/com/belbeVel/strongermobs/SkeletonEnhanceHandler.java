/*
 * When the skeleton-debuff flag is on and an arrow whose m_19749_() is any AbstractSkeleton hits a
 * target, the target gets one random debuff from a fixed list of ten. The debuff lasts 200 ticks
 * at amplifier 0.
 */
package com.belbeVel.strongermobs;

import java.util.List;
import java.util.Random;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SkeletonEnhanceHandler {

    /**
     * One shared generator for all hits. nextInt(DEBUFFS.size()) picks each of the ten entries
     * with equal odds, and a roll of 3 selects the fourth effect.
     */
    private static final Random RANDOM = new Random();
    private static final List<MobEffect> DEBUFFS = List.of(
            MobEffects.f_19614_, MobEffects.f_19613_, MobEffects.f_19597_,
            MobEffects.f_19612_, MobEffects.f_19599_, MobEffects.f_19615_,
            MobEffects.f_19604_, MobEffects.f_216964_, MobEffects.f_19594_,
            MobEffects.f_19610_
    );

    @SubscribeEvent
    public void onArrowHit(LivingHurtEvent event) {
        if (!StrongerMobsConfig.ENABLE_SKELETON_DEBUFF.get()) return;
        if (!(event.getSource().m_7640_() instanceof Arrow arrow)) return;
        if (!(arrow.m_19749_() instanceof AbstractSkeleton)) return;
        
        LivingEntity target = event.getEntity();
        if (target.m_9236_().m_5776_()) return;
        
        // Apply random negative effect
        MobEffect randomDebuff = DEBUFFS.get(RANDOM.nextInt(DEBUFFS.size()));
        // Amplifier 0 is the lowest level, and the 200 is in ticks.
        target.m_7292_(new MobEffectInstance(randomDebuff, 200, 0)); // 10 seconds
    }
}
