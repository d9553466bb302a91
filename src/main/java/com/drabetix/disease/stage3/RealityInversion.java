/*
 * Adds unsettling sounds and a screen tint on the client once the disease manager is active at
 * stage SPONGE_WORLD or any later stage. A tick handler plays one of six mismatched mob sounds at
 * a random spot around the player, then waits a random cooldown before it tries again. An overlay
 * handler runs each time the chat overlay layer is drawn and fills the whole screen with a faint
 * green tint that deepens with stage progress, plus rare red flashes. The two handlers share only
 * the random generator.
 */
package com.drabetix.disease.stage3;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Reality Inversion
 *
 * Everything seems slightly off in ways that escalate with progression.
 * - Wrong sounds play from random nearby positions
 * - Subtle color tint and occasional red flashes
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class RealityInversion {

    private static final Random RANDOM = new Random();
    /**
     * Ticks left before another wrong sound may be tried; only the tick handler reads or changes
     * it, and it stays at zero until a sound has played.
     */
    private static int wrongSoundCooldown = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks arrive in a START and an END phase; acting only on END keeps the countdown
        // at one step per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;
        DiseaseStage stage = mgr.getStage();
        if (stage.ordinal() < DiseaseStage.SPONGE_WORLD.ordinal()) return;

        // While cooling down, each tick only decrements the counter, so no sound is rolled until
        // it reaches zero.
        if (wrongSoundCooldown > 0) {
            wrongSoundCooldown--;
            return;
        }

        // Wrong sound effects (sounds from wrong direction or wrong type)
        if (RANDOM.nextFloat() < 0.01f) {
            Vec3 pos = mc.player.position();
            // Each offset lies in [-8, 8) blocks on x and z, so the sound comes from a 16 by 16
            // area centred on the player at foot height.
            double ox = (RANDOM.nextDouble() - 0.5) * 16;
            double oz = (RANDOM.nextDouble() - 0.5) * 16;

            // Play completely wrong sounds
            int soundType = RANDOM.nextInt(6);
            // All six cases are equally likely; they differ in sound, category, volume and pitch.
            switch (soundType) {
                case 0 -> mc.level.playLocalSound(pos.x + ox, pos.y, pos.z + oz,
                    SoundEvents.CREEPER_PRIMED, SoundSource.HOSTILE, 0.7f, 0.8f, false);
                case 1 -> mc.level.playLocalSound(pos.x + ox, pos.y, pos.z + oz,
                    SoundEvents.SHEEP_AMBIENT, SoundSource.NEUTRAL, 0.5f, 0.5f, false);
                // Only this case raises the source, ten blocks above the player.
                case 2 -> mc.level.playLocalSound(pos.x + ox, pos.y + 10, pos.z + oz,
                    SoundEvents.GHAST_SCREAM, SoundSource.HOSTILE, 0.3f, 0.4f, false);
                case 3 -> mc.level.playLocalSound(pos.x + ox, pos.y, pos.z + oz,
                    SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 0.5f, 0.6f, false);
                case 4 -> mc.level.playLocalSound(pos.x + ox, pos.y, pos.z + oz,
                    SoundEvents.WITHER_AMBIENT, SoundSource.HOSTILE, 0.2f, 0.3f, false);
                case 5 -> mc.level.playLocalSound(pos.x + ox, pos.y, pos.z + oz,
                    SoundEvents.VILLAGER_DEATH, SoundSource.NEUTRAL, 0.6f, 0.5f, false);
            }

            // 100 plus 0..199 gives 100 to 299 ticks, which at 20 ticks per second is 5 to just
            // under 15 seconds.
            wrongSoundCooldown = 100 + RANDOM.nextInt(200); // 5-15 seconds
        }
    }

    /**
     * Runs on every draw of the chat overlay layer, so the tint is repainted each frame and the
     * flash chance is rolled per frame, not per tick.
     */
    @SubscribeEvent
    public static void onRenderGui(CustomizeGuiOverlayEvent.Chat event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;
        if (mgr.getStage().ordinal() < DiseaseStage.SPONGE_WORLD.ordinal()) return;

        // Color shift: subtle green tint that increases with progression
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        float progress = mgr.getStageProgress();
        // Alpha scales with progress: at 0.5 it is 20, giving 0x14002200, a mostly transparent
        // fill with only the green byte set; at progress 0 the alpha is zero and nothing visible
        // is drawn.
        int tintAlpha = (int) (progress * 40); // Very subtle
        int tintColor = (tintAlpha << 24) | 0x2200; // Green tint

        event.getGuiGraphics().fill(0, 0, screenWidth, screenHeight, tintColor);

        // Occasional red flash
        if (RANDOM.nextFloat() < 0.005f) {
            // With a 0.5% roll per frame, a one-frame flash shows about once every 200 frames,
            // roughly every three seconds at 60 frames per second.
            event.getGuiGraphics().fill(0, 0, screenWidth, screenHeight,
                0x30FF0000); // Red flash
        }
    }
}
