/*
 * Swaps random non-air blocks near the player for one of several fixed block states at the end of
 * each client tick, then puts the original back when its timer runs out. Two maps keyed by
 * position hold, for each active swap, the original state and the ticks left. Each tick first
 * counts down and reverts expired swaps, then waits out a spawn cooldown, then may start one new
 * swap with a stage-based chance. restoreAll reverts every remaining swap at once and empties both
 * maps.
 */
package com.drabetix.disease.stage2;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Implements block hallucinations from Stage 2 (Dissonance) onward.
 * Blocks near the player change for a few seconds, then snap back.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class BlockHallucination {

    private static final Random RANDOM = new Random();
    /**
     * Original state per swapped position; it shares its keys with hallucinationTimers and is what
     * gets written back.
     */
    private static final Map<BlockPos, BlockState> hallucinatedBlocks = new HashMap<>();
    private static final Map<BlockPos, Integer> hallucinationTimers = new HashMap<>();
    private static int spawnCooldown = 0;

    private static final BlockState[] HALLUCINATION_BLOCKS = {
        Blocks.SPONGE.defaultBlockState(),
        Blocks.BEDROCK.defaultBlockState(),
        Blocks.NETHERRACK.defaultBlockState(),
        Blocks.SOUL_SAND.defaultBlockState(),
        Blocks.CRYING_OBSIDIAN.defaultBlockState(),
        Blocks.BONE_BLOCK.defaultBlockState(),
        Blocks.SCULK.defaultBlockState()
    };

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

        // Count down active hallucinations and revert expired ones
        var it = hallucinationTimers.entrySet().iterator();
        // Entries are removed through the iterator so the map can shrink during the loop.
        while (it.hasNext()) {
            var entry = it.next();
            int timeLeft = entry.getValue() - 1;
            if (timeLeft <= 0) {
                BlockPos pos = entry.getKey();
                BlockState original = hallucinatedBlocks.remove(pos);
                if (original != null) {
                    mc.level.setBlock(pos, original, 0);
                    // Shifting by 4 turns block coordinates into 16-block section coordinates;
                    // with flags 0 the section is marked dirty here so the change is redrawn.
                    mc.levelRenderer.setSectionDirty(pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4);
                }
                it.remove();
            } else {
                entry.setValue(timeLeft);
            }
        }

        // The cooldown is checked after the countdown, so active swaps still revert while no new
        // one may start.
        if (spawnCooldown > 0) {
            spawnCooldown--;
            return;
        }

        float intensity = 0.0f;

        // Apply manipulations based on stage
        // Stage 2: Dissonance (Minor effects)
        // Stage 3: Sponge World (Major effects)
        switch (stage) {
            case DISSONANCE:
                // For example, a stage progress of 0.5 gives 0.3 + 0.2 = 0.5.
                intensity = 0.3f + (mgr.getStageProgress() * 0.4f);
                break;
            case SPONGE_WORLD:
                intensity = 0.8f;
                break;
        }

        // The chance per eligible tick is intensity times 0.05, so 4% in SPONGE_WORLD; any later
        // stage keeps intensity 0 and almost always returns here.
        if (RANDOM.nextFloat() > intensity * 0.05f) return;

        // Pick random block near player
        BlockPos playerPos = mc.player.blockPosition();
        int range = 8;
        // Offsets run from -8 to 7 on x and z and from -2 to 3 on y.
        BlockPos targetPos = playerPos.offset(
            RANDOM.nextInt(range * 2) - range,
            RANDOM.nextInt(6) - 2,
            RANDOM.nextInt(range * 2) - range
        );

        BlockState currentState = mc.level.getBlockState(targetPos);
        // Skipping a position already swapped keeps its stored original from being replaced by a
        // hallucination state.
        if (currentState.isAir() || hallucinatedBlocks.containsKey(targetPos)) return;

        BlockState hallucinationState = HALLUCINATION_BLOCKS[RANDOM.nextInt(HALLUCINATION_BLOCKS.length)];
        
        hallucinatedBlocks.put(targetPos, currentState);
        // The timer is 20 to 59 ticks.
        hallucinationTimers.put(targetPos, 20 + RANDOM.nextInt(40)); // 1-3 seconds
        mc.level.setBlock(targetPos, hallucinationState, 0); // Set without notifying neighbors
        mc.levelRenderer.setSectionDirty(targetPos.getX() >> 4, targetPos.getY() >> 4, targetPos.getZ() >> 4);

        // The cooldown of 40 to 119 ticks is set only after a successful swap, so a failed attempt
        // is retried on the next tick.
        spawnCooldown = 40 + RANDOM.nextInt(80);
    }

    /**
     * Restore all hallucinated blocks immediately.
     */
    public static void restoreAll() {
        Minecraft mc = Minecraft.getInstance();
        // Without a level this returns before clearing, so the maps keep their entries.
        if (mc.level == null) return;

        for (var entry : hallucinatedBlocks.entrySet()) {
            mc.level.setBlock(entry.getKey(), entry.getValue(), 0);
            mc.levelRenderer.setSectionDirty(entry.getKey().getX() >> 4, entry.getKey().getY() >> 4, entry.getKey().getZ() >> 4);
        }
        hallucinatedBlocks.clear();
        hallucinationTimers.clear();
    }
}
