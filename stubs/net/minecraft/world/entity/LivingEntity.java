// Stand-in for Minecraft as Forge patches it: a living entity whose hurt, death and tick post events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    public final AttributeInstance maxHealth = new AttributeInstance(Attributes.f_22276_.defaultValue());
    public final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public RandomSource random = new RandomSource(new Random());
    public float health;
    public boolean baby;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    public RandomSource m_217043_() { return random; }
    public float m_21233_() { return (float) maxHealth.baseValue; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public boolean m_21224_() { return health <= 0; }
    public boolean m_6084_() { return !m_21224_(); }
    public boolean m_6162_() { return baby; }
    public void m_6863_(boolean baby) { this.baby = baby; }
    public AttributeInstance m_21051_(Attribute attribute) { return attribute == Attributes.f_22276_ ? maxHealth : null; }
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public boolean m_7292_(MobEffectInstance effect) { return effects.add(effect); }

    /** Moves here if the box fits there among the level's blocks. */
    public boolean m_20984_(double x, double y, double z, boolean broadcast) {
        // Only the box is checked; Minecraft also lowers the entity onto ground and refuses
        // liquid.
        if (!m_9236_().m_45756_(this, boxAt(x, y, z))) return false;
        m_6021_(x, y, z);
        return true;
    }

    /** Pushes the entity by strength away from the direction (x, z). */
    public void m_147240_(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (length == 0) return;
        m_20334_(deltaMovement.f_82479_ - x / length * strength, deltaMovement.f_82480_,
                deltaMovement.f_82481_ - z / length * strength);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No invulnerability time, armour or effects reduce the amount here as they would in
        // Minecraft.
        if (m_21224_() || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        m_21153_(health - hurt.getAmount());
        if (m_21224_()) die(source);
        return true;
    }

    /** Posts the death, then the drops, which are added to the level. */
    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        // The drop list starts empty here, whereas Minecraft fills it with loot and equipment
        // before posting.
        LivingDropsEvent drops = new LivingDropsEvent(this, source, new ArrayList<>());
        if (!MinecraftForge.EVENT_BUS.post(drops)) drops.getDrops().forEach(m_9236_()::m_7967_);
    }

    @Override
    public void tick() {
        super.tick();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }
}
