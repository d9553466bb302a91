// Stand-in for Minecraft's Mth (Minecraft cannot be had here): the maths helper used.
package net.minecraft.util;

public class Mth {
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
