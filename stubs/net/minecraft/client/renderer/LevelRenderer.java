// Stand-in for Minecraft's LevelRenderer (Minecraft cannot be had here). The stand-in renders no
// level, so there is no section mesh to rebuild.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public void setSectionDirty(int sectionX, int sectionY, int sectionZ) {
    }
}
