// Stand-in for Minecraft's SoundInstance (Minecraft cannot be had here): a sound to play.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    ResourceLocation getLocation();

    SoundSource getSource();

    boolean isLooping();

    boolean isRelative();

    int getDelay();

    float getVolume();

    float getPitch();

    double getX();

    double getY();

    double getZ();

    Attenuation getAttenuation();

    /**
     * Minecraft picks the sound file here. The stand-in has no sound files, so nothing is picked.
     */
    default void resolve(SoundManager soundManager) {
    }

    enum Attenuation {
        NONE,
        LINEAR
    }
}
