/*
 * Cuts a ghast's damage to one fifth when the flag is on and the source's m_7640_() is a
 * Projectile, so 10 damage becomes 2. Every other hit passes through unchanged.
 */
package com.belbeVel.strongermobs;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class GhastHandler {

    @SubscribeEvent
    public void onGhastHurt(LivingHurtEvent event) {
        if (!StrongerMobsConfig.ENABLE_GHAST_RESIST.get()) return;
        if (!(event.getEntity() instanceof Ghast)) return;
        
        DamageSource source = event.getSource();
        
        if (source.m_7640_() instanceof Projectile) {
            // 如果真正造成伤害的是‘投射物’（如弓箭、雪球等），则伤害减少为 20%
            event.setAmount(event.getAmount() * 0.2f);
        }
    }
}
