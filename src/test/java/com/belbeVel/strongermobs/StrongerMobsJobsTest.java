/*
 * Exercises each mob feature end to end. Every test starts a fresh TestServer in its own folder
 * and spawns a player at the origin. It then drives one feature, either by hurting an entity
 * through m_6469_ or by ticking the level. Results are read straight from the level: new entries
 * in level.entities, placed blocks, recorded explosions, effects, health, velocity, equipment and
 * persistent data. Chance-based features are pinned to one branch by replacing an entity's random
 * with TestServer.fixed, and the two helpers build damage sources credited to the player or to an
 * arrow's owner.
 */
package com.belbeVel.strongermobs;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;

/** One test a job of JOBS.md, each through the mod as the stand-in server loads it. */
class StrongerMobsJobsTest {
    @TempDir Path gameDir;
    TestServer server;
    Level level;
    Player player;

    @BeforeEach
    void start() throws Exception {
        // Passing null writes no config, so each test sees the built-in defaults.
        server = new TestServer(gameDir, null);
        level = server.level;
        // This player is the attacker in byPlayer and the target or victim in most tests.
        player = server.spawn(EntityType.PLAYER, 0, 64, 0);
    }

    /**
     * Both the direct and the credited entity are the player, as for a melee hit.
     */
    DamageSource byPlayer() { return new DamageSource(player, player); }

    DamageSource arrowFrom(net.minecraft.world.entity.Entity owner) {
        // The arrow is created but not added to the level, so it never shows up in level.entities
        // or server.all.
        Arrow arrow = EntityType.ARROW.m_20615_(level);
        arrow.owner = owner;
        // The arrow is the direct entity and the owner the credited one, so a test can tell a shot
        // from a melee hit by the same attacker.
        return new DamageSource(arrow, owner);
    }

    @Test
    void loadingConstructsTheModAndRegistersItsSubscribers() {
        // Listeners are named as DeclaringClass.method, so the check does not depend on listener
        // order.
        List<String> forge = MinecraftForge.EVENT_BUS.listeners.stream()
                .map(l -> l.method().getDeclaringClass().getSimpleName() + "." + l.method().getName()).toList();
        assertTrue(forge.containsAll(List.of("EnderManHandler.onEnderManAttack", "EnderManHandler.onEnderManDeath",
                "ZombieSplitHandler.onZombieDeath", "FlyingMobsHandler.onLivingTick", "PiglinReplaceNetheriteHandler.onDeath")));
        // An exact count catches a handler registered twice as well as one that is missing.
        assertEquals(16, forge.size(), "the instance handlers' 14 methods and EnderManHandler's two statics, no WardenFlyHandler: " + forge);
        assertEquals("onConfigReload", server.mod.modBus.listeners.get(0).method().getName());
        assertEquals("strongermobs-common.toml", server.mod.configs.get(0).fileName);
    }

    @Test
    void zombieSplitsIntoMarkedAdultsThenBabiesOfItsOwnKind() {
        Husk husk = server.spawn(EntityType.f_20458_, 5, 64, 5);
        husk.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42476_));
        // 0.1 falls under the 60% gear roll that the baby check below refers to, so the children
        // get the head item.
        husk.random = TestServer.fixed(0.1f);
        husk.m_6469_(byPlayer(), 100);
        // The dead parent stays in level.entities, so it is filtered out by identity.
        List<Husk> adults = server.all(Husk.class).stream().filter(h -> h != husk).toList();
        assertEquals(2, adults.size());
        for (Husk child : adults) {
            assertFalse(child.m_6162_());
            assertTrue(child.getPersistentData().m_128471_("FirstSplitZombie"));
            // Children get two thirds of the parent's max health of 20, which is 13.33, and start
            // at full health.
            assertEquals(20f * 2 / 3, child.m_21233_(), 1e-4);
            assertEquals(child.m_21233_(), child.health, 1e-4);
            assertEquals(Items.f_42476_, child.m_6844_(EquipmentSlot.HEAD).m_41720_());
        }
        // 0.7 lies above the 60% gear roll, so the baby is expected to have an empty head slot.
        adults.get(0).random = TestServer.fixed(0.7f);
        adults.get(0).m_6469_(byPlayer(), 100);
        List<Husk> babies = server.all(Husk.class).stream().filter(Husk::m_6162_).toList();
        assertEquals(1, babies.size());
        // A second split takes two thirds again: 20 × 2/3 × 2/3 = 8.89.
        assertEquals(20f * 4 / 9, babies.get(0).m_21233_(), 1e-4);
        assertTrue(babies.get(0).m_6844_(EquipmentSlot.HEAD).m_41619_(), "no gear above a 60% roll");
    }

    @Test
    void everyZombieKindSplitsIntoItsOwnKindAndBabiesNever() {
        for (EntityType<? extends Zombie> type : List.of(EntityType.f_20501_, EntityType.f_20458_,
                EntityType.f_20562_, EntityType.f_20530_, EntityType.f_20531_)) {
            Zombie parent = server.spawn(type, 0, 64, 0);
            int before = level.entities.size();
            parent.m_6469_(byPlayer(), 100);
            // Exactly two new entities; the getClass equality below rules out a child of any other
            // zombie class.
            assertEquals(2, level.entities.size() - before, type.toString());
            // New entities are appended, so the two just after the snapshot are the children.
            assertTrue(level.entities.subList(before, before + 2).stream().allMatch(e -> e.getClass() == parent.getClass()));
        }
        Zombie baby = EntityType.f_20501_.m_20615_(level);
        baby.m_6863_(true);
        level.m_7967_(baby);
        int before = level.entities.size();
        baby.m_6469_(byPlayer(), 100);
        // A baby killed outright adds nothing.
        assertEquals(before, level.entities.size());
    }

    @Test
    void skeletonArrowGivesOneOfTenDebuffs() {
        Skeleton skeleton = server.spawn(EntityType.f_20524_, 5, 64, 5);
        player.m_6469_(arrowFrom(skeleton), 1);
        assertEquals(1, player.effects.size());
        // Exactly one effect lasting 200 ticks. It must not be f_19602_, the cloud's effect, which
        // leaves the ten other MobEffects constants.
        MobEffectInstance effect = player.effects.get(0);
        assertEquals(200, effect.duration());
        assertNotEquals(MobEffects.f_19602_, effect.effect());
    }

    @Test
    void spiderKilledByPlayerSlowsItAndWebsTheAirAround() {
        Spider spider = server.spawn(EntityType.SPIDER, 3.5, 64, 3.5);
        // Stone at (4,64,4), one block off the spider's block (3,64,3) on both x and z.
        level.m_7731_(new BlockPos(4, 64, 4), Blocks.STONE.m_49966_(), 3);
        spider.random = TestServer.fixed(0.9f); // three webs, each tried at +1,+1: stone there
        spider.m_6469_(byPlayer(), 100);
        assertEquals(new MobEffectInstance(MobEffects.f_19597_, 200, 0, false, false, true), player.effects.get(0));
        // level.blocks holds only the stone: every web try hit that occupied block.
        assertEquals(1, level.blocks.size(), "no web on a block that is not air");

        // At 10.5 the spider's block is (10,64,10), far from the stone.
        Spider second = server.spawn(EntityType.SPIDER, 10.5, 64, 10.5);
        second.random = TestServer.fixed(0.5f); // two webs, both at the spider's own block
        second.m_6469_(byPlayer(), 100);
        assertEquals(Blocks.f_50033_, level.m_8055_(new BlockPos(10, 64, 10)).block());
        // Stone plus one web: the second web lands on the same block as the first.
        assertEquals(2, level.blocks.size());
    }

    @Test
    void spiderNotKilledByPlayerDoesNothing() {
        Spider spider = server.spawn(EntityType.SPIDER, 3, 64, 3);
        Zombie zombie = server.spawn(EntityType.f_20501_, 0, 64, 0);
        // The credited killer is the zombie, not a player.
        spider.m_6469_(zombie.m_269291_().m_269333_(zombie), 100);
        assertTrue(level.blocks.isEmpty());
        // No slowness goes to the killer either.
        assertTrue(zombie.effects.isEmpty());
    }

    @Test
    void slimeExplodesAtSizeOneAndLargerOnlyOnAQuarterRoll() {
        Slime small = server.spawn(EntityType.SLIME, 1, 64, 1);
        small.m_6469_(byPlayer(), 100);
        // Size one explodes: radius 1 at the slime's position, with no block interaction.
        assertEquals(new Level.Explosion(small, 1, 64, 1, 1f, Level.ExplosionInteraction.NONE), level.explosions.get(0));

        Slime lucky = server.spawn(EntityType.SLIME, 2, 64, 2);
        lucky.size = 4;
        // Size 4 with a 0.2 roll, under the one-in-four chance, gives an explosion of radius 4,
        // the slime's size.
        lucky.random = TestServer.fixed(0.2f);
        lucky.m_6469_(byPlayer(), 100);
        assertEquals(4f, level.explosions.get(1).radius());

        Slime unlucky = server.spawn(EntityType.SLIME, 3, 64, 3);
        unlucky.size = 2;
        // A 0.3 roll is above 0.25, so this size-2 slime adds no explosion.
        unlucky.random = TestServer.fixed(0.3f);
        unlucky.m_6469_(byPlayer(), 100);
        assertEquals(2, level.explosions.size());
    }

    @Test
    void magmaCubeExplodesOnceWithBothSwitchesOn() {
        MagmaCube cube = server.spawn(EntityType.MAGMA_CUBE, 1, 64, 1);
        cube.m_6469_(byPlayer(), 100);
        // The list equality demands exactly one explosion, though both the magma switch and the
        // slime switch are on.
        assertEquals(List.of(new Level.Explosion(cube, 1, 64, 1, 1f, Level.ExplosionInteraction.NONE)), level.explosions);
    }

    @Test
    void ghastTakesOneFifthFromProjectiles() {
        Ghast ghast = server.spawn(EntityType.GHAST, 0, 80, 0);
        // One fifth of 10 is 2, so 20 − 2 = 18; the melee hit that follows takes the full 10,
        // leaving 8.
        ghast.m_6469_(arrowFrom(player), 10);
        assertEquals(18f, ghast.health, 1e-4);
        ghast.m_6469_(byPlayer(), 10);
        assertEquals(8f, ghast.health, 1e-4);
    }

    @Test
    void blazeCancelsProjectileHitsBeforeDamageAndHalvesOthers() {
        Blaze blaze = server.spawn(EntityType.BLAZE, 0, 64, 0);
        // A false result from m_6469_ and untouched health show the arrow hit is cancelled before
        // any damage.
        assertFalse(blaze.m_6469_(arrowFrom(player), 10));
        assertEquals(20f, blaze.health);
        // A melee hit of 6 is halved to 3: 20 − 3 = 17.
        assertTrue(blaze.m_6469_(byPlayer(), 6));
        assertEquals(17f, blaze.health, 1e-4);
    }

    @Test
    void shulkerHurtsNearSurvivalPlayersEveryTwentiethTick() {
        // The shulker is at x 2. The player at distance 2 is hit, the creative one at distance 1
        // is skipped and the far one at distance 8 is out of reach.
        server.spawn(EntityType.SHULKER, 2, 64, 0);
        Player creative = server.spawn(EntityType.PLAYER, 1, 64, 0);
        creative.creative = true;
        Player far = server.spawn(EntityType.PLAYER, 10, 64, 0);
        // Nineteen ticks pass without damage; the twentieth takes 2 health.
        for (int i = 0; i < 19; i++) level.tick();
        assertEquals(20f, player.health);
        level.tick();
        assertEquals(18f, player.health);
        assertEquals(20f, creative.health);
        assertEquals(20f, far.health);
    }

    @Test
    void piglinGoldBecomesEnchantedNetheriteAndTheOriginalsDrop() {
        // Built with m_20615_ and equipped before m_7967_, so the conversion sees the original
        // items when the piglin joins the level.
        Piglin piglin = EntityType.PIGLIN.m_20615_(level);
        piglin.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42430_));
        piglin.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42479_));
        // The offhand item is what the mainhand gets replaced by, so it is expected to stay, with
        // no original recorded.
        piglin.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42393_));
        level.m_7967_(piglin);
        ItemStack sword = piglin.m_6844_(EquipmentSlot.MAINHAND);
        assertEquals(Items.f_42393_, sword.m_41720_());
        // The enchant level is expected to be from 5 to 19 inclusive.
        assertTrue(sword.enchantLevel >= 5 && sword.enchantLevel < 20);
        assertEquals(Items.f_42483_, piglin.m_6844_(EquipmentSlot.FEET).m_41720_());
        assertEquals(Items.f_42481_, piglin.m_6844_(EquipmentSlot.CHEST).m_41720_());
        // Replaced slots drop nothing themselves; the originals are dropped on death instead.
        assertEquals(0f, piglin.dropChances.get(EquipmentSlot.MAINHAND));
        assertEquals(0f, piglin.dropChances.get(EquipmentSlot.CHEST));
        // Originals are kept as item ids under ORIGINAL_ plus the slot name.
        assertEquals("minecraft:golden_sword", piglin.getPersistentData().m_128461_("ORIGINAL_mainhand"));
        assertEquals("", piglin.getPersistentData().m_128461_("ORIGINAL_offhand"), "other items stay");

        piglin.m_6469_(byPlayer(), 100);
        // Only the two replaced originals drop, mainhand first, then feet; the added chestplate
        // has no original.
        assertEquals(List.of(Items.f_42430_, Items.f_42479_),
                server.all(ItemEntity.class).stream().map(i -> i.stack.m_41720_()).toList());
    }

    @Test
    void piglinBruteWithNoChestGetsANetheriteChestplate() {
        var brute = server.spawn(EntityType.PIGLIN_BRUTE, 0, 64, 0);
        // Spawned through server.spawn, so it joins the level with an empty chest slot and gets
        // the chestplate.
        assertEquals(Items.f_42481_, brute.m_6844_(EquipmentSlot.CHEST).m_41720_());
        brute.m_6469_(byPlayer(), 100);
        assertTrue(server.all(ItemEntity.class).isEmpty(), "no original, no drop");
    }

    @Test
    void endermanAttackKnocksThePlayerBackAndUp() {
        // The enderman is at x 2 and the player at the origin, so away from it is −x; f_19864_ is
        // expected to be set as well.
        EnderMan enderman = server.spawn(EntityType.ENDERMAN, 2, 64, 0);
        player.m_6469_(enderman.m_269291_().m_269333_(enderman), 2);
        assertTrue(player.m_20184_().f_82480_ >= 1.5);
        assertTrue(player.m_20184_().f_82479_ < 0, "pushed away from the enderman");
        assertTrue(player.f_19864_);
    }

    @Test
    void endermanDeathLeavesADamageCloud() {
        EnderMan enderman = server.spawn(EntityType.ENDERMAN, 2, 64, 3);
        // The cloud spawns at the enderman's position, checked on x 2.
        enderman.m_6469_(byPlayer(), 100);
        AreaEffectCloud cloud = server.all(AreaEffectCloud.class).get(0);
        assertEquals(3f, cloud.radius);
        assertEquals(200, cloud.duration);
        assertEquals(MobEffects.f_19602_, cloud.effects.get(0).effect());
        assertEquals(2, cloud.m_20185_());
    }

    @Test
    void creeperShotByPlayerLandsTwoBlocksBehindIt() {
        Creeper creeper = server.spawn(EntityType.CREEPER, 20, 64, 20);
        player.m_6021_(10, 64, 0);
        player.yRot = -90; // facing +X
        // Two blocks behind the player along its facing gives x 10 − 2 = 8, y 64, z 0, far from
        // the creeper's own spot at (20,64,20).
        creeper.m_6469_(arrowFrom(player), 1);
        assertEquals(8, creeper.m_20185_(), 1e-9);
        assertEquals(64, creeper.m_20186_(), 1e-9);
        assertEquals(0, creeper.m_20189_(), 1e-9);
    }

    @Test
    void creeperHitOtherwiseTeleportsWithinEightBlocksWhereItFits() {
        Creeper creeper = server.spawn(EntityType.CREEPER, 0, 64, 0);
        // A fixed 0.75 roll gives the same offset every try: +4, +6, +4, landing at (4,70,4).
        creeper.random = TestServer.fixed(0.75f);
        creeper.m_6469_(byPlayer(), 1);
        assertEquals(List.of(4.0, 70.0, 4.0), List.of(creeper.m_20185_(), creeper.m_20186_(), creeper.m_20189_()));

        // Stone at (8,76,8), which is (4,70,4) plus that same offset, so every retry lands in the
        // stone.
        level.m_7731_(new BlockPos(8, 76, 8), Blocks.STONE.m_49966_(), 3);
        creeper.m_6469_(byPlayer(), 1);
        assertEquals(4.0, creeper.m_20185_(), "every try lands in stone: it stays");

        Zombie zombie = server.spawn(EntityType.f_20501_, 0, 64, 0);
        creeper.m_6469_(zombie.m_269291_().m_269333_(zombie), 1);
        assertEquals(4.0, creeper.m_20185_(), "only a player's hit moves it");
    }

    @Test
    void witchSummonsASkeletonAndAHuskTwiceAtMostTwoHundredTicksApart() {
        Witch witch = server.spawn(EntityType.WITCH, 0, 64, 0);
        // Max and current health of 1000, so the four hits never kill the witch.
        witch.maxHealth.baseValue = witch.health = 1000;
        // 1199 is 199 ticks after the first summon, too soon. 1200 is 200 after, so a second pair
        // arrives. 1400 would be a third, but at most two summons are expected.
        long[] hits = {1000, 1199, 1200, 1400};
        int[] summoned = {2, 2, 4, 4};
        for (int i = 0; i < hits.length; i++) {
            level.gameTime = hits[i];
            witch.m_6469_(byPlayer(), 1);
            assertEquals(summoned[i], server.all(Skeleton.class).size() + server.all(Husk.class).size(), "hit at " + hits[i]);
        }
        // Two skeletons after two summons: one skeleton and one husk each.
        assertEquals(2, server.all(Skeleton.class).size());
    }

    @Test
    void witchHurtWithoutALivingAttackerSummonsNothing() {
        Witch witch = server.spawn(EntityType.WITCH, 0, 64, 0);
        level.gameTime = 1000;
        // No direct or credited entity, at the same game time that lets the first hit summon in
        // the test above.
        witch.m_6469_(new DamageSource(null, null), 1);
        assertTrue(server.all(Skeleton.class).isEmpty());
    }

    @Test
    void wardenHoversTowardATargetAboveItForThirtyTicksInARow() {
        Warden warden = server.spawn(EntityType.WARDEN, 0, 64, 0);
        // The target is six blocks up and (6, 8) away horizontally, a distance of 10, so the
        // direction is (0.6, 0.8).
        player.m_6021_(6, 70, 8);
        warden.target = player;
        for (int i = 0; i < 29; i++) level.tick();
        assertFalse(warden.m_20068_());
        level.tick();
        assertTrue(warden.m_20068_());
        // 0.35 × 0.6 = 0.21 on x and 0.35 × 0.8 = 0.28 on z. Vertically, 6 blocks × 0.12 = 0.72,
        // capped at 0.3.
        assertEquals(0.35 * 0.6, warden.m_20184_().f_82479_, 1e-9);
        assertEquals(0.35 * 0.8, warden.m_20184_().f_82481_, 1e-9);
        assertEquals(0.3, warden.m_20184_().f_82480_, 1e-9, "0.12 a block of height, at most 0.3");
    }

    @Test
    void flightCountResetsWhenTheTargetIsNotAboveOrIsGone() {
        Warden warden = server.spawn(EntityType.WARDEN, 0, 64, 0);
        player.m_6021_(0, 70, 5);
        warden.target = player;
        for (int i = 0; i < 20; i++) level.tick();
        // One tick with the target level with the warden breaks the run of twenty.
        player.m_6021_(0, 64, 5);
        level.tick();
        player.m_6021_(0, 70, 5);
        for (int i = 0; i < 29; i++) level.tick();
        assertFalse(warden.m_20068_(), "the count starts again after a tick not above");
        level.tick();
        assertTrue(warden.m_20068_());

        // Health 0 makes the target count as dead.
        player.health = 0;
        level.tick();
        assertFalse(warden.m_20068_(), "a dead target ends the flight");
        warden.target = server.spawn(EntityType.PLAYER, 0, 70, 5);
        // A fresh target six blocks up needs the full thirty ticks again.
        for (int i = 0; i < 30; i++) level.tick();
        assertTrue(warden.m_20068_());
        warden.target = null;
        level.tick();
        assertFalse(warden.m_20068_(), "so does a missing one");
    }

    @Test
    void entityTypesOutsideTheFlightMapNeverHover() {
        // Zombies have no default flight entry; the config test shows them flying only once the
        // file adds one.
        Zombie zombie = server.spawn(EntityType.f_20501_, 0, 64, 0);
        player.m_6021_(0, 70, 5);
        zombie.target = player;
        // Forty ticks, well past the thirty a mapped type needs.
        for (int i = 0; i < 40; i++) level.tick();
        assertFalse(zombie.m_20068_());
    }
}
