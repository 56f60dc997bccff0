/*
 * Checks how the mod reads config/strongermobs-common.toml. Each test writes the TOML into its own
 * game folder, loads the mod through TestServer and reads the results back through
 * StrongerMobsConfig's static getters. One test rewrites the file after loading and calls
 * reloadConfigs, then checks that the new flight entry drives a ticking mob. Two tests fix how
 * custom entries, bad fields, out-of-range values and invalid lists fall back to defaults. The
 * parameterized test runs one small scene per feature switch, first with no file and then with
 * only that switch off, and compares how often the feature acted.
 */
package com.belbeVel.strongermobs;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.EquipmentSlot;

/** The config file config/strongermobs-common.toml, as the stand-in server reads it. */
class StrongerMobsConfigTest {
    /**
     * JUnit gives each test a new empty folder, so a file written in one test never reaches
     * another.
     */
    @TempDir Path gameDir;

    @Test
    void reloadRefreshesTheFlightMapFromTheFile() throws Exception {
        // No config is passed, so the first load runs with no file at all and the zombie has no
        // flight entry yet.
        TestServer server = new TestServer(gameDir, null);
        assertNull(StrongerMobsConfig.getParamsForEntity("minecraft:zombie"));
        server.writeConfig("[custom]\nentries = [\"minecraft:zombie:0.5\"]\n");
        // Reload after the write so the getters see the file just written.
        server.mod.reloadConfigs();
        // The entry gives only the first field, the horizontal speed; the other three come from
        // the defaults 0.12, 0.3 and 0.0.
        assertEquals(new FlightParams(0.5, 0.12, 0.3, 0.0), StrongerMobsConfig.getParamsForEntity("minecraft:zombie"));
        // The warden is absent from the file yet still maps to 0.35, so a custom list is expected
        // to add to the built-in entries, not replace them.
        assertEquals(new FlightParams(0.35, 0.12, 0.3, 0.0), StrongerMobsConfig.getParamsForEntity("minecraft:warden"));

        var zombie = server.spawn(EntityType.f_20501_, 0, 64, 0);
        // The target stands five blocks along +Z and six blocks up, so the whole horizontal speed
        // points along Z: 0.5 × 5 / 5 = 0.5 on the third component.
        zombie.target = server.spawn(EntityType.PLAYER, 0, 70, 5);
        // Thirty ticks is the run the jobs test needs before m_20068_() turns true; 29 are not
        // enough.
        for (int i = 0; i < 30; i++) server.level.tick();
        assertTrue(zombie.m_20068_());
        assertEquals(0.5, zombie.m_20184_().f_82481_, 1e-9);
    }

    @Test
    void customEntriesFallBackToTheDefaultsFieldByField() throws Exception {
        // [default] moves horizontalSpeed to 0.4, so every entry that lacks its first field
        // expects 0.4 rather than the built-in 0.35.
        new TestServer(gameDir, """
                [default]
                horizontalSpeed = 0.4
                [custom]
                entries = ["a:full:0.5,0.2,0.4,2.0", "a:partial:0.5,,0.4", "a:bad:0.5,x,0.4", "a:colon:",
                           "a:plain", "bare", "  ", "A:UPPER:0.9", "B:Upper", "a:twice:0.1", "a:twice:0.2",
                           "minecraft:warden:1.5"]
                """);
        assertEquals(new FlightParams(0.5, 0.2, 0.4, 2.0), StrongerMobsConfig.getParamsForEntity("a:full"));
        // An empty field between commas takes the default 0.12, and a missing fourth field takes
        // the default 0.0.
        assertEquals(new FlightParams(0.5, 0.12, 0.4, 0.0), StrongerMobsConfig.getParamsForEntity("a:partial"));
        // The third field is written as 0.4 yet expected as 0.3: once a field cannot be read as a
        // number, it and every field after it take the defaults.
        assertEquals(new FlightParams(0.5, 0.12, 0.3, 0.0), StrongerMobsConfig.getParamsForEntity("a:bad"));
        // A trailing colon with nothing after it and an id with no values both give the default
        // set.
        assertEquals(new FlightParams(0.4, 0.12, 0.3, 0.0), StrongerMobsConfig.getParamsForEntity("a:colon"));
        assertEquals(new FlightParams(0.4, 0.12, 0.3, 0.0), StrongerMobsConfig.getParamsForEntity("a:plain"));
        assertNotNull(StrongerMobsConfig.getParamsForEntity("bare"), "a bare id is kept as written");
        assertNull(StrongerMobsConfig.getParamsForEntity(""));
        // A:UPPER is looked up in lower case, so its 0.9 is found under a:upper.
        assertEquals(0.9, StrongerMobsConfig.getParamsForEntity("a:upper").horizontalSpeed());
        assertNotNull(StrongerMobsConfig.getParamsForEntity("b:upper"), "ids are stored lower-cased");
        // a:twice appears with 0.1 and then 0.2; the later entry overwrites the earlier.
        assertEquals(0.2, StrongerMobsConfig.getParamsForEntity("a:twice").horizontalSpeed(), "the last one wins");
        // A custom entry overrides the built-in warden value of 0.35.
        assertEquals(1.5, StrongerMobsConfig.getParamsForEntity("minecraft:warden").horizontalSpeed());
    }

    @Test
    void valuesOutsideTheirRangeOrListsFailingTheValidatorGiveTheDefaults() throws Exception {
        // Each bad setting is expected to be rejected on its own, leaving the other settings as
        // written.
        new TestServer(gameDir, """
                [default]
                horizontalSpeed = 5.0
                verticalMax = 0.5
                [custom]
                entries = ["a:b", 3]
                [enable]
                zombieSplit = "no"
                """);
        // horizontalSpeed 5.0 is rejected back to 0.35, while verticalMax 0.5 is kept as the third
        // field.
        assertEquals(new FlightParams(0.35, 0.12, 0.5, 0.0), StrongerMobsConfig.getParamsForEntity("minecraft:warden"));
        // The number 3 makes the whole list fail, so even the well-formed a:b is dropped.
        assertNull(StrongerMobsConfig.getParamsForEntity("a:b"));
        // A string where a boolean belongs leaves the switch at its default, on.
        assertTrue(StrongerMobsConfig.ENABLE_ZOMBIE_SPLIT.get());
    }

    /** Each switch, turned off alone, stops its own feature: the scene returns how often it acted. */
    @ParameterizedTest
    @CsvSource({"zombieSplit", "skeletonDebuff", "spiderWeb", "slimeExplode", "magmaExplode", "ghastResist",
            "blazeImmunity", "shulkerAOE", "piglinNetherite", "endermanKnockup", "endermanCloud",
            "creeperTeleport", "witchSummon", "flyingMobs"})
    void everySwitchTurnsItsFeatureOff(String name) throws Exception {
        // Each scene returns a count that is 0 when its feature did nothing.
        Function<TestServer, Integer> scene = scene(name);
        // The two servers get separate subfolders, so the file that turns the switch off is absent
        // from the run with every switch on.
        int on = scene.apply(new TestServer(gameDir.resolve("on"), null));
        int off = scene.apply(new TestServer(gameDir.resolve("off"), "[enable]\n" + name + " = false\n"));
        assertTrue(on > 0, name + " works while on");
        // The magma scene counts explosions, and with only magmaExplode off a magma cube still
        // explodes as a slime, so off gives 1 there instead of 0.
        assertEquals(name.equals("magmaExplode") ? 1 : 0, off, name + " off; a magma cube still explodes as a slime");
    }

    /**
     * Builds each scene as a function, so the same steps run against the on server and the off
     * server. A case either returns its own count or falls through to count the entities it added.
     */
    private static Function<TestServer, Integer> scene(String name) {
        return server -> {
            var level = server.level;
            Player player = server.spawn(EntityType.PLAYER, 0, 64, 0);
            DamageSource byPlayer = new DamageSource(player, player);
            // The arrow is created but never added to the level, so it is not among
            // level.entities.
            Arrow arrow = EntityType.ARROW.m_20615_(level);
            // Taken after the player spawns, so only the scene's own entities are counted at the
            // end.
            int entities = level.entities.size();
            switch (name) {
                case "zombieSplit" -> server.spawn(EntityType.f_20501_, 3, 64, 3).m_6469_(byPlayer, 100);
                case "skeletonDebuff" -> {
                    arrow.owner = server.spawn(EntityType.f_20524_, 3, 64, 3);
                    // The arrow is the direct entity and the skeleton the credited one.
                    player.m_6469_(new DamageSource(arrow, arrow.owner), 1);
                    return player.effects.size();
                }
                case "spiderWeb" -> {
                    server.spawn(EntityType.SPIDER, 3, 64, 3).m_6469_(byPlayer, 100);
                    // The fresh level has no blocks set, so any web counts.
                    return level.blocks.size();
                }
                case "slimeExplode", "magmaExplode" -> {
                    EntityType<? extends Slime> type = name.equals("slimeExplode") ? EntityType.SLIME : EntityType.MAGMA_CUBE;
                    server.spawn(type, 3, 64, 3).m_6469_(byPlayer, 100);
                    return level.explosions.size();
                }
                case "ghastResist", "blazeImmunity" -> {
                    EntityType<? extends Mob> type = name.equals("ghastResist") ? EntityType.GHAST : EntityType.BLAZE;
                    Mob mob = server.spawn(type, 3, 64, 3);
                    mob.m_6469_(new DamageSource(arrow, player), 10);
                    // Health starts at 20 and an unaltered hit leaves 10. The resistance leaves 18
                    // and the immunity leaves 20, so any value other than 10 means the feature
                    // acted.
                    return mob.health == 10 ? 0 : 1;
                }
                case "shulkerAOE" -> {
                    // One block from the player at the origin; twenty ticks cover the pulse the
                    // jobs test expects every twentieth tick.
                    server.spawn(EntityType.SHULKER, 1, 64, 0);
                    for (int i = 0; i < 20; i++) level.tick();
                    return player.health < 20 ? 1 : 0;
                }
                case "piglinNetherite" -> {
                    // The piglin spawns with nothing in its chest slot, so any chest item counts
                    // as the feature having acted.
                    return server.spawn(EntityType.PIGLIN, 3, 64, 3).m_6844_(EquipmentSlot.CHEST).m_41619_() ? 0 : 1;
                }
                case "endermanKnockup" -> {
                    var enderman = server.spawn(EntityType.ENDERMAN, 3, 64, 3);
                    player.m_6469_(enderman.m_269291_().m_269333_(enderman), 1);
                    return player.m_20184_().f_82480_ > 0 ? 1 : 0;
                }
                case "endermanCloud" -> server.spawn(EntityType.ENDERMAN, 3, 64, 3).m_6469_(byPlayer, 100);
                case "creeperTeleport" -> {
                    var creeper = server.spawn(EntityType.CREEPER, 3, 64, 3);
                    creeper.m_6469_(new DamageSource(arrow, player), 1);
                    // The creeper spawned at x 3; any other x means it was moved.
                    return creeper.m_20185_() == 3 ? 0 : 1;
                }
                case "witchSummon" -> {
                    // The clock is set well past the 200-tick gap the jobs test expects between
                    // summons, as the jobs tests also do before the first hit.
                    level.gameTime = 1000;
                    server.spawn(EntityType.WITCH, 3, 64, 3).m_6469_(byPlayer, 1);
                }
                case "flyingMobs" -> {
                    // The warden stands four blocks below the player, so its target is above it
                    // for all thirty ticks.
                    var warden = server.spawn(EntityType.WARDEN, 3, 60, 3);
                    warden.target = player;
                    for (int i = 0; i < 30; i++) level.tick();
                    return warden.m_20068_() ? 1 : 0;
                }
                // An unknown name throws, so a switch listed without a scene fails the test.
                default -> throw new IllegalArgumentException(name);
            }
            // The scene's own mob is one of the new entries, hence the minus one. A zombie split
            // gives 1 + 2 − 1 = 2, an enderman cloud gives 1 + 1 − 1 = 1, and a witch with a
            // skeleton and a husk gives 1 + 2 − 1 = 2.
            return level.entities.size() - entities - 1;
        };
    }
}
