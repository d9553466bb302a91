package com.drabetix.disease.stage2;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

/**
 * Stage 2 hallucinated entities.
 * Holds the fake entities shown in the client level so they can be taken out all at once.
 */
public class HallucinationEntity {

    /**
     * Hallucinated entities currently in the client level.
     */
    private static final List<Entity> hallucinatedEntities = new ArrayList<>();

    /**
     * Remove all hallucinated entities from the level immediately.
     */
    public static void clearAll() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;

        for (Entity entity : hallucinatedEntities) {
            entity.discard();
        }
        hallucinatedEntities.clear();
    }
}
