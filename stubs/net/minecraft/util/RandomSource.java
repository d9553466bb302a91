// Stand-in for Minecraft's RandomSource (Minecraft cannot be had here): a plain random generator.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public static RandomSource create() {
        return new RandomSource();
    }
}
