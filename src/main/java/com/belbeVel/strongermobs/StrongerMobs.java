/*
 * Entry point of the mod: the constructor registers the common config spec, then puts one instance
 * of each listed handler on the Forge event bus, where it reacts to game events and reads its own
 * switch from StrongerMobsConfig.
 */
package com.belbeVel.strongermobs;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(StrongerMobs.MOD_ID)
public class StrongerMobs {
    /**
     * Also names the mod for StrongerMobsConfig's bus subscription, which is how its reload
     * listener gets attached.
     */
    public static final String MOD_ID = "strongermobs";

    /**
     * Reading COMMON_SPEC here runs StrongerMobsConfig's static block, so the spec is fully built
     * before it is registered.
     */
    public StrongerMobs() {
        // 注册配置
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, StrongerMobsConfig.COMMON_SPEC);

        // 注册所有事件处理器
        MinecraftForge.EVENT_BUS.register(new ZombieSplitHandler());
        MinecraftForge.EVENT_BUS.register(new SkeletonEnhanceHandler());
        MinecraftForge.EVENT_BUS.register(new SlimeExplodeHandler());
        MinecraftForge.EVENT_BUS.register(new CreeperHandler());
        MinecraftForge.EVENT_BUS.register(new MagmaCubeExplodeHandler());
        MinecraftForge.EVENT_BUS.register(new SpiderDeathHandler());
        MinecraftForge.EVENT_BUS.register(new WitchSummonHelper());
        MinecraftForge.EVENT_BUS.register(new GhastHandler());
        MinecraftForge.EVENT_BUS.register(new BlazeEnhanceHandler());
        MinecraftForge.EVENT_BUS.register(new ShulkerAttackNearbyHandler());
        MinecraftForge.EVENT_BUS.register(new PiglinReplaceNetheriteHandler());
        MinecraftForge.EVENT_BUS.register(new EnderManHandler());
        MinecraftForge.EVENT_BUS.register(new FlyingMobsHandler());
    }
}
