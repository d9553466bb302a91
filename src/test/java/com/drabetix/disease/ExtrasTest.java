/*
 * Checks the mod's later effects from end to end. Each test enters a world at a set number of
 * minutes of play, then runs ticks or frames until an effect appears, and asserts its place,
 * colour, size or duration. tickUntil puts the player back at (0.5, 0, 0.5) before each tick, with
 * the test's yaw and pitch and the playtime reset, so every effect is judged from one fixed spot.
 * The game instance is shared across the class, so some tests first wait for an effect left by an
 * earlier test to end.
 */
package com.drabetix.disease;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ExtrasTest extends HostTest {
    @Test
    void blocksWithAirBelowBleed() {
        enter(20);
        // shown holds only the last tick's lines, so the damage indicator must come in the same
        // tick as the first drip.
        assertTrue(tickUntil(6000, () -> shows("particle minecraft:dripping_lava")));
        assertTrue(shows("particle minecraft:damage_indicator"));
        // Under the ceiling, whose underside is at y 3.
        assertTrue(shown.stream().filter(line -> line.startsWith("particle minecraft:dripping_lava"))
            .allMatch(line -> line.split(" ")[4].equals("2.9")));
    }

    @Test
    void compassShowsFakeCoordinatesOnlyOnTheDebugScreen() {
        enter(65);
        mc.getDebugOverlay().toggleOverlay();
        // The pattern accepts only whole numbers, which may be negative.
        assertNotNull(frameUntil(12000, gui -> gui.strings.stream().anyMatch(text -> text.matches("XYZ: -?\\d+ / -?\\d+ / -?\\d+"))));
        mc.getDebugOverlay().toggleOverlay();
        // frame() draws once without ticking, so this checks the overlay state alone: with it off,
        // no XYZ line is drawn.
        assertTrue(mc.frame().strings.stream().noneMatch(text -> text.startsWith("XYZ")));
    }

    @Test
    void fakeDeathScreenShowsOverADarkScreen() {
        enter(65);
        // The texts are read by index, and index 1, between the two checked, is not asserted.
        GuiGraphics gui = frameUntil(25000, frame -> frame.strings.contains("You Died!"));
        assertNotNull(gui);
        // The dark backdrop is black with alpha 0xCC.
        assertTrue(hasFill(gui, 0xCC000000));
        assertEquals(List.of("You Died!", "Respawn"), List.of(gui.strings.get(0), gui.strings.get(2)));
    }

    @Test
    void gravityPushesUpOrDownForAWhile() {
        enter(65);
        // A push left from another test ends first.
        assertTrue(tickUntil(60, () -> mc.player.getDeltaMovement().y == 0));
        assertTrue(tickUntil(12000, () -> mc.player.getDeltaMovement().y != 0));
        double push = mc.player.getDeltaMovement().y;
        // The push is one of two exact values: 0.08 upward or -0.05 downward.
        assertTrue(push == 0.08 || push == -0.05);
        // tickUntil zeroes motion before each tick, so any non-zero y belongs to the effect; this
        // counts the first such tick and then each further tick with the same speed.
        int ticks = 1;
        while (tickUntil(1, () -> mc.player.getDeltaMovement().y == push)) ticks++;
        // 20 to 59 ticks is one second to just under three.
        assertTrue(ticks >= 20 && ticks <= 59, "pushed for " + ticks);
    }

    @Test
    void heartbeatBorderPulsesStrongerWithIntensity() {
        assertTrue(strongestBeat(25) < strongestBeat(70));
    }

    private static int strongestBeat(double minutes) {
        enter(minutes);
        int strongest = 0;
        for (int tick = 0; tick < 40; tick++) {
            mc.tick();
            for (int[] fill : mc.frame().fills) {
                // Fills in 0x880000 red are the border; the unsigned shift takes the alpha byte,
                // so 0x44880000 gives 68.
                if ((fill[4] & 0xFFFFFF) == 0x880000) strongest = Math.max(strongest, fill[4] >>> 24);
            }
        }
        // Forty ticks, two seconds, must show at least one beat.
        assertTrue(strongest > 0);
        return strongest;
    }

    @Test
    void memoryFlashShowsAFragmentOverWhite() {
        enter(65);
        // Not a frame that the fake death screen, with its own texts, shares.
        GuiGraphics gui = frameUntil(12000, frame -> frame.fills.stream().anyMatch(fill -> (fill[4] & 0xFFFFFF) == 0xFFFFFF)
            && !hasFill(frame, 0xCC000000));
        assertNotNull(gui);
        // A white frame carries exactly one text.
        assertEquals(1, gui.strings.size());
    }

    @Test
    void whispersComeFromBehindThePlayer() {
        enter(40);
        yaw = 90;
        assertTrue(tickUntil(40000, () -> sounds.stream().anyMatch(ExtrasTest::whisperBehind)));
    }

    private static boolean whisperBehind(SoundInstance sound) {
        // Only these sound paths count as whispers.
        if (!sound.getLocation().getPath().matches("block\\.sculk.*|particle\\.soul_escape|entity\\.warden\\.nearby_closest")) return false;
        // Offsets are taken from the spawn at x 0.5, z 0.5, where tickUntil holds the player.
        double dx = sound.getX() - 0.5;
        double dz = sound.getZ() - 0.5;
        double distance = Math.sqrt(dx * dx + dz * dz);
        // Looking along -X at yaw 90, behind is +X, within 30 degrees either way.
        return distance >= 2 && distance <= 6 && dx / distance >= Math.cos(Math.toRadians(30)) - 1e-9;
    }

    @Test
    void shadowFigureStandsBehindAndScaresWhenSeen() {
        enter(65);
        yaw = 90;
        // A figure left from another test ends first.
        assertTrue(tickUntil(400, () -> mc.frame() != null && boxes().vertices.isEmpty()));
        assertTrue(tickUntil(12000, () -> mc.frame() != null && !boxes().vertices.isEmpty()));
        // The figure is drawn as exactly 32 debug-quad vertices.
        assertEquals(32, boxes().vertices.size());
        Vec3 base = centre();
        // Vertices are relative to the camera, so behind a player facing -X the figure sits near x
        // 5, z 0.
        assertTrue(Math.abs(base.x - 5) < 0.5 && Math.abs(base.z) < 0.5, "figure at " + base.x + ", " + base.z);

        // Yaw -90 faces +X, toward the figure.
        yaw = -90;
        pitch = 18;
        // A single tick with the new view sets off the scare, and shown then holds only that
        // tick's lines.
        tickUntil(1, () -> true);
        assertTrue(shows("[chat] §c[SEVERE] java.lang.OutOfMemoryError: GC overhead limit exceeded"));
        assertTrue(shows("[chat] §8I am at 0, 0, 0"));
        assertTrue(shows("all sounds stop"));
        assertTrue(shows("sound minecraft:entity.enderman.hurt"));
        mc.frame();
        Vec3 close = centre();
        // The figure has come within 2 blocks horizontally.
        assertTrue(Math.sqrt(close.x * close.x + close.z * close.z) < 2);
        assertTrue(boxes().vertices.get(0)[6] < 0.5f);
    }

    private static VertexConsumer boxes() {
        return mc.renderBuffers().bufferSource().getBuffer(RenderType.debugQuads());
    }

    /**
     * The mean of the figure's vertices, from the camera.
     */
    private static Vec3 centre() {
        List<float[]> vertices = boxes().vertices;
        // Throws when nothing is drawn, so callers first wait for a non-empty buffer.
        double x = vertices.stream().mapToDouble(vertex -> vertex[0]).average().orElseThrow();
        double z = vertices.stream().mapToDouble(vertex -> vertex[2]).average().orElseThrow();
        return new Vec3(x, 0, z);
    }

    @Test
    void timeRunsFastOrBackwards() {
        enter(65);
        // dayTime[0] keeps the last reading and dayTime[1] the last step; a normal tick moves day
        // time by 1, so the loop stops at the first tick that moves it by any other amount.
        long[] dayTime = {mc.level.getDayTime(), 1};
        assertTrue(tickUntil(8000, () -> {
            dayTime[1] = mc.level.getDayTime() - dayTime[0];
            dayTime[0] = mc.level.getDayTime();
            return dayTime[1] != 1;
        }));
        long step = dayTime[1];
        // Fast steps fall in 5 to 19 and backward steps in -7 to -3, so a step of 0, or of 2 to 4,
        // fails.
        assertTrue(step >= 5 && step <= 19 || step >= -7 && step <= -3, "day time moved by " + step);
    }
}
