// Stand-in for Minecraft's Screen (Minecraft cannot be had here): a menu over the game.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
