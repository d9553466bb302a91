// Stand-in for Minecraft's ParticleTypes (Minecraft cannot be had here): the particle types used.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions DRIPPING_LAVA = new ParticleOptions("minecraft:dripping_lava");
    public static final ParticleOptions DAMAGE_INDICATOR = new ParticleOptions("minecraft:damage_indicator");
}
