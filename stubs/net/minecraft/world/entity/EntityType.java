// Stand-in for Minecraft: entity types by id; names the mod calls are SRG, the stand-in's own plain.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = register("zombie", Zombie::new, 0.6f, 1.95f);
    public static final EntityType<Husk> f_20458_ = register("husk", Husk::new, 0.6f, 1.95f);
    public static final EntityType<Drowned> f_20562_ = register("drowned", Drowned::new, 0.6f, 1.95f);
    public static final EntityType<ZombieVillager> f_20530_ = register("zombie_villager", ZombieVillager::new, 0.6f, 1.95f);
    public static final EntityType<ZombifiedPiglin> f_20531_ = register("zombified_piglin", ZombifiedPiglin::new, 0.6f, 1.95f);
    public static final EntityType<Skeleton> f_20524_ = register("skeleton", Skeleton::new, 0.6f, 1.99f);
    public static final EntityType<Spider> SPIDER = register("spider", Spider::new, 1.4f, 0.9f);
    /**
     * Slime and magma cube keep this one fixed box here, whereas Minecraft scales their width and
     * height with the slime's size.
     */
    public static final EntityType<Slime> SLIME = register("slime", Slime::new, 2.04f, 2.04f);
    public static final EntityType<MagmaCube> MAGMA_CUBE = register("magma_cube", MagmaCube::new, 2.04f, 2.04f);
    public static final EntityType<Ghast> GHAST = register("ghast", Ghast::new, 4f, 4f);
    public static final EntityType<Blaze> BLAZE = register("blaze", Blaze::new, 0.6f, 1.8f);
    public static final EntityType<Shulker> SHULKER = register("shulker", Shulker::new, 1f, 1f);
    public static final EntityType<Piglin> PIGLIN = register("piglin", Piglin::new, 0.6f, 1.95f);
    public static final EntityType<PiglinBrute> PIGLIN_BRUTE = register("piglin_brute", PiglinBrute::new, 0.6f, 1.95f);
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", EnderMan::new, 0.6f, 2.9f);
    public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new, 0.6f, 1.7f);
    public static final EntityType<Witch> WITCH = register("witch", Witch::new, 0.6f, 1.95f);
    public static final EntityType<Warden> WARDEN = register("warden", Warden::new, 0.9f, 2.9f);
    public static final EntityType<Player> PLAYER = register("player", Player::new, 0.6f, 1.8f);
    public static final EntityType<Arrow> ARROW = register("arrow", Arrow::new, 0.5f, 0.5f);
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD =
            register("area_effect_cloud", (type, level) -> new AreaEffectCloud(level, 0, 0, 0), 6f, 0.5f);
    public static final EntityType<ItemEntity> ITEM =
            register("item", (type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY), 0.25f, 0.25f);

    private final BiFunction<EntityType<T>, Level, T> factory;
    public final float width, height;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T m_20615_(Level level) { return factory.apply(this, level); }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.f_256780_.m_7981_(this)); }

    private static <T extends Entity> EntityType<T> register(String id, BiFunction<EntityType<T>, Level, T> factory,
                                                             float width, float height) {
        return BuiltInRegistries.f_256780_.register(id, new EntityType<>(factory, width, height));
    }
}
