/*
 * From SPONGE_WORLD on, now and then makes up random coordinates and, while the debug screen is
 * open, draws them in a small box near the top left. Each tick does one of three things: counts
 * down an active display, counts down the cooldown, or rolls a 0.2% chance to start a new display.
 * The render handler only reads the flag and text that the tick handler sets.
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
public class CompassMalfunction {
    private static final Random RANDOM = new Random();
    private static int glitchCooldown = 0;
    private static boolean showWrongCoords = false;
    private static int wrongCoordTimer = 0;
    private static String wrongCoordText = "";

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        DiseaseStage stage = mgr.getStage();
        if (stage.ordinal() < DiseaseStage.SPONGE_WORLD.ordinal()) return;

        // An active display takes priority: the cooldown set together with it only starts running
        // down once this timer reaches zero.
        if (wrongCoordTimer > 0) {
            wrongCoordTimer--;
            if (wrongCoordTimer <= 0) {
                showWrongCoords = false;
            }
            return;
        }

        if (glitchCooldown > 0) {
            glitchCooldown--;
            return;
        }

        if (RANDOM.nextFloat() < 0.002f) {
            showWrongCoords = true;
            wrongCoordTimer = 40 + RANDOM.nextInt(60);
            // Fake X and Z fall in -30000..29999, and fake Y falls in -64..319.
            int fakeX = RANDOM.nextInt(60000) - 30000;
            int fakeY = -64 + RANDOM.nextInt(384);
            int fakeZ = RANDOM.nextInt(60000) - 30000;
            wrongCoordText = String.format("XYZ: %d / %d / %d", fakeX, fakeY, fakeZ);
            glitchCooldown = 200 + RANDOM.nextInt(400);
        }
    }

    @SubscribeEvent
    public static void onRenderGui(CustomizeGuiOverlayEvent.Chat event) {
        if (!showWrongCoords) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        // Drawn only while the debug overlay is visible, so a glitch that starts otherwise goes by
        // unseen.
        if (!mc.getDebugOverlay().showDebugScreen()) return;

        GuiGraphics gui = event.getGuiGraphics();
        Font font = mc.font;

        int x = 2;
        int y = 42;
        // The background box is 4 pixels wider than the text and 10 tall, and the text is inset by
        // 2 and 1.
        gui.fill(x, y, x + font.width(wrongCoordText) + 4, y + 10, 0xCC505050);
        gui.drawString(font, wrongCoordText, x + 2, y + 1, 0xFFE0E0E0, false);
    }
}
