// Stand-in for Minecraft's LevelRenderer (Minecraft cannot be had here). The stand-in renders no
// level; a 16-block section marked dirty is printed as redrawn, which shows its block changes.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public void setSectionDirty(int sectionX, int sectionY, int sectionZ) {
        System.out.printf("section %d %d %d redrawn%n", sectionX, sectionY, sectionZ);
    }
}
