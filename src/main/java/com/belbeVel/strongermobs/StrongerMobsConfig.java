/*
 * Defines the mod's common config with Forge's spec builder and turns its flight section into a
 * lookup from entity id to FlightParams. The static block declares default flight values, a
 * free-form list of per-entity entries and one switch per mob feature, then builds COMMON_SPEC.
 * getParamsForEntity reads a cached map and builds it on first use, and onConfigReload rebuilds it
 * when the common config reloads. refreshCache parses each entry through parseEntry into a new map
 * and swaps it in with one volatile write, so a lookup sees either the old map or the complete new
 * one.
 */
package com.belbeVel.strongermobs;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = StrongerMobs.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class StrongerMobsConfig {
    /**
     * Built at the end of the static block; every value field must be defined before build() to
     * belong to this spec.
     */
    public static final ForgeConfigSpec COMMON_SPEC;

    // ==================== 默认飞行参数 ====================
    public static final ForgeConfigSpec.DoubleValue DEFAULT_HORIZONTAL_SPEED;
    public static final ForgeConfigSpec.DoubleValue DEFAULT_VERTICAL_SPEED_FACTOR;
    public static final ForgeConfigSpec.DoubleValue DEFAULT_VERTICAL_MAX;
    /**
     * These four defaults fill any value a custom entry leaves out; their ranges bind only the
     * defaults, since parseEntry does not clamp values written in the list.
     */
    public static final ForgeConfigSpec.DoubleValue DEFAULT_HEIGHT_THRESHOLD;

    // ==================== 自定义飞行实体列表 ====================
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CUSTOM_FLIGHT_PARAMS;

    // ==================== 各怪物功能开关 ====================
    public static ForgeConfigSpec.BooleanValue ENABLE_ZOMBIE_SPLIT;
    public static ForgeConfigSpec.BooleanValue ENABLE_SKELETON_DEBUFF;
    public static ForgeConfigSpec.BooleanValue ENABLE_SPIDER_WEB;
    public static ForgeConfigSpec.BooleanValue ENABLE_SLIME_EXPLODE;
    public static ForgeConfigSpec.BooleanValue ENABLE_MAGMA_EXPLODE;
    public static ForgeConfigSpec.BooleanValue ENABLE_GHAST_RESIST;
    public static ForgeConfigSpec.BooleanValue ENABLE_BLAZE_IMMUNITY;
    public static ForgeConfigSpec.BooleanValue ENABLE_SHULKER_AOE;
    public static ForgeConfigSpec.BooleanValue ENABLE_PIGLIN_NETHERITE;
    public static ForgeConfigSpec.BooleanValue ENABLE_ENDERMAN_KNOCKUP;
    public static ForgeConfigSpec.BooleanValue ENABLE_ENDERMAN_CLOUD;
    public static ForgeConfigSpec.BooleanValue ENABLE_CREEPER_TELEPORT;
    public static ForgeConfigSpec.BooleanValue ENABLE_WITCH_SUMMON;
    public static ForgeConfigSpec.BooleanValue ENABLE_FLYING_MOBS;   // 飞行总开关

    // ==================== 缓存 ====================
    private static volatile Map<String, FlightParams> cachedParamsMap = null;
    /**
     * Rebuilt on each refresh from the four defaults; this same instance is stored under the
     * warden key when the list has no warden entry.
     */
    private static volatile FlightParams defaultParams = null;

    static {
        // push and pop nest the keys that follow under the default, custom and enable sections, so
        // each push is closed by a pop before the next section starts.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("全局默认飞行参数，当生物在列表中但未指定参数时使用")
                .push("default");
        DEFAULT_HORIZONTAL_SPEED = builder
                .comment("水平追击速度（默认 0.35）")
                .defineInRange("horizontalSpeed", 0.35, 0.1, 2.0);
        DEFAULT_VERTICAL_SPEED_FACTOR = builder
                .comment("垂直速度系数（默认 0.12）")
                .defineInRange("verticalSpeedFactor", 0.12, 0.0, 1.0);
        DEFAULT_VERTICAL_MAX = builder
                .comment("最大垂直上升速度（默认 0.3）")
                .defineInRange("verticalMax", 0.3, 0.1, 1.5);
        DEFAULT_HEIGHT_THRESHOLD = builder
                .comment("目标需要比生物高多少格才触发飞行（默认 0.0）")
                .defineInRange("heightThreshold", 0.0, 0.0, 5.0);
        builder.pop();

        builder.comment("生物单独飞行参数配置",
                        "每条格式: \"实体注册名:水平速度,垂直速度系数,垂直最大,高度阈值\"",
                        "可以省略部分参数，例如: \"minecraft:warden:0.5\" (只改水平速度，其余用默认)",
                        "也可完全省略参数: \"cataclysm:maledictus\" (全部使用默认值)",
                        "示例: [\"minecraft:warden:0.5,0.2,0.4,2.0\", \"minecraft:zombie\", \"cataclysm:maledictus\"]")
                .push("custom");
        // Validation only checks that elements are strings; their text is interpreted later by
        // parseEntry, so a malformed entry is accepted here and dealt with during refresh.
        CUSTOM_FLIGHT_PARAMS = builder
                .comment("需要飞行的生物及其单独参数列表（只有在此列表中的生物才会获得飞行能力）")
                .defineList("entries",
                        Collections.emptyList(),
                        o -> o instanceof String);
        builder.pop();

        // ==================== 各怪物功能开关 ====================
        builder.comment("各个怪物增强能力的全局开关，设为 false 则禁用对应功能")
                .push("enable");
        ENABLE_ZOMBIE_SPLIT = builder
                .comment("僵尸、尸壳、溺尸、僵尸村民、僵尸猪灵死亡时分裂")
                .define("zombieSplit", true);
        ENABLE_SKELETON_DEBUFF = builder
                .comment("骷髅（含流浪者、凋零骷髅）射箭时附加随机负面效果")
                .define("skeletonDebuff", true);
        ENABLE_SPIDER_WEB = builder
                .comment("蜘蛛被玩家杀死时生成蛛网并缓慢玩家")
                .define("spiderWeb", true);
        ENABLE_SLIME_EXPLODE = builder
                .comment("史莱姆死亡时爆炸（小型必爆，大型概率）")
                .define("slimeExplode", true);
        ENABLE_MAGMA_EXPLODE = builder
                .comment("岩浆怪死亡时爆炸（小型必爆，大型概率）")
                .define("magmaExplode", true);
        ENABLE_GHAST_RESIST = builder
                .comment("恶魂受到弹射物伤害时减免80%")
                .define("ghastResist", true);
        ENABLE_BLAZE_IMMUNITY = builder
                .comment("烈焰人免疫弹射物伤害，近战伤害减半")
                .define("blazeImmunity", true);
        ENABLE_SHULKER_AOE = builder
                .comment("潜影贝每1秒对周围3格内的玩家造成2点伤害")
                .define("shulkerAOE", true);
        ENABLE_PIGLIN_NETHERITE = builder
                .comment("猪灵/猪灵蛮兵生成时装备升级为下界合金，掉落原装备")
                .define("piglinNetherite", true);
        ENABLE_ENDERMAN_KNOCKUP = builder
                .comment("末影人攻击玩家时造成强力击飞（类似打上天）")
                .define("endermanKnockup", true);
        ENABLE_ENDERMAN_CLOUD = builder
                .comment("末影人死亡时生成持续10秒的伤害云（瞬间伤害II）")
                .define("endermanCloud", true);
        ENABLE_CREEPER_TELEPORT = builder
                .comment("苦力怕受到远程攻击时瞬移到玩家身后，受近战攻击时随机瞬移")
                .define("creeperTeleport", true);
        ENABLE_WITCH_SUMMON = builder
                .comment("女巫受伤时召唤骷髅和尸壳（最多2次，间隔10秒）")
                .define("witchSummon", true);
        ENABLE_FLYING_MOBS = builder
                .comment("通用飞行系统总开关（若关闭，即使列表中有实体也不会飞行）")
                .define("flyingMobs", true);
        builder.pop();

        COMMON_SPEC = builder.build();
    }

    /**
     * 根据实体注册名获取飞行参数
     */
    public static FlightParams getParamsForEntity(String entityKey) {
        // Reading the volatile field once into a local keeps this lookup on a single map even if a
        // reload swaps it in between.
        Map<String, FlightParams> map = cachedParamsMap;
        if (map == null) {
            // The first lookup builds the cache; two threads arriving together may both rebuild,
            // and whichever assignment lands last is kept.
            refreshCache();
            map = cachedParamsMap;
        }
        // Yields null for any id not in the map, which holds only listed entities plus the warden;
        // keys are lowercase, so callers must pass lowercase ids.
        return map.get(entityKey);
    }

    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading event) {
        if (event.getConfig().getType() == ModConfig.Type.COMMON) {
            refreshCache();
        }
    }

    private static void refreshCache() {
        // Defaults are read once per refresh and passed down, so every entry in the same pass
        // falls back to the same values.
        double defHor = DEFAULT_HORIZONTAL_SPEED.get();
        double defVerFact = DEFAULT_VERTICAL_SPEED_FACTOR.get();
        double defVerMax = DEFAULT_VERTICAL_MAX.get();
        double defHeight = DEFAULT_HEIGHT_THRESHOLD.get();

        defaultParams = new FlightParams(defHor, defVerFact, defVerMax, defHeight);

        // A fresh map is filled and published at the end rather than editing the live one, so
        // concurrent lookups never see a half-built map.
        Map<String, FlightParams> newMap = new HashMap<>();
        List<? extends String> list = CUSTOM_FLIGHT_PARAMS.get();
        if (list != null) {
            for (String entry : list) {
                if (entry == null || entry.isBlank()) continue;
                parseEntry(entry, newMap, defHor, defVerFact, defVerMax, defHeight);
            }
        }
        // The warden is always in the map: without a list entry it gets the defaults, while an
        // explicit warden entry keeps its own values.
        if (!newMap.containsKey("minecraft:warden")) {
            newMap.put("minecraft:warden", defaultParams);
        }
        cachedParamsMap = newMap;
        System.out.println("[StrongerMobs] Loaded flight entities: " + newMap.keySet());
    }

    private static void parseEntry(String entry, Map<String, FlightParams> map,
                                   double defHor, double defVerFact, double defVerMax, double defHeight) {
        // The colon count chooses the split: with one colon the whole entry is the id, as in
        // "minecraft:zombie"; with two or more, the text after the last colon is parameters, so
        // "minecraft:warden:0.5,0.2" gives id "minecraft:warden" and parameters "0.5,0.2".
        long colonCount = entry.chars().filter(ch -> ch == ':').count();
        String entityId;
        String paramPart = null;

        // Since a single colon means no parameters, "warden:0.5" becomes the id "warden:0.5";
        // giving parameters requires the namespace.
        if (colonCount == 1) {
            entityId = entry.trim().toLowerCase();
        } else if (colonCount >= 2) {
            int lastColon = entry.lastIndexOf(':');
            entityId = entry.substring(0, lastColon).trim().toLowerCase();
            // A trailing colon, as in "minecraft:warden:", leaves paramPart null and gives the
            // entry all defaults.
            if (lastColon + 1 < entry.length()) {
                paramPart = entry.substring(lastColon + 1).trim();
                if (paramPart.isEmpty()) paramPart = null;
            }
        } else {
            entityId = entry.trim().toLowerCase();
        }

        if (entityId.isEmpty()) return;

        double hor = defHor, verFact = defVerFact, verMax = defVerMax, height = defHeight;

        if (paramPart != null && !paramPart.isBlank()) {
            // Positions are horizontal speed, vertical factor, vertical max and height threshold;
            // empty or missing ones keep the default and any past the fourth are ignored, so
            // "0.5,,0.4" sets 0.5 and 0.4 and keeps the other two defaults.
            String[] values = paramPart.split(",");
            try {
                if (values.length > 0 && !values[0].isBlank()) hor = Double.parseDouble(values[0].trim());
                if (values.length > 1 && !values[1].isBlank()) verFact = Double.parseDouble(values[1].trim());
                if (values.length > 2 && !values[2].isBlank()) verMax = Double.parseDouble(values[2].trim());
                if (values.length > 3 && !values[3].isBlank()) height = Double.parseDouble(values[3].trim());
            } catch (NumberFormatException e) {
                System.err.println("[StrongerMobs] Failed to parse parameters for " + entityId + ": " + paramPart);
            }
        }

        // A later entry with the same id replaces an earlier one.
        map.put(entityId, new FlightParams(hor, verFact, verMax, height));
    }
}
