/*
 * Splits playtime minutes into four consecutive stages and reports how far a time lies through a
 * stage's own range.
 */
package com.drabetix.disease;

public enum DiseaseStage {
    UNEASE(0, 20),
    DISSONANCE(20, 60),
    SPONGE_WORLD(60, 75),
    VOID(75, Integer.MAX_VALUE);

    public final int startMinute;
    public final int endMinute;

    DiseaseStage(int startMinute, int endMinute) {
        this.startMinute = startMinute;
        this.endMinute = endMinute;
    }

    /**
     * Checks bounds in ascending order with strict less-than, so exactly 20.0 minutes already
     * counts as DISSONANCE.
     */
    public static DiseaseStage fromMinutes(double minutes) {
        if (minutes < DISSONANCE.startMinute) return UNEASE;
        if (minutes < SPONGE_WORLD.startMinute) return DISSONANCE;
        if (minutes < VOID.startMinute) return SPONGE_WORLD;
        return VOID;
    }

    /**
     * Clamped to 0..1: at 40 minutes, DISSONANCE gives (40 - 20) / 40 = 0.5.
     */
    public float getProgress(double totalMinutes) {
        double stageMinutes = totalMinutes - startMinute;
        double duration = endMinute - startMinute;
        return (float) Math.min(1.0, Math.max(0.0, stageMinutes / duration));
    }
}
