// Stand-in for Minecraft's AbstractContainerScreen (Minecraft cannot be had here): a screen over a container.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public abstract class AbstractContainerScreen<T> extends Screen {
}
