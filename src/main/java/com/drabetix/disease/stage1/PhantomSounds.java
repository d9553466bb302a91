/*
 * Plays sounds around the client player at random intervals while the disease is active. A
 * cooldown counts down once per client tick. When it reaches zero, a new cooldown is drawn from a
 * stage-based interval, and one of eight sounds plays at a random offset near the player. Each
 * sound has its own volume and a randomized pitch, and only the local client hears them.
 */
package com.drabetix.disease.stage1;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stage 1 Symptom: Phantom sounds (footsteps, doors, breathing)
 * Plays sounds at random positions near the player.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class PhantomSounds {

    private static final Random RANDOM = new Random();
    private static int cooldown = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.getInstance();
        // The level is checked as well as the player because every sound is played through it.
        if (mc.player == null || mc.level == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        DiseaseStage stage = mgr.getStage();

        if (!mgr.isActive()) return;

        // The cooldown starts at 0, so the first active tick plays a sound at once; while the
        // disease is inactive, the earlier return leaves the cooldown untouched.
        if (cooldown > 0) { cooldown--; return; }

        // Later stages use shorter intervals; VOID and any other stage fall through to the 60-tick
        // default.
        int baseInterval = switch (stage) {
            case UNEASE -> 600;
            case DISSONANCE -> 300;
            case SPONGE_WORLD -> 100;
            default -> 60;
        };
        // The cooldown lands between base and 2*base - 1; for UNEASE that is 600 to 1199 ticks.
        cooldown = baseInterval + RANDOM.nextInt(baseInterval);

        Vec3 playerPos = mc.player.position();
        // X and Z offsets fall in [-10, 10) blocks and Y in [-3, 3), so sounds come from a 20x6x20
        // box centred on the player.
        double offsetX = (RANDOM.nextDouble() - 0.5) * 20;
        double offsetY = (RANDOM.nextDouble() - 0.5) * 6;
        double offsetZ = (RANDOM.nextDouble() - 0.5) * 20;

        // Values 0 to 7 map one-to-one onto the eight cases below, so each sound is equally
        // likely.
        int soundType = RANDOM.nextInt(8);

        switch (soundType) {
            // Pitch here is 0.8 plus up to 0.4, giving 0.8 to 1.2; the final false plays the sound
            // without a distance-based delay.
            case 0 -> mc.level.playLocalSound(
                playerPos.x + offsetX, playerPos.y + offsetY, playerPos.z + offsetZ,
                SoundEvents.WOOD_BREAK, SoundSource.BLOCKS, 0.6f, 0.8f + RANDOM.nextFloat() * 0.4f, false);
            case 1 -> mc.level.playLocalSound(
                playerPos.x + offsetX, playerPos.y + offsetY, playerPos.z + offsetZ,
                SoundEvents.GRASS_STEP, SoundSource.NEUTRAL, 0.4f, 0.7f + RANDOM.nextFloat() * 0.3f, false);
            case 2 -> mc.level.playLocalSound(
                playerPos.x + offsetX, playerPos.y + offsetY, playerPos.z + offsetZ,
                SoundEvents.WOODEN_DOOR_OPEN, SoundSource.BLOCKS, 0.5f, 0.6f + RANDOM.nextFloat() * 0.4f, false);
            case 3 -> mc.level.playLocalSound(
                playerPos.x + offsetX, playerPos.y + offsetY, playerPos.z + offsetZ,
                SoundEvents.GRAVEL_STEP, SoundSource.BLOCKS, 0.5f, 0.9f + RANDOM.nextFloat() * 0.2f, false);
            case 4 -> mc.level.playLocalSound(
                playerPos.x + offsetX, playerPos.y + offsetY, playerPos.z + offsetZ,
                SoundEvents.AMBIENT_CAVE.value(), SoundSource.AMBIENT, 0.3f, 0.5f + RANDOM.nextFloat() * 0.5f, false);
            case 5 -> mc.level.playLocalSound(
                playerPos.x + offsetX, playerPos.y + offsetY, playerPos.z + offsetZ,
                SoundEvents.CHEST_OPEN, SoundSource.BLOCKS, 0.4f, 0.7f + RANDOM.nextFloat() * 0.3f, false);
            case 6 -> mc.level.playLocalSound(
                playerPos.x + offsetX, playerPos.y + offsetY, playerPos.z + offsetZ,
                SoundEvents.PLAYER_BREATH, SoundSource.PLAYERS, 0.3f, 0.6f + RANDOM.nextFloat() * 0.4f, false);
            case 7 -> mc.level.playLocalSound(
                playerPos.x + offsetX, playerPos.y + offsetY, playerPos.z + offsetZ,
                SoundEvents.TNT_PRIMED, SoundSource.BLOCKS, 0.2f, 0.4f + RANDOM.nextFloat() * 0.3f, false);
        }
    }
}
