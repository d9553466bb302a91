package com.drabetix.disease.stage3;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * Control malfunctions
 *
 * Inventory key sometimes opens the pause menu.
 * Attacking sometimes drops the held item.
 * WASD direction is occasionally reversed for seconds at a time.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class ControlSwap {

    private static final Random RANDOM = new Random();
    private static boolean wasdReversed = false;
    private static int reversalTimer = 0;

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;
        if (mgr.getStage().ordinal() < DiseaseStage.SPONGE_WORLD.ordinal()) return;

        float swapChance = 0.3f + mgr.getStageProgress() * 0.4f;

        // Inventory key -> opens pause screen. Only with no screen open, where the key would open
        // the inventory; in chat or a sign editor it types a letter.
        if (event.getAction() == GLFW.GLFW_PRESS && mc.screen == null
                && event.getKey() == mc.options.keyInventory.getKey().getValue()) {
            if (RANDOM.nextFloat() < swapChance) {
                mc.setScreen(new PauseScreen(true));
            }
        }
    }

    @SubscribeEvent
    public static void onClickInput(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;
        if (mgr.getStage().ordinal() < DiseaseStage.SPONGE_WORLD.ordinal()) return;

        float swapChance = 0.2f + mgr.getStageProgress() * 0.3f;

        if (event.isAttack() && RANDOM.nextFloat() < swapChance) {
            // Drop held item instead of attacking
            LocalPlayer player = mc.player;
            ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
            if (!held.isEmpty()) {
                player.drop(true);
                event.setCanceled(true);
                event.setSwingHand(false);
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;
        if (mgr.getStage().ordinal() < DiseaseStage.SPONGE_WORLD.ordinal()) return;

        if (reversalTimer > 0) {
            reversalTimer--;
            if (reversalTimer == 0) {
                wasdReversed = false;
            }
        } else if (RANDOM.nextFloat() < 0.001f) {
            wasdReversed = true;
            reversalTimer = 60 + RANDOM.nextInt(60); // 3-6 seconds
        }
    }

    /**
     * The movement input is read from the keys each tick before the player moves, so it is
     * inverted here rather than at tick end.
     */
    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        if (wasdReversed) {
            Input input = event.getInput();
            input.forwardImpulse = -input.forwardImpulse; // Invert forward/back
            input.leftImpulse = -input.leftImpulse; // Invert strafe
        }
    }

    public static boolean isWasdReversed() {
        return wasdReversed;
    }
}
