/*
 * Shifts the client level's day time forward or backward for a while once the disease reaches
 * DISSONANCE. Each END-phase tick does one of three things. It either applies the active
 * distortion and counts down its timer, or counts down the cooldown, or rolls a stage-based chance
 * to start a new distortion with a random speedup or rewind multiplier.
 */
package com.drabetix.disease.extras;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Intermittently distorts the in-game time perception
 * during the DISSONANCE and SPONGE_WORLD stages. Time runs fast or backwards.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class TimeDistortion {

    private static final Random RANDOM = new Random();
    /**
     * Ticks left in the current distortion; it is set to 100–299 when a distortion starts.
     */
    private static int distortionTimer = 0;
    private static float timeMultiplier = 1.0f;
    private static int cooldown = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        DiseaseStage stage = mgr.getStage();
        if (stage.ordinal() < DiseaseStage.DISSONANCE.ordinal()) return;

        // Active time distortion
        if (distortionTimer > 0) {
            distortionTimer--;

            // Apply time multiplier by adjusting the day time
            long currentTime = mc.level.getDayTime();
            // The cast truncates toward zero, so a speedup of 5–20 adds 4–18 ticks per tick (7.6
            // gives 6). A rewind of −3 to −8 moves back 4 to 8 ticks (−5.5 gives −6.5, then −6).
            long timeAdvance = (long)(timeMultiplier - 1.0f);
            if (timeAdvance != 0) {
                // Only the client's own level is changed here.
                mc.level.setDayTime(currentTime + timeAdvance);
            }
            return;
        }

        if (cooldown > 0) {
            cooldown--;
            return;
        }

        // Chance to trigger
        float triggerChance = switch (stage) {
            case DISSONANCE -> 0.001f;
            case SPONGE_WORLD -> 0.003f;
            default -> 0f;
        };

        if (RANDOM.nextFloat() < triggerChance) {
            distortionTimer = 100 + RANDOM.nextInt(200);

            // Either massive speedup or rewind (negative multiplier)
            if (RANDOM.nextBoolean()) {
                timeMultiplier = 5.0f + RANDOM.nextFloat() * 15.0f;
            } else {
                timeMultiplier = -3.0f - RANDOM.nextFloat() * 5.0f;
            }

            // The cooldown is set at the start but only counted once distortionTimer reaches zero,
            // so 400–1199 quiet ticks follow each distortion.
            cooldown = 400 + RANDOM.nextInt(800);
        }
    }
}
