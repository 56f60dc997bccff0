/*
 * Makes blazes tougher while the blaze-immunity flag is on. A hit whose source gives a Projectile
 * from m_7640_() is cancelled, and every other hit is halved, so 6 damage becomes 3.
 */
package com.belbeVel.strongermobs;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BlazeEnhanceHandler {

    @SubscribeEvent
    public void onBlazeTakeDamage(LivingHurtEvent event) {
        if (!StrongerMobsConfig.ENABLE_BLAZE_IMMUNITY.get()) return;
        if (!(event.getEntity() instanceof Blaze)) return;
        
        DamageSource source = event.getSource();
        
        // Immune to projectile damage
        if (source.m_7640_() instanceof Projectile) {
            // Cancelling the hurt event drops the whole hit, so no damage reaches the blaze.
            event.setCanceled(true);
        } else {
            // Reduced non-projectile damage
            event.setAmount(event.getAmount() * 0.5f);
        }
    }
}
