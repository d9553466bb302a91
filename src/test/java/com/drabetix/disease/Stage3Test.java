/*
 * Checks the third stage's effects. The E key can open the pause menu, an attack can drop the held
 * item, and forward input can be reversed. A green tint grows with time and red flashes at times,
 * wrong sounds play, sponge vision draws holes, a vignette and static, solid blocks vanish, and
 * steps squish. Each test enters at its own number of minutes and ticks through HostTest.
 */
package com.drabetix.disease;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class Stage3Test extends HostTest {
    @Test
    void controlsSwapInventoryForPauseAttackForDropAndReverseWasd() {
        // 74.9 minutes is just before VOID starts at 75.
        enter(74.9);
        mc.tick();
        // A press does not always open the pause menu, so the screen is cleared and E pressed up
        // to 15 times.
        for (int press = 0; press < 15 && !(mc.screen instanceof PauseScreen); press++) {
            mc.setScreen(null);
            mc.pressKey(GLFW.GLFW_KEY_E);
        }
        assertTrue(mc.screen instanceof PauseScreen);
        // With chat open, the key types a letter.
        Screen chat = new Screen() {};
        mc.setScreen(chat);
        for (int press = 0; press < 15; press++) mc.pressKey(GLFW.GLFW_KEY_E);
        assertEquals(chat, mc.screen);
        mc.setScreen(null);

        // A fresh sword goes in each time until a drop happens; the drop must be the only line,
        // and the slot must be left empty.
        for (int attack = 0; attack < 20 && !shows("drops"); attack++) {
            shown.clear();
            mc.player.getInventory().items[0] = new ItemStack(Items.IRON_SWORD);
            mc.attack();
        }
        assertEquals(List.of("player drops 1 minecraft:iron_sword"), shown);
        assertTrue(mc.player.getInventory().getSelected().isEmpty());

        forward = 1;
        // A reversal left from another test ends first.
        assertTrue(tickUntil(120, () -> mc.player.zza == 1));
        assertTrue(tickUntil(20000, () -> mc.player.zza == -1));
        assertTrue(shows("player input [forward 1.0, strafe 0.0] -> [forward -1.0, strafe 0.0]"));
        int reversed = 1;
        while (tickUntil(1, () -> mc.player.zza == -1)) reversed++;
        assertTrue(reversed >= 60 && reversed <= 119, "reversed for " + reversed);
    }

    @Test
    void wrongSoundsPlayAndTheGreenTintGrowsWithRareRedFlashes() {
        enter(61.5);
        mc.tick();
        // At 61.5 minutes the 0x2200 green fill has alpha 4, and at 73.5 it has alpha 36, so the
        // tint grows.
        assertTrue(hasFill(mc.frame(), 4 << 24 | 0x2200));
        enter(73.5);
        mc.tick();
        assertTrue(hasFill(mc.frame(), 36 << 24 | 0x2200));
        // The flash is red with alpha 0x30.
        assertNotNull(frameUntil(3000, gui -> hasFill(gui, 0x30FF0000)));
        assertTrue(tickUntil(2000, () -> sounds.stream().anyMatch(sound -> sound.getLocation().getPath().matches(
            "entity\\.(creeper\\.primed|sheep\\.ambient|ghast\\.scream|enderman\\.teleport|wither\\.ambient|villager\\.death)"))));
    }

    @Test
    void spongeVisionDrawsHolesVignetteAndStatic() {
        enter(71.25);
        mc.tick();
        GuiGraphics gui = mc.frame();
        // At 71.25 minutes there are 200 opaque black hole fills.
        assertEquals(200, gui.fills.stream().filter(fill -> fill[4] == 0xFF000000).count());
        // The vignette includes a band from (0, 0) to (427, 69) in black with alpha 0xD2.
        assertTrue(gui.fills.stream().anyMatch(fill -> fill[0] == 0 && fill[1] == 0 && fill[2] == 427 && fill[3] == 69 && fill[4] == 0xD2000000));
        // Static is 25 fills one pixel wide with alpha 0xAA.
        assertEquals(25, gui.fills.stream().filter(fill -> fill[4] >>> 24 == 0xAA && fill[2] - fill[0] == 1).count());
    }

    @Test
    void solidBlocksVanishAndStepsSquish() {
        enter(65);
        // A line ending in "stone -> air" names the vanished block, and parse reads its position
        // so the section can be checked as redrawn.
        assertTrue(tickUntil(15000, () -> shows("minecraft:stone -> minecraft:air")));
        assertTrue(redrawn(parse(shown.stream().filter(line -> line.endsWith("minecraft:stone -> minecraft:air")).findFirst().get())));
        sounds.clear();
        mc.player.playSound(SoundEvents.STONE_STEP, 0.15f, 1);
        // A stone step comes out as a slime block step.
        assertEquals(SoundEvents.SLIME_BLOCK_STEP.getLocation(), sounds.get(0).getLocation());
    }
}
