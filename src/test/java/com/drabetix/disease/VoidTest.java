/*
 * Drives the void stage through the host and checks what the player would see and hear. The first
 * test waits for a stone block shown as another block, then jumps playtime so the void starts, and
 * checks that block, flight, cave sounds and a white overlay. The second runs Example in a
 * separate JVM and reads the note it writes.
 */
package com.drabetix.disease;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VoidTest extends HostTest {
    @Test
    void voidRestoresBlocksTurnsWhiteAndFloatsThePlayerUp() {
        enter(20);
        // A one-element array, so the lambda below can store the position parsed from the matching
        // line.
        BlockPos[] fake = new BlockPos[1];
        assertTrue(tickUntil(4000, () -> shown.stream().anyMatch(line -> line.matches("block at .*: minecraft:stone -> .*")
            && (fake[0] = parse(line)) != null)));

        // 75 × 1200 = 90000 ticks, which is 75 minutes at 20 ticks a second.
        disease.setTotalPlaytimeTicks(75 * 1200);
        shown.clear();
        mc.tick();
        assertEquals(STONE, mc.level.getBlockState(fake[0]));
        assertTrue(redrawn(fake[0]));
        for (int tick = 1; tick < 150; tick++) mc.tick();
        assertTrue(mc.player.getAbilities().flying);
        assertTrue(mc.player.getY() > 7);
        assertTrue(shown.stream().filter(line -> line.startsWith("sound minecraft:ambient.cave")).count() >= 7);
        GuiGraphics gui = mc.frame();
        // Alpha 63 of 255, about a quarter opaque, over white.
        assertTrue(hasFill(gui, 63 << 24 | 0xFFFFFF));
        assertFalse(gui.strings.isEmpty());
    }

    @Test
    void voidEndsTheGameWithANoteNamingTheWorld(@TempDir Path gameDirectory) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "Example", "78")
            .directory(gameDirectory.toFile()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, game.waitFor());
        assertEquals("Who were you?\nThe world save was located at: New World",
            Files.readString(gameDirectory.resolve("memory_lost.txt")));
    }
}
