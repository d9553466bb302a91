// Stand-in for Minecraft's Player (Minecraft cannot be had here): movement input, abilities, an
// inventory, and the messages shown to the player, printed.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    /**
     * Forward and strafe input.
     */
    public float zza;
    public float xxa;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory;

    public Player(Level level, Inventory inventory) {
        super(level);
        this.inventory = inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : ItemStack.EMPTY;
    }

    /**
     * Drops the selected stack, whole or one item.
     */
    public void drop(boolean fullStack) {
        ItemStack held = inventory.getSelected();
        if (held.isEmpty()) return;
        int count = fullStack ? held.getCount() : 1;
        inventory.items[inventory.selected] = count == held.getCount()
            ? ItemStack.EMPTY : new ItemStack(held.getItem(), held.getCount() - count);
        System.out.println("player drops " + new ItemStack(held.getItem(), count));
    }

    /**
     * Shows a message in chat, or in the action bar above the hotbar.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
