/*
 * Every 20 ticks of f_19797_, a shulker deals 2 damage to each player inside its bounding box
 * grown by 3. Players failing m_6084_() or passing m_7500_() are skipped, and each hit uses a
 * damage source built from the shulker.
 */
package com.belbeVel.strongermobs;

import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ShulkerAttackNearbyHandler {

    @SubscribeEvent
    public void onShulkerTick(LivingEvent.LivingTickEvent event) {
        if (!StrongerMobsConfig.ENABLE_SHULKER_AOE.get()) return;
        if (!(event.getEntity() instanceof Shulker shulker)) return;
        
        // Every 20 ticks check for nearby players
        if (shulker.f_19797_ % 20 != 0) return;
        
        // Deal small damage to nearby players
        shulker.m_9236_().m_45976_(Player.class, shulker.m_20191_().m_82400_(3.0D))
                .forEach(p -> {
                    if (p.m_6084_() && !p.m_7500_()) {
                        p.m_6469_(shulker.m_269291_().m_269333_(shulker), 2.0f);
                    }
                });
    }
}
