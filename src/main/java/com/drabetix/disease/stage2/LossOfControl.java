package com.drabetix.disease.stage2;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Implements intermittent loss of control during Stage 2-3.
 * Periodically, the player loses control of their
 * character: forced movement, head jitter, or a sudden camera jerk.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class LossOfControl {

    private static final Random RANDOM = new Random();
    private static int controlLossTimer = 0;
    private static int cooldownTimer = 0;
    private static float forcedYaw = 0.0f;
    private static boolean headJitter = false;
    private static int jitterTimer = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        DiseaseStage stage = mgr.getStage();
        
        // Apply manipulations based on stage
        // Stage 2: Dissonance (Minor effects)
        // Stage 3: Sponge World (Major effects)
        if (stage.ordinal() < DiseaseStage.DISSONANCE.ordinal()) return;

        LocalPlayer player = mc.player;

        // Active control loss
        if (controlLossTimer > 0) {
            controlLossTimer--;
            // Slowly turn camera
            if (RANDOM.nextInt(10) == 0) {
                // On about 1 tick in 10, yaw shifts by up to ±7.5°.
                player.setYRot(player.getYRot() + (RANDOM.nextFloat() - 0.5f) * 15.0f);
            }
            return;
        }

        // Head jitter (brief camera shake)
        if (jitterTimer > 0) {
            jitterTimer--;
            // Per tick, pitch shifts by up to ±1.5° and yaw by up to ±2.5°.
            player.setXRot(player.getXRot() + (RANDOM.nextFloat() - 0.5f) * 3.0f);
            player.setYRot(player.getYRot() + (RANDOM.nextFloat() - 0.5f) * 5.0f);
            return;
        }

        // Cooldown between effects
        if (cooldownTimer > 0) {
            cooldownTimer--;
            return;
        }

        // Low chance to start a control loss event
        float triggerChance = 0.0f;
        switch (stage) {
            // This is a per-tick chance: Dissonance averages one trigger per 2000 ticks and Sponge
            // World one per 500. Other stages never trigger.
            case DISSONANCE: triggerChance = 0.0005f; break; // Very rare
            case SPONGE_WORLD: triggerChance = 0.002f; break;
        }

        if (RANDOM.nextFloat() < triggerChance) {
            int effectType = RANDOM.nextInt(3);
            switch (effectType) {
                case 0: // Forced movement
                    // 40–59 ticks.
                    controlLossTimer = 40 + RANDOM.nextInt(20); // 2-3 seconds
                    cooldownTimer = 200 + RANDOM.nextInt(200);  // 10-20s cooldown
                    break;
                case 1: // Head jitter
                    jitterTimer = 20 + RANDOM.nextInt(20);     // 1-2 seconds
                    cooldownTimer = 100 + RANDOM.nextInt(100);  // 5-10s cooldown
                    break;
                case 2: // Sudden camera jerk
                    // Yaw jumps by up to ±45°, and pitch moves by up to ±20° clamped to [-90, 90].
                    player.setYRot(player.getYRot() + (RANDOM.nextFloat() - 0.5f) * 90.0f);
                    player.setXRot(Mth.clamp(
                        player.getXRot() + (RANDOM.nextFloat() - 0.5f) * 40.0f,
                        -90, 90));
                    cooldownTimer = 300 + RANDOM.nextInt(300); // 15-30s cooldown
                    break;
            }
        }
    }

    /**
     * The movement input is read from the keys each tick before the player moves, so forward
     * movement is forced here rather than at tick end.
     */
    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        // Force forward movement during control loss
        if (controlLossTimer > 0) {
            event.getInput().forwardImpulse = 1.0f;
        }
    }

    /**
     * Checks if the player is currently in a forced-movement state.
     */
    public static boolean isControlLost() {
        // True only during forced movement, not during head jitter or cooldown.
        return controlLossTimer > 0;
    }
}
