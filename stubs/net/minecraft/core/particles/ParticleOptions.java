// Stand-in for Minecraft's ParticleOptions (Minecraft cannot be had here): a particle type by name.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
