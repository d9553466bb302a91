/*
 * Entry point of the mod. The constructor attaches the item register to the mod bus and registers
 * both this instance and DiseaseEventHandler on the Forge game bus. On each end-phase client tick
 * with a player and level present, DiseaseEventHandler starts the shared progression manager if it
 * is inactive, advances it and logs each stage change. Logging out stops the manager but keeps its
 * count, so counting resumes from there on the next join.
 */
package com.drabetix.disease;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(DrabetixMod.MODID)
public class DrabetixMod {
    public static final String MODID = "drabetix";
    private static final Logger LOGGER = LogUtils.getLogger();

    public DrabetixMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // The deferred register must be attached to the mod event bus for its entries to be
        // registered.
        ModItems.ITEMS.register(modEventBus);

        MinecraftForge.EVENT_BUS.register(this);
        // Registering the class rather than an instance subscribes only its static @SubscribeEvent
        // methods.
        MinecraftForge.EVENT_BUS.register(DiseaseEventHandler.class);

        LOGGER.info("Drabetix Disease Mod initialized. The disease progression begins when you enter a world.");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Drabetix Disease - Common Setup Complete");
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(final FMLClientSetupEvent event) {
            LOGGER.info("Drabetix Disease - Client Setup Complete");
            LOGGER.info("The disease will begin progressing when you enter a world...");
        }
    }

    public static class DiseaseEventHandler {
        private static int stageNotifyTimer = 0;
        /**
         * Stage seen on the previous tick; null makes the next tick log the current stage as a
         * transition.
         */
        private static DiseaseStage lastKnownStage = null;

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Client ticks fire in both START and END phases, and filtering to END advances the
            // counter once per tick.
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null || mc.level == null) return;

            DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
            if (!mgr.isActive()) {
                mgr.start();
                // Clearing it here makes the first tick after a restart log the current stage,
                // even when that stage has not changed since the stop.
                lastKnownStage = null;
                LOGGER.info("Disease progression started");
            }
            mgr.tick();

            DiseaseStage currentStage = mgr.getStage();
            if (currentStage != lastKnownStage) {
                lastKnownStage = currentStage;
                LOGGER.info("Disease stage transitioned to: {} (playtime: {} minutes)",
                    currentStage.name(), String.format("%.1f", mgr.getTotalMinutes()));
            }
        }

        @SubscribeEvent
        public static void onPlayerLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
            LOGGER.info("Player logged out. Total playtime: {} minutes", String.format("%.1f", mgr.getTotalMinutes()));
            // This only stops counting: the tick total stays in the singleton, so playtime carries
            // over to the next world joined while the game runs.
            mgr.stop();
        }

        @SubscribeEvent
        public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
            LOGGER.info("Player logged in. Disease progression will resume.");
        }
    }
}
