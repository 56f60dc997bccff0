/*
 * Registers two static Ender Man hooks through the auto-subscriber. When an Ender Man is the
 * m_7639_() of an attack on a player, the player is pushed with strength 1.5 along the gap between
 * them and given an upward speed of at least 1.5. When an Ender Man dies, an effect cloud of
 * radius 3 lasting 200 ticks spawns at its position. Each hook has its own config flag and runs
 * only when the level's f_46443_ is false.
 */
package com.belbeVel.strongermobs;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EnderManHandler {

    @SubscribeEvent
    public static void onEnderManAttack(LivingAttackEvent event) {
        if (!StrongerMobsConfig.ENABLE_ENDERMAN_KNOCKUP.get()) return;
        
        if (!(event.getSource().m_7639_() instanceof EnderMan enderman)) return;
        
        if (event.getEntity() instanceof Player player) {
            if (player.m_9236_().f_46443_) return;
            
            // Knock up effect
            float strength = 1.5f;
            // The X and Z arguments are Ender Man minus player, so an Ender Man at X 5 and a
            // player at X 3 give 2.
            player.m_147240_(strength, enderman.m_20185_() - player.m_20185_(), enderman.m_20189_() - player.m_20189_());
            // Math.max keeps any larger upward speed the player already has: 0.2 becomes 1.5,
            // while 2.0 stays 2.0.
            player.m_20334_(player.m_20184_().f_82479_, Math.max(player.m_20184_().f_82480_, 1.5f), player.m_20184_().f_82481_);
            player.f_19864_ = true;
        }
    }

    @SubscribeEvent
    public static void onEnderManDeath(LivingDeathEvent event) {
        if (!StrongerMobsConfig.ENABLE_ENDERMAN_CLOUD.get()) return;
        if (!(event.getEntity() instanceof EnderMan enderman)) return;
        Level level = enderman.m_9236_();
        if (level.f_46443_) return;
        
        // Spawn lingering effect cloud
        AreaEffectCloud cloud = new AreaEffectCloud(level, enderman.m_20185_(), enderman.m_20186_(), enderman.m_20189_());
        cloud.m_19734_(200);
        cloud.m_19712_(3f);
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19602_, 1, 1));
        level.m_7967_(cloud);
    }
}
