/*
 * Injects fake chat lines on the client while the disease is active and not in the VOID stage. A
 * counter advances once per client tick; once it passes a stage-dependent threshold, a single roll
 * decides whether a random line from the table is shown, and the counter restarts either way.
 */
package com.drabetix.disease.stage1;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stage 1 Symptom: False Messages / Gaslighting
 * Periodically displays fake messages to the player as client-side chat messages.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class FalseMessages {

    private static final Random RANDOM = new Random();
    private static int messageTimer = 0;

    private static final String[] GASLIGHT_MESSAGES = {
        "You forgot where you left your things.",
        "Your inventory is empty.",
        "Why did you throw that away?",
        "Steve joined the game",
        "Hero left the game",
        "Someone is standing right behind you.",
        "You are missing an important item.",
        "Your pickaxe just broke.",
        "They know where your base is.",
    };

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases, so keeping only END makes the counter
        // advance once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        // Returning before the increment pauses the counter at its current value instead of
        // clearing it.
        if (!mgr.isActive() || mgr.getStage() == DiseaseStage.VOID) return;

        messageTimer++;
        int threshold = mgr.getStage() == DiseaseStage.SPONGE_WORLD ? 2000 : 4000;

        // With a threshold of 4000, the roll happens when the counter reaches 4001 and is then
        // reset, so a message appears at most once per 4001 ticks and on average about once every
        // 80,000.
        if (messageTimer > threshold) {
            // 5% chance each time
            if (RANDOM.nextInt(100) < 5) {
                String fakeMsg = GASLIGHT_MESSAGES[RANDOM.nextInt(GASLIGHT_MESSAGES.length)];

                // Join/leave messages are shown in yellow, the rest in red
                if (!fakeMsg.contains("joined the game") && !fakeMsg.contains("left the game")) {
                    // The false flag sends the line to the chat log rather than the action bar.
                    mc.player.displayClientMessage(Component.literal("\u00a7c" + fakeMsg), false);
                } else {
                    mc.player.displayClientMessage(Component.literal("\u00a7e" + fakeMsg), false);
                }
            }
            messageTimer = 0;
        }
    }
}
