package com.drabetix.disease;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;

/**
 * Loads the mod through the stand-in's loader as the host does, once for each test class (each
 * runs in a JVM of its own), and drives the host's steps.
 */
abstract class HostTest {
    static final Minecraft mc = Minecraft.getInstance();
    static final DiseaseProgressionManager disease = DiseaseProgressionManager.getInstance();
    static final BlockState STONE = Blocks.STONE.defaultBlockState();
    /**
     * The lines printed or logged: since loading, since entering a world, or in the last tick run.
     */
    static final List<String> shown = new ArrayList<>();
    /**
     * The sounds as they are played, after the mod's listeners.
     */
    static final List<SoundInstance> sounds = new ArrayList<>();
    /**
     * Before each tick run, the playtime is set back to this and the player stands still at its
     * spawn, turned this way, holding the forward key if this is 1.
     */
    static long playtime;
    static float yaw;
    static float pitch;
    static float forward;

    @BeforeAll
    static void loadMod() throws Exception {
        PrintStream capture = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                shown.add(line);
            }

            @Override
            public PrintStream printf(String format, Object... args) {
                shown.add(String.format(format, args).trim());
                return this;
            }
        };
        System.setOut(capture);
        System.setErr(capture);
        ModLoader.loadMod(DrabetixMod.class);
        MinecraftForge.EVENT_BUS.addListener((PlaySoundEvent event) -> sounds.add(event.getSound()));
    }

    /**
     * Joins a new world, a stone floor under the player and a stone ceiling at y 3, at this many
     * minutes of play.
     */
    static void enter(double minutes) {
        if (mc.level != null) mc.leaveWorld();
        ClientLevel level = new ClientLevel();
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                level.setBlock(new BlockPos(x, -1, z), STONE, 3);
                level.setBlock(new BlockPos(x, 3, z), STONE, 3);
            }
        }
        shown.clear();
        sounds.clear();
        mc.joinWorld("Test World", level, 0.5, 0, 0.5);
        playtime = (long) (minutes * 1200);
        disease.setTotalPlaytimeTicks(playtime);
        yaw = pitch = forward = 0;
    }

    /**
     * Runs ticks until the check holds after one; false if it does not within the bound.
     */
    static boolean tickUntil(int maxTicks, BooleanSupplier check) {
        for (int i = 0; i < maxTicks; i++) {
            shown.clear();
            sounds.clear();
            disease.setTotalPlaytimeTicks(playtime);
            mc.player.setPos(0.5, 0, 0.5);
            mc.player.setDeltaMovement(0, 0, 0);
            mc.player.setYRot(yaw);
            mc.player.setXRot(pitch);
            mc.options.keyUp.setDown(forward == 1);
            mc.tick();
            if (check.getAsBoolean()) return true;
        }
        return false;
    }

    /**
     * Runs ticks, each followed by a frame, until the check holds on a frame.
     */
    static GuiGraphics frameUntil(int maxTicks, Predicate<GuiGraphics> check) {
        GuiGraphics[] frame = new GuiGraphics[1];
        return tickUntil(maxTicks, () -> check.test(frame[0] = mc.frame())) ? frame[0] : null;
    }

    static boolean shows(String text) {
        return shown.stream().anyMatch(line -> line.contains(text));
    }

    /**
     * The block's position in a "block at x y z: old -> new" line.
     */
    static BlockPos parse(String line) {
        String[] words = line.split("[ :]");
        return new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    static boolean redrawn(BlockPos pos) {
        return shows("section " + (pos.getX() >> 4) + " " + (pos.getY() >> 4) + " " + (pos.getZ() >> 4) + " redrawn");
    }

    static boolean hasFill(GuiGraphics gui, int color) {
        return gui.fills.stream().anyMatch(fill -> fill[4] == color);
    }
}
