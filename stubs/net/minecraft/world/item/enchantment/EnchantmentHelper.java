// Stand-in for Minecraft: enchanting records the level asked for on the stack.
package net.minecraft.world.item.enchantment;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static ItemStack m_220292_(RandomSource random, ItemStack stack, int level, boolean treasure) {
        stack.enchantLevel = level;
        return stack;
    }
}
