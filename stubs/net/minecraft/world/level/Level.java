// Stand-in for Minecraft's Level (Minecraft cannot be had here): blocks in a map, air where unset,
// game and day time. Block changes in the level the player is in, particles and day-time changes
// are printed; sounds go through the sound manager.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private long gameTime;
    private long dayTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * The stand-in has no neighbours to update. Of the flags, only the client update (2) counts: in
     * the level the player is in, it has the block's section redrawn.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = blocks.put(pos, state);
        if (Minecraft.getInstance().level == this) {
            System.out.printf("block at %d %d %d: %s -> %s%n", pos.getX(), pos.getY(), pos.getZ(),
                old == null ? Blocks.AIR.defaultBlockState() : old, state);
            if ((flags & 2) != 0) {
                Minecraft.getInstance().levelRenderer.setSectionDirty(pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4);
            }
        }
        return true;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
        System.out.println("day time is now " + dayTime);
    }

    /**
     * Host step: the level's clocks advance by one tick.
     */
    public void tick() {
        gameTime++;
        dayTime++;
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        System.out.printf("particle %s at %.1f %.1f %.1f%n", particle.name(), x, y, z);
    }

    /**
     * The distance delay is not kept: the stand-in plays every sound at once.
     */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source,
                               float volume, float pitch, boolean distanceDelay) {
        Minecraft.getInstance().getSoundManager().play(
            new SimpleSoundInstance(sound, source, volume, pitch, RandomSource.create(), x, y, z));
    }
}
