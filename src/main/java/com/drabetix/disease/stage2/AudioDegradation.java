package com.drabetix.disease.stage2;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Implements audio degradation from Stage 2 (Dissonance) onward.
 * Sounds become distorted, pitch-shifted, and
 * positions are randomly offset.
 *
 * NOTE: This preserves vanilla sounds by re-creating them with modified properties
 * instead of completely blocking them, ensuring critical audio cues still function.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class AudioDegradation {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        Minecraft mc = Minecraft.getInstance();
        // Without a local player no world is loaded, so sounds pass through unchanged.
        if (mc.player == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        // Don't degrade in Unease (too early)
        if (mgr.getStage() == DiseaseStage.UNEASE) return;

        SoundInstance orig = event.getSound();
        if (orig == null) return;

        // Skip UI sounds and music
        if (orig.getSource() == SoundSource.MUSIC || orig.getSource() == SoundSource.MASTER) return;

        DiseaseStage stage = mgr.getStage();
        
        // Dissonance distorts 30% of sounds and every later stage 80%; Unease has already returned
        // above.
        float modChance = stage == DiseaseStage.DISSONANCE ? 0.3f : 0.8f;
        
        // Randomly decide whether to distort this specific sound
        if (RANDOM.nextFloat() < modChance) {
            // Resolve before reading volume and pitch so the getters below read from a resolved
            // sound.
            orig.resolve(mc.getSoundManager());

            // Apply manipulations based on stage
            // Stage 2: Dissonance (Minor effects)
            // Stage 3: Sponge World (Major effects)
            float pitchMod = 1.0f - RANDOM.nextFloat() * 0.4f; // Randomly detune down to -40%
            if (stage == DiseaseStage.SPONGE_WORLD) {
                // Only Sponge World gets the deeper range; any other later stage keeps the mild
                // one above.
                pitchMod = 0.5f + RANDOM.nextFloat() * 0.3f; // Drastic pitch shift (0.5x to 0.8x speed)
            }
            
            // Re-create the sound with modified position and pitch
            double newX = orig.getX() + (RANDOM.nextDouble() * 10.0 - 5.0); // offset by up to 5 blocks
            double newY = orig.getY(); // Keep y mostly
            double newZ = orig.getZ() + (RANDOM.nextDouble() * 10.0 - 5.0); // offset by up to 5 blocks
            // Factor is in [0.8, 1.2); for example, nextFloat 0.5 keeps volume unchanged.
            float newVolume = orig.getVolume() * (0.8f + RANDOM.nextFloat() * 0.4f); // volume varies by 20%
            float newPitch = orig.getPitch() * pitchMod;
            
            // Location, source, looping, delay, attenuation and relative flag are copied so the
            // sound behaves as before apart from position, volume and pitch.
            SimpleSoundInstance distorted = new SimpleSoundInstance(
                orig.getLocation(), orig.getSource(), newVolume, newPitch,
                RandomSource.create(), orig.isLooping(), orig.getDelay(),
                orig.getAttenuation(), newX, newY, newZ, orig.isRelative()
            );
            event.setSound(distorted);
        }
    }
}
