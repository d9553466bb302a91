/*
 * During DISSONANCE and SPONGE_WORLD, now and then pushes the local player's velocity up or down
 * for 20..59 ticks. A successful roll picks the direction and sets both the effect timer and a
 * 300..899 tick cooldown. The cooldown only starts counting once the effect ends, because an
 * active effect returns early.
 */
package com.drabetix.disease.extras;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class GravityGlitch {
    private static final Random RANDOM = new Random();
    private static int effectTimer = 0;
    private static boolean floating = false;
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

        LocalPlayer player = mc.player;

        if (effectTimer > 0) {
            effectTimer--;
            if (floating) {
                // Adds to the current velocity on every tick instead of setting it, so the push
                // adds to whatever motion the game applies.
                player.setDeltaMovement(player.getDeltaMovement().add(0, 0.08, 0));
            } else {
                player.setDeltaMovement(player.getDeltaMovement().add(0, -0.05, 0));
            }
            return;
        }

        if (cooldown > 0) {
            cooldown--;
            return;
        }

        float triggerChance;
        switch (stage) {
            case DISSONANCE: triggerChance = 0.0005f; break;
            case SPONGE_WORLD: triggerChance = 0.002f; break;
            // VOID falls here, so no new glitch starts in that stage, though one already running
            // still finishes.
            default: triggerChance = 0;
        }

        if (RANDOM.nextFloat() < triggerChance) {
            floating = RANDOM.nextBoolean();
            effectTimer = 20 + RANDOM.nextInt(40);
            cooldown = 300 + RANDOM.nextInt(600);
        }
    }
}
