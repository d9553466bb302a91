/*
 * Checks the second stage's effects. Played sounds come out lower and moved, except music and
 * master sounds, and sounds heard at 0 minutes. A nearby block shows as another and then snaps
 * back, a block looked at vanishes once it is behind the player, and control is lost at times.
 * Sounds are read from HostTest's list, which is filled after the mod's listeners run.
 */
package com.drabetix.disease;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

import org.junit.jupiter.api.Test;

class Stage2Test extends HostTest {
    /**
     * Plays a wood-break sound at the spawn and returns it as the listeners leave it.
     */
    private static SoundInstance play(SoundSource source) {
        sounds.clear();
        mc.level.playLocalSound(0.5, 0, 0.5, SoundEvents.WOOD_BREAK, source, 1, 1, false);
        return sounds.get(0);
    }

    @Test
    void playedSoundsComeOutDetunedAndMoved() {
        enter(65);
        mc.tick();
        SoundInstance sound = play(SoundSource.BLOCKS);
        // A pitch of exactly 1 means the sound was left alone, so this retries up to ten times.
        for (int i = 0; i < 10 && sound.getPitch() == 1; i++) sound = play(SoundSource.BLOCKS);
        assertEquals(SoundEvents.WOOD_BREAK.getLocation(), sound.getLocation());
        // Pitch is at least 0.5 and below 0.8, the sound is moved at most 5 blocks on x and z, and
        // y is kept.
        assertTrue(sound.getPitch() >= 0.5f && sound.getPitch() < 0.8f);
        assertTrue(Math.abs(sound.getX() - 0.5) <= 5 && sound.getY() == 0 && Math.abs(sound.getZ() - 0.5) <= 5);
    }

    @Test
    void musicMasterAndUneaseSoundsPlayAsTheyAre() {
        enter(65);
        mc.tick();
        for (int i = 0; i < 20; i++) {
            assertEquals(1, play(SoundSource.MUSIC).getPitch());
            assertEquals(1, play(SoundSource.MASTER).getPitch());
        }
        // At 0 minutes, block sounds always stay at x 0.5.
        enter(0);
        mc.tick();
        for (int i = 0; i < 20; i++) assertEquals(0.5, play(SoundSource.BLOCKS).getX());
    }

    @Test
    void nearbyBlockShowsAsAnotherAndSnapsBack() {
        enter(20);
        BlockPos[] changed = new BlockPos[1];
        // changed[0] keeps the position the check found.
        assertTrue(tickUntil(4000, () -> (changed[0] = changedBlock()) != null));
        String fake = mc.level.getBlockState(changed[0]).toString();
        assertTrue(fake.matches("minecraft:(sponge|bedrock|netherrack|soul_sand|crying_obsidian|bone_block|sculk)"));
        int ticks = 0;
        // Counts ticks until the real stone is back, capped at 100.
        while (mc.level.getBlockState(changed[0]) != STONE && ticks < 100) {
            tickUntil(1, () -> true);
            ticks++;
        }
        assertTrue(ticks >= 20 && ticks <= 59, "snapped back after " + ticks);
    }

    private static BlockPos changedBlock() {
        for (int x = -8; x < 8; x++) {
            for (int z = -8; z < 8; z++) {
                // Only the floor at y -1 and the ceiling at y 3 hold blocks, and any block there
                // that is neither stone nor air is a fake.
                for (int y : new int[] {-1, 3}) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (mc.level.getBlockState(pos) != STONE && !mc.level.getBlockState(pos).isAir()) return pos;
                }
            }
        }
        return null;
    }

    @Test
    void blockLookedAtVanishesOnceBehindThePlayer() {
        enter(20);
        // The floor block one step along +Z, which yaw 0 with pitch 60 looks down at.
        BlockPos floorAhead = new BlockPos(0, -1, 1);
        boolean gone = false;
        // A 15% chance each time the block is found behind: 90 times leave one chance in a million.
        for (int look = 0; look < 90 && !gone; look++) {
            yaw = 0;
            pitch = 60;
            // Forty ticks spent looking make it the block looked at.
            tickUntil(40, () -> false);
            assertNotNull(mc.hitResult);
            // Turns around so the block is behind the player, then waits up to 300 ticks.
            yaw = 180;
            pitch = 0;
            gone = tickUntil(300, () -> mc.level.getBlockState(floorAhead).isAir());
        }
        assertTrue(gone);
        // y -1 >> 4 is -1, so the redrawn section is 0 -1 0.
        assertTrue(shows("section 0 -1 0 redrawn"));
    }

    @Test
    void controlIsLostNowAndThen() {
        enter(65);
        // With no key held and the view reset to 0 each tick, forward input or any turn of the
        // view shows that control was lost.
        assertTrue(tickUntil(12000, () -> mc.player.zza == 1 || mc.player.getYRot() != 0 || mc.player.getXRot() != 0));
        // Forced walking changes the input the player moves by, with no key held.
        assertTrue(tickUntil(40000, () -> shows("player input [forward 0.0, strafe 0.0] -> [forward 1.0")));
    }
}
