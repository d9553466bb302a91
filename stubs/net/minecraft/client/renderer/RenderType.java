// Stand-in for Minecraft's RenderType (Minecraft cannot be had here): only a name.
package net.minecraft.client.renderer;

public record RenderType(String name) {
    private static final RenderType DEBUG_FILLED_BOX = new RenderType("debug_filled_box");

    public static RenderType debugFilledBox() {
        return DEBUG_FILLED_BOX;
    }
}
