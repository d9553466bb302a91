// Stand-in for Minecraft's SoundSource (Minecraft cannot be had here): the volume categories used.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    MUSIC,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS,
    AMBIENT
}
