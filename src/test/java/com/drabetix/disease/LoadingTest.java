/*
 * Checks that loading the mod prints its three setup lines and registers the junk item, and that
 * the first tick in a world starts the disease and plays one sound.
 */
package com.drabetix.disease;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoadingTest extends HostTest {
    @Test
    void hostLoadsTheModWithItsItemSetupAndSubscribers() {
        assertTrue(shows("Drabetix Disease Mod initialized"));
        assertTrue(shows("Drabetix Disease - Common Setup Complete"));
        assertTrue(shows("Drabetix Disease - Client Setup Complete"));
        assertEquals("drabetix:useless_junk", ModItems.USELESS_JUNK.get().toString());

        enter(0);
        assertTrue(shows("Player logged in."));
        // Entering a world alone does not start the disease; it takes a tick.
        assertFalse(disease.isActive());
        mc.tick();
        // DiseaseEventHandler starts the disease; PhantomSounds, a scanned subscriber, plays at once.
        assertTrue(disease.isActive());
        assertEquals(1, sounds.size());
    }
}
