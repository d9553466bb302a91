// Stand-in for Minecraft's InventoryScreen (Minecraft cannot be had here): the player's inventory.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends AbstractContainerScreen<Player> {
    @Override
    public String toString() {
        return "Inventory";
    }
}
