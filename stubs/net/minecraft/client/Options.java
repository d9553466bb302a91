// Stand-in for Minecraft's Options (Minecraft cannot be had here): the default key bindings used.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyUp = new KeyMapping("key.forward", GLFW.GLFW_KEY_W);
    public final KeyMapping keyLeft = new KeyMapping("key.left", GLFW.GLFW_KEY_A);
    public final KeyMapping keyDown = new KeyMapping("key.back", GLFW.GLFW_KEY_S);
    public final KeyMapping keyRight = new KeyMapping("key.right", GLFW.GLFW_KEY_D);
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E);
}
