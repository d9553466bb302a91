/*
 * Paints a sponge-like overlay across the whole GUI when the disease manager is active at stage
 * SPONGE_WORLD or later, redrawn each time the chat overlay layer is drawn. Three layers are
 * filled in order, each over the last: black square holes placed from a seed derived from
 * playtime, a dark border with thin fading bands, and above half progress, grey static dots. Stage
 * progress scales the hole count and size, the border width and darkness, and the amount of
 * static. Only the static uses the shared generator, so it changes every frame while the holes
 * hold still between seed steps.
 */
package com.drabetix.disease.stage3;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Sponge Vision overlay
 * Draws a sponge-like pattern of holes, a vignette and static noise over the player's view.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class SpongeVisionShader {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onRenderGui(CustomizeGuiOverlayEvent.Chat event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        DiseaseStage stage = mgr.getStage();
        if (stage.ordinal() < DiseaseStage.SPONGE_WORLD.ordinal()) return;

        GuiGraphics gui = event.getGuiGraphics();
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        float progress = mgr.getStageProgress();

        // Holes in the vision - like looking through a sponge
        int holeCount = (int) (50 + progress * 200);
        // At progress 0.5 this gives 150 holes and a maximum size of 7, so each square is 1 to 7
        // GUI pixels on a side.
        int maxHoleSize = (int) (3 + progress * 8);

        for (int i = 0; i < holeCount; i++) {
            // Use a seed based on time so it animates
            long seed = mgr.getTotalPlaytimeTicks() / 10 * 31 + i;
            // Integer division makes the seed step only when playtime crosses a multiple of 10
            // ticks, so holes keep their places for that span and then jump; adding i gives each
            // hole in a frame its own seed.
            Random holeRng = new Random(seed);
            int hx = holeRng.nextInt(screenWidth);
            int hy = holeRng.nextInt(screenHeight);
            int size = 1 + holeRng.nextInt(maxHoleSize);
            gui.fill(hx, hy, hx + size, hy + size, 0xFF000000); // Black holes
        }

        // Edge vignette darkening that intensifies
        float vignetteStrength = 0.3f + progress * 0.7f;
        // At progress 0.5 the strength is 0.65, the alpha 165 and the colour 0xA5000000, black at
        // about 65% opacity.
        int vignetteAlpha = (int) (vignetteStrength * 255);
        int vignetteColor = (vignetteAlpha << 24);

        // Draw edges with gradient-ish bands
        int borderSize = (int) (screenHeight * vignetteStrength * 0.35f);
        gui.fill(0, 0, screenWidth, borderSize, vignetteColor); // Top
        gui.fill(0, screenHeight - borderSize, screenWidth, screenHeight, vignetteColor); // Bottom
        // Top and bottom strips scale with height and side strips with width, each about 23% of
        // its dimension at strength 0.65; the corners are painted twice and come out darker.
        int sideBorder = (int) (screenWidth * vignetteStrength * 0.35f);
        gui.fill(0, 0, sideBorder, screenHeight, vignetteColor); // Left
        gui.fill(screenWidth - sideBorder, 0, screenWidth, screenHeight, vignetteColor); // Right

        // Fading inner bands along the border
        for (int layer = 0; layer < 5; layer++) {
            float layerProgress = layer / 5.0f;
            // Layers 0 to 4 cut the band alpha in 20% steps; with vignetteAlpha 165 the bands get
            // 49, 39, 29, 19 and 9.
            int layerAlpha = (int) (vignetteAlpha * (1 - layerProgress) * 0.3f);
            if (layerAlpha <= 0) continue;
            int layerColor = (layerAlpha << 24);

            // Layer 0 sits at the full border depth, just past the dark strip; later layers move
            // toward the edge, down to 36% of the border at layer 4, so they fall inside the
            // strip.
            int inset = (int) (borderSize * (1 - layerProgress * 0.8f));
            int sideInset = (int) (sideBorder * (1 - layerProgress * 0.8f));
            // Only top and bottom get bands
            gui.fill(sideInset, inset, screenWidth - sideInset, inset + 2, layerColor);
            gui.fill(sideInset, screenHeight - inset - 2, screenWidth - sideInset, screenHeight - inset, layerColor);
        }

        // Static noise that gets stronger
        if (progress > 0.5f) {
            // Only above half progress: at 0.8 this gives 30 dots and at 1.0 it gives 50, each one
            // grey pixel with brightness 0 to 127 and alpha 0xAA.
            int staticCount = (int)((progress - 0.5f) * 100);
            for (int i = 0; i < staticCount; i++) {
                int sx = RANDOM.nextInt(screenWidth);
                int sy = RANDOM.nextInt(screenHeight);
                int brightness = RANDOM.nextInt(128);
                int staticColor = (0xAA) << 24 | (brightness << 16) | (brightness << 8) | brightness;
                gui.fill(sx, sy, sx + 1, sy + 1, staticColor);
            }
        }
    }
}
