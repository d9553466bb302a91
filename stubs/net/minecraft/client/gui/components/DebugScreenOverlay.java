// Stand-in for Minecraft's DebugScreenOverlay (Minecraft cannot be had here): whether F3 is open.
package net.minecraft.client.gui.components;

public class DebugScreenOverlay {
    private boolean showDebugScreen;

    public boolean showDebugScreen() {
        return showDebugScreen;
    }

    public void toggleOverlay() {
        showDebugScreen = !showDebugScreen;
        System.out.println("debug screen " + (showDebugScreen ? "opened" : "closed"));
    }
}
