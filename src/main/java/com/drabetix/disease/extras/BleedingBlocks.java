/*
 * During DISSONANCE and SPONGE_WORLD, now and then picks a block near the player that has air
 * beneath it and spawns dripping-lava and damage-indicator particles under it, on the client only.
 * A per-tick random roll, held back by a cooldown, spaces out the bursts. In VOID the chance is
 * zero, so nothing spawns.
 */
package com.drabetix.disease.extras;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class BleedingBlocks {
    private static final Random RANDOM = new Random();
    /**
     * Ticks left before the next roll. It is set only after a roll succeeds, so failed rolls try
     * again on every tick.
     */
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

        if (cooldown > 0) {
            cooldown--;
            return;
        }

        float chance;
        switch (stage) {
            case DISSONANCE: chance = 0.02f; break;
            case SPONGE_WORLD: chance = 0.06f; break;
            // VOID lands here, so the effect stops once that stage begins, even though it passes
            // the ordinal check above.
            default: chance = 0;
        }

        if (RANDOM.nextFloat() < chance) {
            BlockPos playerPos = mc.player.blockPosition();
            int range = 10;
            for (int attempt = 0; attempt < 5; attempt++) {
                // The x and z offsets are nextInt(20) - 10, giving -10..9, and the y offset is
                // 0..5 above the player's block.
                BlockPos targetPos = playerPos.offset(
                    RANDOM.nextInt(range * 2) - range,
                    RANDOM.nextInt(6),
                    RANDOM.nextInt(range * 2) - range
                );

                // Only solid blocks with open air beneath them can "bleed"
                if (!mc.level.getBlockState(targetPos).isAir() && mc.level.getBlockState(targetPos.below()).isAir()) {
                    // The bound is drawn again on each check, so the number of drops varies
                    // between 3 and 7.
                    for (int i = 0; i < 3 + RANDOM.nextInt(5); i++) {
                        mc.level.addParticle(
                            ParticleTypes.DRIPPING_LAVA,
                            targetPos.getX() + RANDOM.nextDouble(),
                            targetPos.getY() - 0.1,
                            targetPos.getZ() + RANDOM.nextDouble(),
                            0, -0.1, 0
                        );
                    }

                    for (int i = 0; i < 2; i++) {
                        mc.level.addParticle(
                            ParticleTypes.DAMAGE_INDICATOR,
                            targetPos.getX() + RANDOM.nextDouble(),
                            targetPos.getY() - 0.5 - RANDOM.nextDouble(),
                            targetPos.getZ() + RANDOM.nextDouble(),
                            0, -0.05, 0
                        );
                    }
                    // Stops after the first suitable block, so at most one block bleeds per burst.
                    break;
                }
            }

            // Also set when all five attempts miss, so a failed search still waits 10..39 ticks.
            cooldown = 10 + RANDOM.nextInt(30);
        }
    }
}
