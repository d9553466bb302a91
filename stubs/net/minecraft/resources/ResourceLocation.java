// Stand-in for Minecraft's ResourceLocation (Minecraft cannot be had here): namespace and path.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
