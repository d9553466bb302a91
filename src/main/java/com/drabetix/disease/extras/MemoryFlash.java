/*
 * Shows a brief white screen flash with a random unsettling line of text once the disease has
 * reached the DISSONANCE stage or later. The tick handler owns all timing. It counts down
 * flashTimer, then cooldown, and only when both are zero does it roll a per-tick chance to start a
 * new flash. The chat-overlay render handler only reads flashTimer and flashText and draws
 * whenever flashTimer is positive, so a flash lasts as many client ticks as the tick handler set.
 */
package com.drabetix.disease.extras;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class MemoryFlash {

    private static final Random RANDOM = new Random();
    /**
     * Remaining ticks of the current flash; a positive value makes the overlay draw. It is set to
     * 15–29 when a flash starts.
     */
    private static int flashTimer = 0;
    private static String flashText = "";
    /**
     * Set together with flashTimer but only counted down once flashTimer reaches zero, so the gap
     * between flash starts is the flash length plus 600–1799 ticks.
     */
    private static int cooldown = 0;

    private static final String[] MEMORY_FRAGMENTS = {
            "I was here before...",
            "What was I doing?",
            "This isn't right...",
            "I know this place...",
            "Who am I?",
            "The walls are breathing",
            "I can't feel my hands",
            "Is someone behind me?",
            "When did the sun go black?",
            "The blocks are watching",
            "I forgot something important",
            "Why can't I remember?",
            "It's getting harder to think",
            "Everything is melting",
    };

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases; keeping only END makes each counter step
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;
        if (mgr.getStage().ordinal() < DiseaseStage.DISSONANCE.ordinal()) return;

        if (flashTimer > 0) {
            flashTimer--;
            return;
        }

        if (cooldown > 0) {
            cooldown--;
            return;
        }

        // Random chance to flash memory
        float chance = switch (mgr.getStage()) {
            case DISSONANCE -> 0.0005f;
            case SPONGE_WORLD -> 0.002f;
            // Stages later than SPONGE_WORLD pass the ordinal check above but get zero chance, so
            // no new flash starts in them.
            default -> 0f;
        };

        if (RANDOM.nextFloat() < chance) {
            flashTimer = 15 + RANDOM.nextInt(15);
            flashText = MEMORY_FRAGMENTS[RANDOM.nextInt(MEMORY_FRAGMENTS.length)];
            cooldown = 600 + RANDOM.nextInt(1200);
        }
    }

    @SubscribeEvent
    public static void onRenderGui(CustomizeGuiOverlayEvent.Chat event) {
        if (flashTimer <= 0) return;

        Minecraft mc = Minecraft.getInstance();
        GuiGraphics gui = event.getGuiGraphics();
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        // Fade-out flash effect
        int flashAlpha = (int)((flashTimer / 30.0f) * 150);
        // flashTimer is at most 29, so alpha falls from 145 toward 5 as the timer counts down; for
        // example 15 gives (15/30)*150 = 75, placed in the top byte of a white ARGB colour.
        gui.fill(0, 0, screenWidth, screenHeight, (flashAlpha << 24) | 0xFFFFFF);

        // Draw the memory fragment text
        Font font = mc.font;
        int textWidth = font.width(flashText);
        // The text is centred horizontally and placed a third of the way down, with a fresh random
        // offset of up to ±3 pixels across and ±2 down on every frame so it jitters.
        int x = (screenWidth - textWidth) / 2 + (int)((RANDOM.nextFloat() - 0.5f) * 6);
        int y = screenHeight / 3 + (int)((RANDOM.nextFloat() - 0.5f) * 4);
        gui.drawString(font, flashText, x, y, 0xDD444444, true);
    }
}
