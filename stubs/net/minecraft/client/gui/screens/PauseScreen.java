// Stand-in for Minecraft's PauseScreen (Minecraft cannot be had here): while it is open the game is paused.
package net.minecraft.client.gui.screens;

public class PauseScreen extends Screen {
    private final boolean showPauseMenu;

    public PauseScreen(boolean showPauseMenu) {
        this.showPauseMenu = showPauseMenu;
    }

    @Override
    public String toString() {
        return showPauseMenu ? "Game Menu" : "Paused";
    }
}
