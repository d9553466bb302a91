// Stand-in for Minecraft's SoundManager (Minecraft cannot be had here): every sound goes through it.
// It posts PlaySoundEvent and prints what the event holds after, instead of playing it.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
    public void play(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        SoundInstance played = event.getSound();
        if (played == null) return;
        System.out.printf("sound %s (%s) at %.1f %.1f %.1f, volume %.2f, pitch %.2f%n", played.getLocation(),
            played.getSource(), played.getX(), played.getY(), played.getZ(), played.getVolume(), played.getPitch());
    }

    public void stop() {
        System.out.println("all sounds stop");
    }
}
