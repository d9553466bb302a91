/*
 * Randomly voids crafting results while the disease is active, replacing them with a junk item and
 * an action-bar notice. The chance of failure grows with the stage. After a failure, a static
 * cooldown blocks further failures until the client tick handler has counted it back down to zero.
 */
package com.drabetix.disease.stage1;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;
import com.drabetix.disease.ModItems;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stage 1 Symptom: Recipe Disruption
 * Randomly destroys crafted results and hands out a junk item instead.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class RecipeDisruptor {

    private static final Random RANDOM = new Random();
    private static int craftFailCooldown = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        // Counts down the failure cooldown set by the craft handler; it only advances while a
        // player exists and the disease is active.
        if (craftFailCooldown > 0) craftFailCooldown--;

        // Check if player is in a container screen
        if (mc.screen instanceof AbstractContainerScreen<?>) {
            DiseaseStage stage = mgr.getStage();

            if (stage.ordinal() >= DiseaseStage.UNEASE.ordinal()) {
            }
        }
    }

    // Hook into item crafted event to randomly fail the craft
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // Skipping the client side means the stack shrink and the inventory add run only on the
        // logical server.
        if (event.getEntity().level().isClientSide()) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        DiseaseStage stage = mgr.getStage();

        float failChance = switch (stage) {
            case UNEASE -> 0.15f;
            case DISSONANCE -> 0.30f;
            case SPONGE_WORLD -> 0.50f;
            // Stages without a case get 0, and nextFloat never returns a value below 0, so those
            // stages never fail a craft.
            default -> 0.0f;
        };

        // Shrinking by the full count empties the crafted stack, so the materials are used up with
        // no result.
        if (craftFailCooldown <= 0 && RANDOM.nextFloat() < failChance) {
            // Consume the result: player got nothing for the materials!
            event.getCrafting().shrink(event.getCrafting().getCount());
            // Give back a glitched item
            event.getEntity().getInventory().add(
                new ItemStack(ModItems.USELESS_JUNK.get()));
            // The true flag shows the notice in the action bar instead of the chat log.
            event.getEntity().displayClientMessage(
                Component.literal("\u00a77The materials fall apart. What were you making?"),
                true
            );
            craftFailCooldown = 100; // reset cooldown
        }
    }
}
