/*
 * Follows playtime through the disease manager. It counts one for each unpaused tick in a world,
 * logs each stage change with the minutes reached, and keeps its total across leaving and
 * rejoining. Minutes map to stages exactly at their boundaries, and progress stays within 0 to 1.
 */
package com.drabetix.disease;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class ProgressionTest extends HostTest {
    @Test
    void playtimeCountsInAWorldLogsEachStageAndCarriesOverLogout() {
        enter(0);
        mc.tick();
        assertTrue(shows("Disease progression started"));
        assertTrue(shows("Disease stage transitioned to: UNEASE (playtime: 0.0 minutes)"));
        // The first tick both starts the disease and counts, so 0 becomes 1.
        assertEquals(1, disease.getTotalPlaytimeTicks());

        // This is one tick short of 20 minutes, so the next tick reaches 24000 and the stage
        // boundary.
        disease.setTotalPlaytimeTicks(20 * 1200 - 1);
        mc.tick();
        assertTrue(shows("Disease stage transitioned to: DISSONANCE (playtime: 20.0 minutes)"));

        // A guest leaving the world opened to LAN logs out of the server, not this client.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(new Player(new Level(false), new Inventory())));
        assertTrue(disease.isActive());
        mc.leaveWorld();
        assertTrue(shows("Player logged out. Total playtime: 20.0 minutes"));
        assertFalse(disease.isActive());
        mc.tick();
        // The tick with no world adds nothing, so the count goes on from 24000 to 24001.
        mc.joinWorld("Test World", new ClientLevel(), 0, 0, 0);
        mc.tick();
        assertEquals(20 * 1200 + 1, disease.getTotalPlaytimeTicks());
    }

    @Test
    void pausedTicksDoNotCount() {
        enter(0);
        mc.tick();
        mc.setScreen(new PauseScreen(true));
        // A pause screen stops the count.
        mc.tick();
        assertEquals(1, disease.getTotalPlaytimeTicks());
        mc.setScreen(null);
        mc.tick();
        assertEquals(2, disease.getTotalPlaytimeTicks());
    }

    @Test
    void stagesMeetAtTheirBoundariesAndProgressIsClamped() {
        assertEquals(DiseaseStage.UNEASE, DiseaseStage.fromMinutes(19.99));
        assertEquals(DiseaseStage.DISSONANCE, DiseaseStage.fromMinutes(20));
        assertEquals(DiseaseStage.SPONGE_WORLD, DiseaseStage.fromMinutes(60));
        assertEquals(DiseaseStage.VOID, DiseaseStage.fromMinutes(75));
        for (DiseaseStage stage : DiseaseStage.values()) {
            assertEquals(stage, DiseaseStage.fromMinutes(stage.startMinute));
        }
        // DISSONANCE spans 20 to 60 minutes, so 40 gives 0.5; 10 and 70, outside the span, are
        // clamped to 0 and 1.
        assertEquals(0.5f, DiseaseStage.DISSONANCE.getProgress(40));
        assertEquals(0f, DiseaseStage.DISSONANCE.getProgress(10));
        assertEquals(1f, DiseaseStage.DISSONANCE.getProgress(70));
        // 150 minutes is past every stage, and overall intensity stops at 1.
        disease.setTotalPlaytimeTicks(150 * 1200);
        assertEquals(1f, disease.getOverallIntensity());
    }
}
