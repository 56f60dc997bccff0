// Stand-in for Minecraft: a stack of one item, with the enchanting level asked for (0: none).
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    public final Item item;
    public int enchantLevel;

    public ItemStack(Item item) { this.item = item; }

    public boolean m_41619_() { return item == null; }
    public Item m_41720_() { return item; }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item);
        copy.enchantLevel = enchantLevel;
        return copy;
    }
}
