// Stand-in for Minecraft's GuiGraphics (Minecraft cannot be had here): it keeps the frame's fills
// and strings instead of drawing them, and prints a text when it appears on screen.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /**
     * Each fill as x1, y1, x2, y2, ARGB colour.
     */
    public final List<int[]> fills = new ArrayList<>();
    public final List<String> strings = new ArrayList<>();
    private final GuiGraphics previousFrame;

    public GuiGraphics(GuiGraphics previousFrame) {
        this.previousFrame = previousFrame;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] {x1, y1, x2, y2, color});
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        strings.add(text);
        if (previousFrame == null || !previousFrame.strings.contains(text)) {
            System.out.println("text on screen: " + text);
        }
        return x + font.width(text);
    }
}
