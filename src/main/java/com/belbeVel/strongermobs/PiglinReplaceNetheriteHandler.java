/*
 * Swaps piglin and piglin brute gear for enchanted netherite when they join a level, and gives
 * back the originals when they die. On joining, each of six slots holding one of the six items
 * getNetheriteEquivalent maps is replaced with a drop chance of 0. The original's registry id is
 * saved in persistent data under ORIGINAL_ plus the slot name. On drops, each saved id is looked
 * up and one stack of that item is added.
 */
package com.belbeVel.strongermobs;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class PiglinReplaceNetheriteHandler {

    /**
     * Both handlers walk this same array, and each key comes from the slot's m_20751_(), so the
     * spawn code and the drop code read the same entries.
     */
    private static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND,
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    @SubscribeEvent
    public void onSpawn(EntityJoinLevelEvent event) {
        if (!StrongerMobsConfig.ENABLE_PIGLIN_NETHERITE.get()) return;
        if (!(event.getEntity() instanceof Piglin) && !(event.getEntity() instanceof PiglinBrute)) return;
        if (event.getLevel().f_46443_) return;

        Mob mob = (Mob) event.getEntity();

        for (EquipmentSlot slot : SLOTS) {
            ItemStack original = mob.m_6844_(slot);
            // Empty slots are skipped, so no id is saved for them and nothing extra drops.
            if (original.m_41619_()) continue;

            Item netherite = getNetheriteEquivalent(original.m_41720_());
            if (netherite == null) continue; // 不是可替换物品，保留原样

            // 保存原始物品 ID
            String key = "ORIGINAL_" + slot.m_20751_();
            // requireNonNull throws if the registry has no key for the item, which ends the
            // handler for this mob.
            mob.getPersistentData().m_128359_(key, Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(original.m_41720_())).toString());

            // 创建下界合金物品并附魔
            ItemStack replacement = new ItemStack(netherite);

            // The enchant level is 5 plus m_188503_(15), so a roll of 7 gives level 12.
            EnchantmentHelper.m_220292_(mob.m_217043_(), replacement, 5 + mob.m_217043_().m_188503_(15), false);
            mob.m_8061_(slot, replacement);
            mob.m_21409_(slot, 0.0f); // 不掉落
        }

        // This runs after the loop, so a chest piece swapped above is kept and only an empty chest
        // slot is filled. No id is saved for this piece, so nothing drops in its place.
        if (mob.m_6844_(EquipmentSlot.CHEST).m_41619_()) {
            ItemStack netheriteArmor = new ItemStack(Items.f_42481_);
            EnchantmentHelper.m_220292_(mob.m_217043_(), netheriteArmor, 5 + mob.m_217043_().m_188503_(15), false);
            mob.m_8061_(EquipmentSlot.CHEST, netheriteArmor);
            mob.m_21409_(EquipmentSlot.CHEST, 0.0f); // 不掉落
        }
    }

    @SubscribeEvent
    public void onDeath(LivingDropsEvent event) {
        if (!StrongerMobsConfig.ENABLE_PIGLIN_NETHERITE.get()) return;
        if (!(event.getEntity() instanceof Piglin) && !(event.getEntity() instanceof PiglinBrute)) return;

        Mob mob = (Mob) event.getEntity();

        for (EquipmentSlot slot : SLOTS) {
            String key = "ORIGINAL_" + slot.m_20751_();
            String originalItemId = mob.getPersistentData().m_128461_(key);
            // Slots with no saved id are skipped, so unreplaced slots add nothing.
            if (!originalItemId.isEmpty()) {
                ResourceLocation loc = ResourceLocation.parse(originalItemId);
                Item original = ForgeRegistries.ITEMS.getValue(loc);
                // A null lookup adds nothing to the drops.
                if (original != null) {
                    event.getDrops().add(new ItemEntity(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), new ItemStack(original)));
                }
            }
        }
    }

    /**
     * Compares by identity against six fixed items. Anything else returns null, and the caller
     * leaves that item as it is.
     */
    private Item getNetheriteEquivalent(Item original) {
        if (original == Items.f_42430_) return Items.f_42393_;
        if (original == Items.f_42433_) return Items.f_42396_;
        if (original == Items.f_42476_) return Items.f_42480_;
        if (original == Items.f_42477_) return Items.f_42481_;
        if (original == Items.f_42478_) return Items.f_42482_;
        if (original == Items.f_42479_) return Items.f_42483_;
        return null; // 其他物品不替换
    }
}
