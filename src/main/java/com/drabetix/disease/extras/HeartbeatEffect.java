/*
 * From DISSONANCE on, flashes a red border around the screen in a double-beat pattern. The tick
 * handler sets a heart rate from the stage and its progress and advances a phase that cycles
 * through 0..1. The render handler turns that phase into a pulse strength and scales the border's
 * width and alpha by it and by the overall intensity.
 */
package com.drabetix.disease.extras;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class HeartbeatEffect {
    private static final Random RANDOM = new Random();
    private static float heartbeatPhase = 0;
    /**
     * Beats per second: the phase advances by rate / 20 on each tick.
     */
    private static float heartRate = 1.0f;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        DiseaseStage stage = mgr.getStage();
        if (stage.ordinal() < DiseaseStage.DISSONANCE.ordinal()) return;

        switch (stage) {
            case DISSONANCE: heartRate = 1.0f + mgr.getStageProgress() * 0.5f; break;
            case SPONGE_WORLD: heartRate = 1.5f + mgr.getStageProgress() * 1.0f; break;
            case VOID: heartRate = 3.0f; break;
            default: heartRate = 0.8f;
        }

        // Example: halfway through DISSONANCE the rate is 1.25, so the phase grows by 0.0625 per
        // tick and wraps after 16 ticks, or 0.8 seconds.
        heartbeatPhase += heartRate / 20.0f;
        // Subtracting keeps the overshoot, and one subtraction is enough because the step is at
        // most 3.0 / 20 = 0.15.
        if (heartbeatPhase > 1.0f) heartbeatPhase -= 1.0f;
    }

    @SubscribeEvent
    public static void onRenderGui(CustomizeGuiOverlayEvent.Chat event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        DiseaseStage stage = mgr.getStage();
        if (stage.ordinal() < DiseaseStage.DISSONANCE.ordinal()) return;

        // Two beats per cycle: a strong one followed by a weaker one
        float pulse = 0;
        if (heartbeatPhase < 0.1f) {
            // Each beat is half a sine wave 0.1 of the phase long: the first peaks at 1 at phase
            // 0.05, and the second peaks at 0.7 at phase 0.2.
            pulse = (float) Math.sin(heartbeatPhase / 0.1f * Math.PI);
        } else if (heartbeatPhase > 0.15f && heartbeatPhase < 0.25f) {
            pulse = (float) Math.sin((heartbeatPhase - 0.15f) / 0.1f * Math.PI) * 0.7f;
        }

        if (pulse <= 0.01f) return;

        GuiGraphics gui = event.getGuiGraphics();
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        float intensity = mgr.getOverallIntensity();
        // Example: at 60 minutes the intensity is 0.8, so a full pulse gives an alpha of 64.
        int alpha = (int) (pulse * intensity * 80);
        alpha = Math.min(120, alpha);
        if (alpha <= 0) return;

        // Puts the alpha in the top byte of the ARGB colour, with a fixed dark red in the rest.
        int redColor = (alpha << 24) | 0x880000;

        // Up to 30 pixels thick at the peak, drawn as four strips that overlap at the corners.
        int border = (int) (30 * pulse);
        gui.fill(0, 0, screenWidth, border, redColor);
        gui.fill(0, screenHeight - border, screenWidth, screenHeight, redColor);
        gui.fill(0, 0, border, screenHeight, redColor);
        gui.fill(screenWidth - border, 0, screenWidth, screenHeight, redColor);
    }
}
