/*
 * Makes the world feel hollow and soft on the client, but only while the disease manager is active
 * and exactly at stage SPONGE_WORLD. Every fifth game tick, a tick handler picks one random spot
 * near the player and may turn a solid block there into air in the client's level. A sound handler
 * swaps any sound whose path contains "step" for a slime block step at the same position.
 */
package com.drabetix.disease.stage3;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Spongy world
 * Randomly hides solid blocks near the player on the client and replaces
 * footstep sounds with squishy slime steps.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class SpongyWorld {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;
        // An equality test, not an ordinal comparison, so this effect stops once the stage moves
        // past SPONGE_WORLD.
        if (mgr.getStage() != DiseaseStage.SPONGE_WORLD) return;

        // Randomly make blocks disappear in the client-side level
        if (mc.level.getGameTime() % 5 == 0) {
            // Runs only when the game time is a multiple of 5, which is four attempts per second
            // at 20 ticks per second.
            BlockPos playerPos = mc.player.blockPosition();
            // Randomly select a block near the player
            int rx = RANDOM.nextInt(32) - 16;
            // Offsets span -16 to 15 on x and z and -8 to 7 on y, a 32 by 16 by 32 box around the
            // player.
            int ry = RANDOM.nextInt(16) - 8;
            int rz = RANDOM.nextInt(32) - 16;
            BlockPos target = playerPos.offset(rx, ry, rz);

            BlockState state = mc.level.getBlockState(target);
            // Air and blocks without a solid full render are skipped, so only opaque cubes can
            // vanish.
            if (!state.isAir() && state.isSolidRender(mc.level, target)) {
                // 5% chance to swap to air client-side
                if (RANDOM.nextInt(100) < 5) {
                    // The change is made on mc.level, the client's level object, so only what this
                    // client sees and collides with is altered.
                    mc.level.setBlock(target, Blocks.AIR.defaultBlockState(), 2 | 8 | 64 | 32);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        // No player or level check is made here; the manager state alone gates the swap.
        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;
        if (mgr.getStage() != DiseaseStage.SPONGE_WORLD) return;

        SoundInstance sound = event.getSound();
        if (sound == null) return;

        // Replace footstep sounds with "squish" sounds
        if (sound.getLocation().getPath().contains("step")) {
            // The match is a substring test on the sound's path, so any sound id containing "step"
            // is swapped. The replacement keeps the source and position, multiplies the volume by
            // 1.5 and picks a pitch from 0.5 to 1.0.
            SoundInstance squish =
                new SimpleSoundInstance(
                    SoundEvents.SLIME_BLOCK_STEP,
                    sound.getSource(),
                    sound.getVolume() * 1.5f,
                    0.5f + RANDOM.nextFloat() * 0.5f,
                    RandomSource.create(),
                    sound.getX(), sound.getY(), sound.getZ()
                );
            // Setting the event's sound makes the squish play in place of the original.
            event.setSound(squish);
        }
    }
}
