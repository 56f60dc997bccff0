package com.belbeVel.strongermobs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

/** Starts the mod as the stand-in server does, in a game folder of the test's own. */
final class TestServer {
    final Path gameDir;
    final ModLoadingContext mod;
    final Level level = new Level(false);

    TestServer(Path gameDir, String config) throws Exception {
        this.gameDir = gameDir;
        if (config != null) writeConfig(config);
        mod = ModLoader.loadMods(gameDir).get(0);
        // The flight map is static and would outlive an earlier test's start: build it from this config.
        mod.reloadConfigs();
    }

    void writeConfig(String toml) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/strongermobs-common.toml"), toml);
    }

    <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6021_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    <T extends Entity> List<T> all(Class<T> type) {
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Random numbers that always come out as the fraction given. */
    static RandomSource fixed(float fraction) {
        return new RandomSource(new Random() {
            @Override public float nextFloat() { return fraction; }
            @Override public double nextDouble() { return fraction; }
            @Override public int nextInt(int bound) { return (int) (fraction * bound); }
        });
    }
}
