package com.drabetix.disease.stage2;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stage 2-3 Effect: Disappearing Blocks
 *
 * At Dissonance and higher, blocks the player has looked at may vanish
 * once they end up behind the player.
 *
 * The effect:
 * - Only activates for blocks outside the player's current view cone
 * - Has a 15% chance per tracked block per check cycle (1 check per 5 seconds)
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class DisappearingBlocks {

    private static final Random RANDOM = new Random();
    
    // Blocks the player has looked at, with the game time they were last seen
    private static final Map<BlockPos, Long> recentWatchedBlocks = new HashMap<>();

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
        if (stage == DiseaseStage.UNEASE || stage == DiseaseStage.VOID) return;

        // Record what the player is looking at every 2 seconds
        if (mc.level.getGameTime() % 40 == 0) {
            if (mc.hitResult != null && mc.hitResult.getType() == HitResult.Type.BLOCK) {
                BlockHitResult blockHit = (BlockHitResult) mc.hitResult;
                BlockPos pos = blockHit.getBlockPos();
                
                // Air is never tracked, so only solid targets can later vanish.
                if (!mc.level.getBlockState(pos).isAir()) {
                    recentWatchedBlocks.put(pos, mc.level.getGameTime());
                }
            }
        }

        // Every 5 seconds, look for blocks to destroy behind the player
        if (mc.level.getGameTime() % 100 == 0) {
            Vec3 lookVec = mc.player.getLookAngle();
            Vec3 playerPos = mc.player.getEyePosition();
            
            // Process watched blocks older than 10 seconds
            var entryIterator = recentWatchedBlocks.entrySet().iterator();
            while (entryIterator.hasNext()) {
                var entry = entryIterator.next();
                BlockPos pos = entry.getKey();
                long timeTracked = entry.getValue();
                
                // If they haven't looked at it for 10 seconds
                if (mc.level.getGameTime() - timeTracked > 200) {
                    // Check if it's currently behind them (outside their view cone)
                    Vec3 dirToBlock = Vec3.atCenterOf(pos).subtract(playerPos).normalize();
                    // Only the sign is used; a negative value means the block is more than 90
                    // degrees from the look direction.
                    double dot = lookVec.dot(dirToBlock);
                    
                    // If dot product is < 0, it's behind them
                    if (dot < 0) {
                        // 15% chance to disappear
                        if (RANDOM.nextInt(100) < 15) {
                            if (!mc.level.getBlockState(pos).isAir()) {
                                // Delete the block; flag 2 has the client redraw it:
                                mc.level.setBlock(pos, Blocks.AIR.defaultBlockState(), 106);
                            }
                        }
                        
                        // Stop tracking it
                        entryIterator.remove();
                    }
                }
            }
        }
    }
}
