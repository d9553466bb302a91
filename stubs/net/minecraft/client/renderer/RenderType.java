// Stand-in for Minecraft's RenderType (Minecraft cannot be had here): only a name.
package net.minecraft.client.renderer;

public record RenderType(String name) {
    private static final RenderType DEBUG_QUADS = new RenderType("debug_quads");

    /**
     * Coloured vertices, drawn four to a quad.
     */
    public static RenderType debugQuads() {
        return DEBUG_QUADS;
    }
}
