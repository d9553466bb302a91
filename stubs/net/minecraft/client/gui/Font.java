// Stand-in for Minecraft's Font (Minecraft cannot be had here): a fixed width per character.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
