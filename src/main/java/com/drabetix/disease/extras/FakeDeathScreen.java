/*
 * Now and then covers the screen with an imitation death screen for 40..59 ticks. The tick handler
 * runs a cycle: while showing, it counts deathTimer down and then sets a 1200..3599 tick cooldown;
 * while cooling down, it counts that down; otherwise it rolls a stage-based chance to start a new
 * display with a random message. The render handler only reads showingFakeDeath and deathMessage,
 * and isShowingFakeDeath exposes the flag.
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
public class FakeDeathScreen {
    private static final Random RANDOM = new Random();
    private static int deathTimer = 0;
    private static boolean showingFakeDeath = false;
    private static String deathMessage = "";
    private static int cooldown = 0;

    private static final String[] DEATH_MESSAGES = {
        "You died",
        "You forgot how to breathe",
        "Your mind collapsed",
        "Reality rejected you",
        "You were never here",
        "The disease won",
        "Your memories are gone",
        "You dissolved into nothing",
        "The sponge consumed you"
    };

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        DiseaseStage stage = mgr.getStage();
        // In VOID the chance below is zero, but a display already running still ends and its
        // cooldown still counts down.
        if (stage.ordinal() < DiseaseStage.DISSONANCE.ordinal()) return;

        if (showingFakeDeath) {
            deathTimer--;
            if (deathTimer <= 0) {
                showingFakeDeath = false;
                cooldown = 1200 + RANDOM.nextInt(2400);
            }
            return;
        }

        if (cooldown > 0) {
            cooldown--;
            return;
        }

        float triggerChance;
        switch (stage) {
            // At 0.0003 per tick, a start comes about every 3333 idle ticks (about 2.8 minutes) on
            // average, after the cooldown.
            case DISSONANCE: triggerChance = 0.0003f; break;
            case SPONGE_WORLD: triggerChance = 0.001f; break;
            default: triggerChance = 0;
        }

        if (RANDOM.nextFloat() < triggerChance) {
            showingFakeDeath = true;
            deathTimer = 40 + RANDOM.nextInt(20);
            // nextInt(length) gives 0..length-1, so every message can be chosen and the index
            // stays in bounds.
            deathMessage = DEATH_MESSAGES[RANDOM.nextInt(DEATH_MESSAGES.length)];
        }
    }

    @SubscribeEvent
    public static void onRenderGui(CustomizeGuiOverlayEvent.Chat event) {
        if (!showingFakeDeath) return;

        Minecraft mc = Minecraft.getInstance();
        GuiGraphics gui = event.getGuiGraphics();
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        Font font = mc.font;

        // The 0xCC alpha darkens the whole scaled screen but leaves the world faintly visible.
        gui.fill(0, 0, screenWidth, screenHeight, 0xCC000000);

        String title = "You Died!";
        int titleWidth = font.width(title);
        // Drawn again every frame: (nextFloat - 0.5) * 4 lies in [-2, 2) and truncates to mostly
        // -1..1, while the vertical value almost always truncates to 0.
        int jitterX = (int)((RANDOM.nextFloat() - 0.5f) * 4);
        int jitterY = (int)((RANDOM.nextFloat() - 0.5f) * 2);
        gui.drawString(font, title, (screenWidth - titleWidth) / 2 + jitterX, screenHeight / 2 - 20 + jitterY, 0xFFFF4444, true);

        int msgWidth = font.width(deathMessage);
        gui.drawString(font, deathMessage, (screenWidth - msgWidth) / 2 + jitterX / 2, screenHeight / 2 + 5, 0xAAFFFFFF, false);

        // Drawn as plain text; nothing here reacts to clicks.
        String respawnText = "Respawn";
        int rWidth = font.width(respawnText);
        gui.drawString(font, respawnText, (screenWidth - rWidth) / 2, screenHeight / 2 + 30, 0x88AAAAAA, false);
    }

    public static boolean isShowingFakeDeath() {
        return showingFakeDeath;
    }
}
