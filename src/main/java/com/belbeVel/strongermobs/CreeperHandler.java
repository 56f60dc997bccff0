/*
 * Moves a creeper when a player hurts it and the teleport flag is on. A hit that carries a
 * Projectile puts it two blocks behind the player's look direction. Any other player hit tries up
 * to 16 random nearby spots.
 */
package com.belbeVel.strongermobs;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CreeperHandler {

    @SubscribeEvent
    public void onCreeperHurt(LivingHurtEvent event) {
        if (!StrongerMobsConfig.ENABLE_CREEPER_TELEPORT.get()) return;
        if (!(event.getEntity() instanceof Creeper creeper)) return;
        // Returns early when the level's m_5776_() is true, so the position changes run only when
        // it is false.
        if (creeper.m_9236_().m_5776_()) return;

        DamageSource source = event.getSource();
        
        // Only teleport if attacked by player
        if (!(source.m_7639_() instanceof Player player)) return;

        // Check if shot by projectile
        if (source.m_7640_() instanceof Projectile) {
            // Teleport behind player
            Vec3 lookVec = player.m_20154_();
            double behindDistance = 2.0;
            // Subtracting the look vector scaled by 2 steps backward. A player at X 10 with look X
            // 1 gives target X 8. Y is taken straight from the player, so pitch has no effect on
            // height.
            double targetX = player.m_20185_() - lookVec.f_82479_ * behindDistance;
            double targetY = player.m_20186_();
            double targetZ = player.m_20189_() - lookVec.f_82481_ * behindDistance;
            
            creeper.m_6021_(targetX, targetY, targetZ);
            creeper.m_21373_();
        } else {
            // Random teleport on any other hit
            for (int i = 0; i < 16; ++i) {
                // Each horizontal offset is the random value minus 0.5, times 16, so a value of
                // 0.75 gives +4. Y only rises, by m_188503_(8).
                double x = creeper.m_20185_() + (creeper.m_217043_().m_188500_() - 0.5) * 16;
                double y = creeper.m_20186_() + (creeper.m_217043_().m_188503_(8));
                double z = creeper.m_20189_() + (creeper.m_217043_().m_188500_() - 0.5) * 16;
                
                // The loop stops at the first position m_20984_ accepts. If all 16 are refused,
                // the creeper stays where it is and m_21373_() is never called.
                if (creeper.m_20984_(x, y, z, true)) {
                    creeper.m_21373_();
                    break;
                }
            }
        }
    }

}
