// Stand-in for Minecraft's BlockState (Minecraft cannot be had here): a block's state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    /**
     * Every block but air is a full opaque cube here.
     */
    public boolean isSolidRender(Level level, BlockPos pos) {
        return !isAir();
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
