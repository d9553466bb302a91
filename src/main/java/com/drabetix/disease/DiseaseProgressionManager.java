/*
 * Keeps one client-side playtime counter that drives the whole disease. tick() adds a tick only
 * while the manager is active, a player exists and the game is not paused. Stage, stage progress
 * and overall intensity are all computed on demand from that count and never stored. stop() pauses
 * counting without clearing the count, while reset() clears the count, the active flag and the
 * void flag together.
 */
package com.drabetix.disease;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DiseaseProgressionManager {
    /**
     * Created eagerly and shared by the event handler and every effect class, so all of them read
     * the same count.
     */
    private static final DiseaseProgressionManager INSTANCE = new DiseaseProgressionManager();

    private long totalPlaytimeTicks = 0;
    private boolean active = false;
    private boolean voidTriggered = false;

    private DiseaseProgressionManager() {}

    public static DiseaseProgressionManager getInstance() {
        return INSTANCE;
    }

    public void tick() {
        if (!active) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.isPaused()) return;

        totalPlaytimeTicks++;
    }

    public void start() {
        active = true;
    }

    public void stop() {
        active = false;
    }

    public void reset() {
        totalPlaytimeTicks = 0;
        active = false;
        voidTriggered = false;
    }

    public void setTotalPlaytimeTicks(long ticks) {
        this.totalPlaytimeTicks = ticks;
    }

    public long getTotalPlaytimeTicks() {
        return totalPlaytimeTicks;
    }

    public double getTotalMinutes() {
        // Treats 20 ticks as one second: 90000 ticks give 90000 / 20 / 60 = 75.0 minutes, the VOID
        // start.
        return totalPlaytimeTicks / 20.0 / 60.0;
    }

    public DiseaseStage getStage() {
        return DiseaseStage.fromMinutes(getTotalMinutes());
    }

    public float getStageProgress() {
        return getStage().getProgress(getTotalMinutes());
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVoidTriggered() {
        return voidTriggered;
    }

    public void setVoidTriggered(boolean voidTriggered) {
        this.voidTriggered = voidTriggered;
    }

    public float getOverallIntensity() {
        double minutes = getTotalMinutes();
        // Rises linearly to 1 at the VOID start: 37.5 minutes gives 0.5, and anything from 75
        // minutes on is capped at 1.
        return (float) Math.min(1.0, minutes / DiseaseStage.VOID.startMinute);
    }
}
