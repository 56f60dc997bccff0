/*
 * Static hooks that change how mobs take damage, react to hits, tick, steer while flying, get
 * equipped on load and act on death. Each public hook except init returns early when the world's
 * field_9236 flag is set or config is still null, so init must run first to load
 * StrongerMobsConfig and fill WEAPON_LIST. State that must last between calls lives in the
 * class_2487 tag from PersistentDataHelper: onEntityLoad writes Original_ keys that onLivingDeath
 * reads back, afterHurt keeps a summon counter and time, and spawnSplit marks FirstSplit children
 * that handleZombieSplit later checks.
 */
package com.belbeVel.strongermobs;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1295;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1545;
import net.minecraft.class_1547;
import net.minecraft.class_1548;
import net.minecraft.class_1551;
import net.minecraft.class_1560;
import net.minecraft.class_1571;
import net.minecraft.class_1576;
import net.minecraft.class_1588;
import net.minecraft.class_1589;
import net.minecraft.class_1590;
import net.minecraft.class_1606;
import net.minecraft.class_1613;
import net.minecraft.class_1621;
import net.minecraft.class_1628;
import net.minecraft.class_1640;
import net.minecraft.class_1641;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1676;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4836;
import net.minecraft.class_5134;
import net.minecraft.class_5419;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Helper for all custom mob modifications.
 */
public class StrongerMobsHandlers {
    /**
     * Shared generator for debuff picks, weapon picks and spawn offsets; other rolls use each
     * entity's own method_6051 source.
     */
    private static final Random RANDOM = new Random();

    /**
     * Ten effects, one picked uniformly per qualifying class_1667 hit in beforeHurt; only the list
     * size affects the odds.
     */
    private static final List<class_1291> DEBUFFS = List.of(
            class_1294.field_5899, class_1294.field_5911, class_1294.field_5909,
            class_1294.field_5903, class_1294.field_5901, class_1294.field_5920,
            class_1294.field_5916, class_1294.field_38092, class_1294.field_16595,
            class_1294.field_5919
    );

    /**
     * Not final because buildWeaponList can swap in a fixed fallback list; afterHurt picks
     * summoned weapons from it, so it must be non-empty by then.
     */
    private static List<class_1792> WEAPON_LIST = new ArrayList<>();
    /**
     * Null until init runs; every hook treats null as all features off and leaves damage and
     * entities unchanged.
     */
    public static StrongerMobsConfig config;

    /**
     * Loads the config first, then builds the weapon list from the item registry; if the registry
     * yields no matching items at this point, the fixed fallback list is used instead.
     */
    public static void init() {
        config = StrongerMobsConfig.load();
        buildWeaponList();
    }

    /**
     * Keeps registry items of the four listed types; when none match, fourteen fixed class_1802
     * items are used so random picks never index an empty list.
     */
    private static void buildWeaponList() {
        WEAPON_LIST.clear();
        for (class_1792 item : class_7923.field_41178) {
            if (item instanceof class_1829 || item instanceof class_1743 || item instanceof class_1753 || item instanceof class_1764) {
                WEAPON_LIST.add(item);
            }
        }
        if (WEAPON_LIST.isEmpty()) {
            WEAPON_LIST = List.of(
                    class_1802.field_8102, class_1802.field_8399, class_1802.field_8091, class_1802.field_8528,
                    class_1802.field_8371, class_1802.field_8845, class_1802.field_8802, class_1802.field_22022,
                    class_1802.field_8406, class_1802.field_8062, class_1802.field_8475, class_1802.field_8825,
                    class_1802.field_8556, class_1802.field_22025
            );
        }
    }

    // Damage Modifications (e.g. Ghast Resistance, Blaze Immunity)
    public static float modifyDamage(class_1309 target, class_1282 source, float amount) {
        // A class_1571 hit by a class_1676 direct source keeps 20% (10 becomes 2); a class_1545
        // hit by anything else keeps 50% (10 becomes 5); all other cases pass amount through.
        if (target.method_37908().field_9236 || config == null) return amount;

        if (config.ghastResist && target instanceof class_1571) {
            if (source.method_5526() instanceof class_1676) {
                return amount * 0.2f;
            }
        }

        // A null method_5526 result fails the instanceof, so sourceless damage is also halved;
        // class_1676 hits pass through here because beforeHurt cancels them.
        if (config.blazeImmunity && target instanceof class_1545) {
            class_1297 attacker = source.method_5526();
            if (!(attacker instanceof class_1676)) {
                return amount * 0.5f;
            }
        }
        return amount;
    }

    // Before Hurt actions (e.g. Blaze Immunity cancellation, Creeper Teleport, Skeleton Debuff)
    public static void beforeHurt(class_1309 target, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The rules below are checked independently, so one hit can trigger several of them; only
        // the class_1545 cancel returns early and skips the rest.
        if (target.method_37908().field_9236 || config == null) return;

        if (config.blazeImmunity && target instanceof class_1545) {
            class_1297 attacker = source.method_5526();
            if (attacker instanceof class_1676) {
                cir.setReturnValue(false);
                return;
            }
        }

        // Reacts only when method_5529 is a class_1657; method_5526 then picks the branch: a
        // non-class_1676 source tries random spots, a class_1676 source moves the creeper behind
        // the player.
        if (config.creeperTeleport && target instanceof class_1548 creeper) {
            class_1297 entityAttacker = source.method_5529();
            if (entityAttacker instanceof class_1657 player) {
                if (!(source.method_5526() instanceof class_1676)) {
                    // Teleport within 8 blocks radius
                    for (int i = 0; i < 16; ++i) {
                        // (r - 0.5) * 16 maps r in [0,1) to [-8,8), so r = 0.75 gives +4 blocks;
                        // height only rises, by method_43048(8).
                        double rx = creeper.method_23317() + (creeper.method_6051().method_43058() - 0.5) * 16;
                        double ry = creeper.method_23318() + creeper.method_6051().method_43048(8);
                        double rz = creeper.method_23321() + (creeper.method_6051().method_43058() - 0.5) * 16;
                        // Stops at the first spot method_6082 accepts; if all 16 calls return
                        // false, no spot is accepted.
                        if (creeper.method_6082(rx, ry, rz, true)) break;
                    }
                } else {
                    // Teleport behind the player if struck by a projectile
                    class_243 look = player.method_5720();
                    // Subtracts twice the look vector's x and z from the player's position; y is
                    // the player's own height, ignoring the vector's vertical part.
                    creeper.method_5859(player.method_23317() - look.field_1352 * 2, player.method_23318(), player.method_23321() - look.field_1350 * 2);
                }
            }
        }

        // Hits any target, not only players, whenever the direct source is a class_1667 whose
        // method_24921 is a class_1547; the class_1293 gets a random DEBUFFS entry with 200 and 0.
        if (config.skeletonDebuff && source.method_5526() instanceof class_1667 arrow) {
            if (arrow.method_24921() instanceof class_1547) {
                target.method_6092(new class_1293(DEBUFFS.get(RANDOM.nextInt(DEBUFFS.size())), 200, 0));
            }
        }

        if (config.endermanKnockup && source.method_5529() instanceof class_1560 enderman) {
            if (target instanceof class_1657 player) {
                // method_6005 is given the player-to-enderman offset, then y velocity is raised to
                // at least 1.5 while x and z are kept: 0.2 becomes 1.5, 2.0 stays 2.0.
                player.method_6005(1.5, enderman.method_23317() - player.method_23317(), enderman.method_23321() - player.method_23321());
                // Launch upward
                player.method_18800(player.method_18798().field_1352, Math.max(player.method_18798().field_1351, 1.5), player.method_18798().field_1350);
                player.field_6037 = true;
            }
        }
    }

    // After Hurt actions (e.g. Witch Summon)
    public static void afterHurt(class_1309 target, class_1282 source, float amount) {
        // Only class_1640 targets hurt by a class_1309 attacker qualify; SummonCount caps summons
        // at two per witch and LastSummonTime spaces them at least 200 method_8510 units apart. If
        // both keys read 0, a hit at 150 summons nothing, one at 350 summons and stores 1 and 350,
        // and the next needs 550 or later.
        if (target.method_37908().field_9236 || config == null) return;

        if (config.witchSummon && target instanceof class_1640 witch) {
            if (source.method_5529() instanceof class_1309) {
                class_2487 data = PersistentDataHelper.getPersistentData(witch);
                int count = data.method_10550("SummonCount");
                long lastTime = data.method_10537("LastSummonTime");
                long now = witch.method_37908().method_8510();
                if (count < 2 && (now - lastTime) >= 200) {
                    // Summon Skeleton
                    class_1613 skeleton = (class_1613) class_1299.field_6137.method_5883(witch.method_37908());
                    // Each spawn can fail on its own; the counter and time still advance even when
                    // both method_5883 calls return null.
                    if (skeleton != null) {
                        // The skeleton gets a fresh class_1799 of a random WEAPON_LIST item, which
                        // is why that list must never be empty.
                        skeleton.method_6122(class_1268.field_5808, new class_1799(WEAPON_LIST.get(RANDOM.nextInt(WEAPON_LIST.size()))));
                        // Offsets land within ±1 block on x and z: nextDouble 0.9 gives +0.8.
                        skeleton.method_5808(witch.method_23317() + (RANDOM.nextDouble() - 0.5) * 2.0, witch.method_23318(), witch.method_23321() + (RANDOM.nextDouble() - 0.5) * 2.0, witch.method_36454(), 0.0f);
                        witch.method_37908().method_8649(skeleton);
                    }
                    // Summon Husk
                    class_1576 husk = (class_1576) class_1299.field_6071.method_5883(witch.method_37908());
                    if (husk != null) {
                        husk.method_5808(witch.method_23317() + (RANDOM.nextDouble() - 0.5) * 2.0, witch.method_23318(), witch.method_23321() + (RANDOM.nextDouble() - 0.5) * 2.0, witch.method_36454(), 0.0f);
                        witch.method_37908().method_8649(husk);
                    }
                    data.method_10569("SummonCount", count + 1);
                    data.method_10544("LastSummonTime", now);
                }
            }
        }
    }

    // Living Tick (e.g. Shulker Shockwave)
    public static void onLivingTick(class_1309 entity) {
        // On field_6012 values 0, 20, 40 and so on, players inside the shulker's box grown by 3
        // take 2.0 damage, but only those passing method_5805 and failing method_7337.
        if (entity == null || entity.method_37908().field_9236 || config == null) return;

        if (config.shulkerAOE && entity instanceof class_1606 shulker) {
            if (shulker.field_6012 % 20 == 0) {
                for (class_1657 player : shulker.method_37908().method_18467(class_1657.class, shulker.method_5829().method_1014(3.0))) {
                    if (player.method_5805() && !player.method_7337()) {
                        player.method_5643(shulker.method_48923().method_48812(shulker), 2.0f);
                    }
                }
            }
        }
    }

    // Flying Mobs Logic
    public static void applyFlying(class_1309 entity) {
        // Non-class_1308 entities are ignored before the field_9236 check.
        if (!(entity instanceof class_1308 mob)) return;
        if (entity.method_37908().field_9236 || config == null) return;

        // Params are found by the entity's class_7923.field_41177 id; entities without params
        // return here untouched, even when flyingMobs is off.
        String entityKey = class_7923.field_41177.method_10221(entity.method_5864()).toString();
        FlightParams params = config.getParamsForEntity(entityKey);
        if (params == null) return;

        class_1309 target = mob.method_5968();
        // With flyingMobs off, no target, or a target passing method_29504, the method_5875 flag is
        // cleared and no motion is set.
        if (!config.flyingMobs || target == null || target.method_29504()) {
            if (mob.method_5740()) mob.method_5875(false);
            return;
        }

        // The flag is set on every call with a live target; steering follows on both axes.
        mob.method_5875(true);
        double dx = target.method_23317() - mob.method_23317();
        double dz = target.method_23321() - mob.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);

        // This check also guards the division by dist; dx 3 and dz 4 give dist 5 and, at speed
        // 0.5, velocity (0.3, 0.4). Within 2.0 the current x and z are kept.
        if (dist > 2.0) {
            double speed = params.horizontalSpeed();
            double mx = (dx / dist) * speed;
            double mz = (dz / dist) * speed;
            mob.method_18800(mx, mob.method_18798().field_1351, mz);
        }

        double deltaY = target.method_23318() - mob.method_23318();
        double verticalSpeedFactor = params.verticalSpeedFactor();
        double maxVertical = params.verticalMax();

        // Climbs whenever the target is higher, capped at verticalMax; descends only when more
        // than 1.0 below, capped at -verticalMax; between 0 and -1.0 the y velocity is kept. With
        // deltaY 4, factor 0.1 and max 0.3, 0.4 is clamped to 0.3.
        if (deltaY > 0) {
            double vy = deltaY * verticalSpeedFactor;
            if (vy > maxVertical) vy = maxVertical;
            mob.method_18800(mob.method_18798().field_1352, vy, mob.method_18798().field_1350);
        } else if (deltaY < -1.0) {
            double vy = deltaY * verticalSpeedFactor;
            vy = Math.max(vy, -maxVertical);
            mob.method_18800(mob.method_18798().field_1352, vy, mob.method_18798().field_1350);
        }

        // Runs on every call with a live target, near or far, with both limits at 30.
        mob.method_5951(target, 30.0F, 30.0F);
    }

    // Initial loading / Spawning (e.g. Netherite Piglins)
    public static void onEntityLoad(class_1297 entity) {
        // For class_4836 or class_5419, each non-empty slot that getNetheriteEquivalent maps is
        // replaced, the old item's registry id is saved under Original_ plus the slot name for
        // onLivingDeath, and method_5946 gets 0 for that slot. Mapped results are not keys of the
        // map, so a later load leaves saved ids alone.
        if (entity.method_37908().field_9236 || config == null) return;

        if (config.piglinNetherite && (entity instanceof class_4836 || entity instanceof class_5419)) {
            class_1308 mob = (class_1308) entity;
            for (class_1304 slot : class_1304.values()) {
                class_1799 original = mob.method_6118(slot);
                if (!original.method_7960()) {
                    class_1799 netheriteStack = getNetheriteEquivalent(original);
                    if (netheriteStack != null) {
                        class_2487 data = PersistentDataHelper.getPersistentData(mob);
                        data.method_10582("Original_" + slot.method_5923(), class_7923.field_41178.method_10221(original.method_7909()).toString());
                        mob.method_5673(slot, netheriteStack);
                        mob.method_5946(slot, 0.0F);
                    }
                }
            }
            // Filled after the loop, so a slot replaced above is skipped; no Original_ key is
            // written here, so death drops nothing for this item.
            if (mob.method_6118(class_1304.field_6174).method_7960()) {
                mob.method_5673(class_1304.field_6174, new class_1799(class_1802.field_22028));
                mob.method_5946(class_1304.field_6174, 0.0F);
            }
        }
    }

    /**
     * Maps six items one-to-one; anything else gives null, which onEntityLoad reads as leaving the
     * slot alone.
     */
    private static class_1799 getNetheriteEquivalent(class_1799 original) {
        class_1792 item = original.method_7909();
        if (item == class_1802.field_8845) return new class_1799(class_1802.field_22022);
        if (item == class_1802.field_8825) return new class_1799(class_1802.field_22025);
        if (item == class_1802.field_8862) return new class_1799(class_1802.field_22027);
        if (item == class_1802.field_8678) return new class_1799(class_1802.field_22028);
        if (item == class_1802.field_8416) return new class_1799(class_1802.field_22029);
        if (item == class_1802.field_8753) return new class_1799(class_1802.field_22030);
        return null;
    }

    // Death Logic (e.g. Slime Explode, Magma Explode, Zombie Split, Enderman Cloud, Spider Web)
    public static void onLivingDeath(class_1309 entity, class_1282 source) {
        // Effects are checked independently, except the two explosions: by the else-if, an entity
        // that is a class_1621 is never also tested as class_1589.
        if (entity.method_37908().field_9236 || config == null) return;

        // Needs class_1588 plus one of five types; createSameType covers the same five, and a null
        // child is skipped.
        if (entity instanceof class_1588 monster) {
            if (config.zombieSplit && (entity instanceof class_1642 ||
                    entity instanceof class_1551 ||
                    entity instanceof class_1576 ||
                    entity instanceof class_1641 ||
                    entity instanceof class_1590)) {
                handleZombieSplit(monster);
            }
        }

        if (config.slimeExplode && entity instanceof class_1621 slime) {
            // method_7152 is passed as the explosion size.
            customExplosion(slime, slime.method_7152());
        } else if (config.magmaExplode && entity instanceof class_1589 cube) {
            customExplosion(cube, cube.method_7152());
        }

        if (config.spiderWeb && entity instanceof class_1628 spider) {
            // Only for a class_1657 killer: it gets class_1294.field_5909 and 1 to 3 attempts, if
            // method_43048(3) returns 0 to 2, place class_2246.field_10343 in the 3x3 area at the
            // spider's height, only where method_26215 holds; a repeated cell is simply skipped.
            if (source.method_5529() instanceof class_1657 player) {
                player.method_6092(new class_1293(class_1294.field_5909, 200, 0, false, false, true));
                class_2338 center = spider.method_24515();
                for (int i = 0, attempts = spider.method_6051().method_43048(3) + 1; i < attempts; i++) {
                    class_2338 pos = center.method_10069(spider.method_6051().method_43048(3) - 1, 0, spider.method_6051().method_43048(3) - 1);
                    if (spider.method_37908().method_8320(pos).method_26215()) {
                        spider.method_37908().method_8652(pos, class_2246.field_10343.method_9564(), 3);
                    }
                }
            }
        }

        if (config.endermanCloud && entity instanceof class_1560 enderman) {
            class_1295 cloud = new class_1295(enderman.method_37908(), enderman.method_23317(), enderman.method_23318(), enderman.method_23321());
            cloud.method_5604(200);
            cloud.method_5603(3.0f);
            cloud.method_5610(new class_1293(class_1294.field_5921, 1, 1));
            enderman.method_37908().method_8649(cloud);
        }

        // Drops one stack per slot with a saved Original_ key; ids that fail to parse or are
        // missing from the registry drop nothing.
        if (config.piglinNetherite && (entity instanceof class_4836 || entity instanceof class_5419)) {
            class_2487 data = PersistentDataHelper.getPersistentData(entity);
            for (class_1304 slot : class_1304.values()) {
                String key = "Original_" + slot.method_5923();
                if (data.method_10545(key)) {
                    class_2960 id = class_2960.method_12829(data.method_10558(key));
                    if (id != null) {
                        class_7923.field_41178.method_17966(id).ifPresent(item -> {
                            entity.method_5775(new class_1799(item));
                        });
                    }
                }
            }
        }
    }

    /**
     * Size 1 always fires, larger sizes only when method_43057 is below 0.25. Radius is twice the
     * size and damage falls linearly from 4 times size at distance 0 to 0 at the radius: size 2
     * gives radius 4, so a target 1 away takes 8 × 0.75 = 6. Only others passing method_5805 and
     * failing method_7325 are collected.
     */
    private static void customExplosion(class_1308 entity, int size) {
        if (size == 1 || entity.method_6051().method_43057() < 0.25f) {
            float power = size;
            double radius = power * 2.0f;
            class_238 box = entity.method_5829().method_1014(radius);
            List<class_1309> targets = entity.method_37908().method_8390(class_1309.class, box, e -> e != entity && e.method_5805() && !e.method_7325());
            for (class_1309 target : targets) {
                float dist = entity.method_5739(target);
                // The box is square, so its corners beyond the radius are dropped here; a target
                // exactly at the radius gets 0, skipped by the next check.
                if (dist <= radius) {
                    float damage = power * 4.0f * (1.0f - (dist / (float) radius));
                    if (damage > 0) {
                        target.method_5643(entity.method_48923().method_48819(entity, entity), damage);
                    }
                }
            }
            // Sound plays in any world; particles only when the world is a class_3218: 20
            // scattered across the radius sideways and up to it above, plus one 0.5 above the
            // center.
            entity.method_37908().method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(),
                    class_3417.field_15152,
                    class_3419.field_15245,
                    4.0f,
                    1.0f);
            if (entity.method_37908() instanceof class_3218 world) {
                for (int i = 0; i < 20; i++) {
                    double x = entity.method_23317() + (RANDOM.nextDouble() - 0.5) * radius * 2;
                    double y = entity.method_23318() + RANDOM.nextDouble() * radius;
                    double z = entity.method_23321() + (RANDOM.nextDouble() - 0.5) * radius * 2;
                    world.method_14199(class_2398.field_11236, x, y, z, 1, 0, 0, 0, 0);
                }
                world.method_14199(class_2398.field_11221, entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(), 1, 0, 0, 0, 0);
            }
        }
    }

    private static void handleZombieSplit(class_1588 parent) {
        // Baby parents never split. An unmarked parent spawns 2 adults marked FirstSplit; a marked
        // parent spawns 2 at 20% odds, else 1, all babies and unmarked. So a chain stops after two
        // generations: original, two adults, then babies that cannot split.
        if (parent.method_6109()) return;
        class_2487 data = PersistentDataHelper.getPersistentData(parent);
        boolean isFirst = !data.method_10577("FirstSplit");
        int spawnCount = isFirst ? 2 : (parent.method_6051().method_43057() < 0.2f ? 2 : 1);
        spawnSplit(parent, spawnCount, !isFirst, isFirst);
    }

    private static void spawnSplit(class_1588 parent, int count, boolean makeBaby, boolean markFirst) {
        for (int i = 0; i < count; i++) {
            class_1588 child = createSameType(parent);
            if (child != null) {
                if (makeBaby) child.method_7217(true);
                // Two-thirds of the parent's method_6063 sets both the attribute base and current
                // health: 20 gives about 13.33.
                float newHealth = (parent.method_6063() * 2.0f) / 3.0f;
                child.method_5996(class_5134.field_23716).method_6192(newHealth);
                child.method_6033(newHealth);

                if (markFirst) {
                    PersistentDataHelper.getPersistentData(child).method_10556("FirstSplit", true);
                }

                // Rolled per child: at 60% odds, every non-empty parent slot is passed via
                // method_7972 into the child.
                if (parent.method_6051().method_43057() < 0.6f) {
                    for (class_1304 slot : class_1304.values()) {
                        class_1799 stack = parent.method_6118(slot);
                        if (!stack.method_7960()) {
                            child.method_5673(slot, stack.method_7972());
                        }
                    }
                }

                // Offsets stay within ±0.75 on x and z: nextDouble 0.1 gives -0.6.
                child.method_5808(parent.method_23317() + (RANDOM.nextDouble() - 0.5) * 1.5, parent.method_23318(), parent.method_23321() + (RANDOM.nextDouble() - 0.5) * 1.5, parent.method_36454(), 0.0f);
                parent.method_37908().method_8649(child);
            }
        }
    }

    /**
     * First matching type wins in this order; an unlisted type gives null, which spawnSplit skips.
     */
    private static class_1588 createSameType(class_1588 parent) {
        if (parent instanceof class_1590) return (class_1588) class_1299.field_6050.method_5883(parent.method_37908());
        if (parent instanceof class_1551) return (class_1588) class_1299.field_6123.method_5883(parent.method_37908());
        if (parent instanceof class_1576) return (class_1588) class_1299.field_6071.method_5883(parent.method_37908());
        if (parent instanceof class_1641) return (class_1588) class_1299.field_6054.method_5883(parent.method_37908());
        if (parent instanceof class_1642) return (class_1588) class_1299.field_6051.method_5883(parent.method_37908());
        return null;
    }
}
