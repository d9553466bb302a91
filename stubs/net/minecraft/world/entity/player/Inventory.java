// Stand-in for Minecraft's Inventory (Minecraft cannot be had here): 36 slots and the selected one.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getSelected() {
        return items[selected];
    }

    /**
     * Puts the stack on a stack of the same item with room for it, or else in the first empty slot.
     */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].getItem() == stack.getItem()
                    && items[i].getCount() + stack.getCount() <= stack.getItem().getMaxStackSize()) {
                return put(i, stack);
            }
        }
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) return put(i, stack);
        }
        return false;
    }

    private boolean put(int slot, ItemStack stack) {
        int count = items[slot].isEmpty() ? 0 : items[slot].getCount();
        items[slot] = new ItemStack(stack.getItem(), count + stack.getCount());
        System.out.println("inventory gets " + stack);
        return true;
    }
}
