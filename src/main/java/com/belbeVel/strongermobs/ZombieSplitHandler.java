/*
 * Listens for monster deaths and, when the config switch is on, replaces each dying zombie-family
 * monster with new monsters of the same type placed near it. onZombieDeath filters the event and
 * reads a persistent "FirstSplitZombie" tag to pick the child count and form. spawnSplit builds
 * each child through createSameType, derives its health from the parent, tags it when asked,
 * sometimes copies gear with copyEquipment, and adds it to the parent's level. That tag is the
 * only state carried from one generation to the next.
 */
package com.belbeVel.strongermobs;

import java.util.Objects;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ZombieSplitHandler {

    @SubscribeEvent
    public void onZombieDeath(LivingDeathEvent event) {
        if (!StrongerMobsConfig.ENABLE_ZOMBIE_SPLIT.get()) return;
        if (!(event.getEntity() instanceof Monster monster)) return;

        if (!(monster instanceof Zombie) && !(monster instanceof Drowned) &&
                !(monster instanceof Husk) && !(monster instanceof ZombieVillager) &&
                !(monster instanceof ZombifiedPiglin)) return;

        if (monster.m_9236_().m_5776_()) return;
        if (monster.m_6162_()) return;

        boolean isFirstSplit = monster.getPersistentData().m_128471_("FirstSplitZombie");

        // An original zombie splits into two marked adults; those split into one or two babies, which never split
        if (!isFirstSplit) {
            spawnSplit(monster, 2, false, true);
        } else {
            // The count is 2 only when the draw falls below 0.2f, otherwise 1.
            int count = (monster.m_217043_().m_188501_() < 0.2f) ? 2 : 1;
            spawnSplit(monster, count, true, false);
        }
    }

    private void spawnSplit(Monster parent, int count, boolean makeBaby, boolean markFirstSplit) {
        for (int i = 0; i < count; i++) {
            Monster child = createSameType(parent);
            // createSameType covers all five types the death filter admits, so this early exit,
            // which would also skip any remaining children, does not trigger from onZombieDeath.
            if (child == null) return;

            if (makeBaby) {
                child.m_6863_(true);
            }

            // The value comes from the parent, not the child, so it shrinks each generation: 20
            // gives about 13.33 for the marked adults, whose children then get about 8.89.
            float newHealth = parent.m_21233_() * 2.0f / 3.0f;
            Objects.requireNonNull(child.m_21051_(Attributes.f_22276_)).m_22100_(newHealth);
            child.m_21153_(newHealth);

            if (markFirstSplit) {
                child.getPersistentData().m_128379_("FirstSplitZombie", true);
            }

            // Each child draws separately, so siblings can differ in whether they receive the
            // parent's equipment.
            if (parent.m_217043_().m_188501_() < 0.6f) {
                copyEquipment(parent, child);
            }

            // The offset is (draw − 0.5) × 1.5, so a draw of 0.9 shifts the child 0.6 blocks.
            double x = parent.m_20185_() + (parent.m_217043_().m_188500_() - 0.5) * 1.5;
            double y = parent.m_20186_();
            double z = parent.m_20189_() + (parent.m_217043_().m_188500_() - 0.5) * 1.5;

            child.m_7678_(x, y, z, parent.m_146908_(), 0.0f);
            parent.m_9236_().m_7967_(child);
        }
    }

    private Monster createSameType(Monster parent) {
        // Drowned, Husk, ZombieVillager and ZombifiedPiglin all extend Zombie, so they must be
        // tested before the Zombie branch or they would come back as plain zombies.
        if (parent instanceof ZombifiedPiglin) {
            return EntityType.f_20531_.m_20615_(parent.m_9236_());
        } else if (parent instanceof Drowned) {
            return EntityType.f_20562_.m_20615_(parent.m_9236_());
        } else if (parent instanceof Husk) {
            return EntityType.f_20458_.m_20615_(parent.m_9236_());
        } else if (parent instanceof ZombieVillager) {
            return EntityType.f_20530_.m_20615_(parent.m_9236_());
        } else if (parent instanceof Zombie) {
            return EntityType.f_20501_.m_20615_(parent.m_9236_());
        }
        return null;
    }

    private void copyEquipment(Monster from, Monster to) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = from.m_6844_(slot);
            if (!stack.m_41619_()) {
                to.m_8061_(slot, stack.m_41777_());
            }
        }
    }
}
