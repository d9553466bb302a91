/*
 * Runs a client-side ending sequence for the void disease stage. On each client tick while the
 * disease manager is active and reports the VOID stage, the tick handler starts the sequence once,
 * clears block and entity hallucinations, then advances a shared tick counter, plays ambient sound
 * and keeps the player drifting upward in flight. The chat overlay handler reads the same counter
 * to draw a whitening screen, random static and jittering message text. When the counter reaches
 * the duration, a text note is written to the game directory and the JVM exits.
 */
package com.drabetix.disease.stage4;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;
import com.drabetix.disease.stage1.TextScrambler;
import com.drabetix.disease.stage2.BlockHallucination;
import com.drabetix.disease.stage2.HallucinationEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Void/Collapse sequence
 * The world "forgets" itself - white static, floating, void text
 * After the sequence, a note is written to the game directory and the game exits
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class VoidSequence {
    
    private static final Random RANDOM = new Random();
    /**
     * Ticks since the sequence began; incremented only by the tick handler and read by the overlay
     * and getProgress as a fraction of VOID_DURATION.
     */
    private static int voidTimer = 0;
    /**
     * The single divisor behind every progress value, so sound volume, overlay opacity, static
     * count and text thresholds all scale with it.
     */
    private static final int VOID_DURATION = 600; // 30 seconds of void
    /**
     * Set on the first VOID tick; it gates the one-time start block and every overlay draw.
     */
    private static boolean sequenceStarted = false;
    /**
     * Set before the note is written, so the write and exit run at most once even if another tick
     * arrives past the duration.
     */
    private static boolean endingTriggered = false; // Track if the ending has been triggered
    
    /**
     * The overlay shows one entry per 60 ticks, indexed modulo the array length, so entries can be
     * added without changing the index math.
     */
    private static final String[] VOID_MESSAGES = {
        "W\u0338\u0321\u031bh\u0337\u0316\u030ae\u0336\u0331\u035dr\u0338\u0325\u0308e\u0337\u031f\u0342 \u0336\u0323\u0308\u0301a\u0336\u0324\u030bm\u0336\u0317\u0300 \u0335\u031e\u030fI\u0337\u0339\u0314?\u0337\u032c\u030a",
        "I\u0338 \u0336c\u0335a\u0337n\u0336'\u0338t\u0338 \u0335r\u0338e\u0337m\u0337e\u0336m\u0337b\u0335e\u0338r\u0336",
        "T\u0336h\u0337e\u0338 \u0338w\u0335o\u0334r\u0335l\u0338d\u0336 \u0337i\u0334s\u0335 \u0338f\u0335a\u0338d\u0334i\u0334n\u0338g\u0336",
        "H\u0336\u031d\u035de\u0337\u0316\u033fl\u0337\u0308p\u0334\u030f \u0337\u031bm\u0336\u0300\u00eb\u0338\u0301",
        "I\u0335\u031f\u0313t\u0337\u0332\u0300'\u0336\u0317\u035ds\u0334\u0331\u0308 \u0336\u0319\u0314s\u0337\u0328\u0300o\u0335\u0356\u030a \u0337\u032b\u0315q\u0338\u0347\u033eu\u0336\u0316\u0315i\u0337\u0316\u0315\u0205\u0335\u0333t\u0335\u031f\u0314",
        "D\u0338\u0321\u031b\u031c\u0323\u032c\u0329\u0329\u0333\u0308\u0301\u0311\u033f\u030a\u030a\u033e\u0315\u020f\u0337\u0327\u031d\u0317\u032d\u032e\u0339\u0308\u033e \u0335\u0317\u0332\u0324\u031d\u0320\u0311\u0304\u030d\u0315y\u0337\u031f\u030bo\u0337\u033b\u0330\u0342\u0308\u0301\u1e73\u0334\u0334\u0321\u0328\u032b\u033c\u032e\u031f\u030c\u030a \u0335\u0322\u032f\u032e\u0324\u030c\u0314\u0304r\u0338\u0318\u032c\u032c\u0329\u031e\u030a\u033e\u030a\u030a\u030d\u031a\u00ea\u0335\u0324\u0329\u032e\u0360m\u0337\u0328\u032b\u033c\u032e\u031f\u030c\u030ae\u0335\u0324m\u0337\u0328\u032b\u033c\u032e\u031f\u030c\u030ab\u0337\u031f\u030b\u0205\u0335\u0333r\u0338\u0318\u032c\u032c\u0329\u031e\u030a\u033e\u030a\u030a\u030d\u031a?\u0337\u032c\u030a",
        "Y\u0337\u031f\u030bo\u0335\u033b\u0330\u0342\u0308\u0301\u00fa\u0335\u0317 \u0335\u0322\u032f\u032e\u0324\u030c\u0314\u0304w\u0335\u0317\u0332\u0324\u031d\u0320\u0311\u0304\u030d\u0315\u0205\u0335\u0333r\u0338\u0318\u032c\u032c\u0329\u031e\u030a\u033e\u030a\u030a\u030d\u031a\u0205\u0335\u0333 \u0335\u0322\u032f\u032e\u0324\u030c\u0314\u0304h\u0337\u0316\u030a\u0205\u0335\u0333r\u0338\u0318\u032c\u032c\u0329\u031e\u030a\u033e\u030a\u030a\u030d\u031a\u0205\u0335\u0333",
        "N\u0338\u0321\u031bo\u0335\u033b\u0330\u0342\u0308\u0301t\u0335\u031f\u0314h\u0337\u0316\u030ai\u0337\u0316\u0315n\u0338\u0321\u031bg\u0336 \u0335\u031e\u030fr\u0338\u0325\u0308e\u0335\u0324m\u0337\u0328\u032b\u033c\u032e\u031f\u030c\u030aa\u0336\u0324\u030bi\u0337\u0316\u0315n\u0338\u0321\u031bs\u0334\u0331\u0308",
        "                                      ",
        "..."
    };
    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handling only the END phase makes the counter advance once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        
        Minecraft mc = Minecraft.getInstance();
        // With no player or level there is no loaded world, so nothing updates and the timer
        // pauses.
        if (mc.player == null || mc.level == null) return;
        
        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        
        if (!mgr.isActive()) return;
        // Both checks run every tick; if the stage leaves VOID the counter stops but
        // sequenceStarted stays set, so the overlay keeps drawing.
        if (mgr.getStage() != DiseaseStage.VOID) return;
        
        // Start the sequence
        if (!sequenceStarted) {
            sequenceStarted = true;
            mgr.setVoidTriggered(true);
            voidTimer = 0;
            // Clear other effects
            BlockHallucination.restoreAll();
            HallucinationEntity.clearAll();
        }
        
        voidTimer++;
        
        // Play eerie sound periodically
        if (voidTimer % 20 == 0) {
            // Reached every 20 ticks; volume rises linearly from 0.5 to 1.0 over the duration (at
            // tick 300, 0.5 + 0.5 * 0.5 = 0.75) and pitch is random between 0.1 and 0.3.
            Vec3 pos = mc.player.position();
            mc.level.playLocalSound(pos.x, pos.y, pos.z, 
                SoundEvents.AMBIENT_CAVE.value(), SoundSource.AMBIENT, 
                0.5f + voidTimer / (float)VOID_DURATION * 0.5f, 
                0.1f + RANDOM.nextFloat() * 0.2f, false);
        }
        
        // Slowly float upward (floating sensation)
        mc.player.setDeltaMovement(0, 0.05, 0);
        // Velocity is reset to 0.05 upward with no horizontal part on every tick, and flying is
        // re-enabled each time, so player input cannot hold the player in place.
        mc.player.getAbilities().flying = true;
        
        // At the end of the sequence - write a note and exit
        if (voidTimer >= VOID_DURATION && !endingTriggered) {
            endingTriggered = true;
            
            // Get the world save name for the note
            String worldName = null;
            // Only an integrated singleplayer server supplies world data here; on any other
            // connection worldName stays null.
            if (mc.getSingleplayerServer() != null) {
                worldName = mc.getSingleplayerServer().getWorldData().getLevelName();
            }
            
            // Final sound before exiting
            mc.player.playSound(SoundEvents.GLASS_BREAK, 10.0f, 0.5f);
            
            // Write the note
            try {
                // Files.writeString creates or truncates the file; any exception is swallowed so
                // the exit below still runs.
                File file = new File(mc.gameDirectory, "memory_lost.txt");
                Files.writeString(file.toPath(), 
                    "Who were you?\n" +
                    "The world save was located at: " + worldName
                );
            } catch (Exception e) {
                // Can't even write that. The void is total.
            }
            
            // Force kill
            System.exit(0);
        }
    }
    
    /**
     * Render the void overlay
     */
    @SubscribeEvent
    public static void onRenderGui(CustomizeGuiOverlayEvent.Chat event) {
        // Nothing draws before the tick handler sets sequenceStarted; the draw is tied to the chat
        // overlay event, so it repeats every frame that event fires.
        if (!sequenceStarted) return;
        
        Minecraft mc = Minecraft.getInstance();
        GuiGraphics gui = event.getGuiGraphics();
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        
        float progress = voidTimer / (float) VOID_DURATION;
        
        // White overlay that gets more opaque over time
        int whiteAlpha = (int)(progress * 255);
        // The clamp keeps alpha within one byte; at progress 0.5 alpha is 127, giving ARGB
        // 0x7FFFFFFF.
        whiteAlpha = Math.min(255, whiteAlpha);
        int whiteColor = (whiteAlpha << 24) | 0xFFFFFF;
        gui.fill(0, 0, screenWidth, screenHeight, whiteColor);
        
        // Static pixels, denser over time
        int staticDensity = (int)(progress * 500);
        // The count is progress times 500, e.g. 250 specks at the halfway point, each 1 pixel tall
        // and 1 to 3 pixels wide, at new random positions every frame.
        for (int i = 0; i < staticDensity; i++) {
            int sx = RANDOM.nextInt(screenWidth);
            int sy = RANDOM.nextInt(screenHeight);
            int brightness = RANDOM.nextInt(256);
            // nextInt(155) yields 0 to 154, so speck alpha spans 100 to 254.
            int alpha = 100 + RANDOM.nextInt(155);
            int staticColor = (alpha << 24) | (brightness << 16) | (brightness << 8) | brightness;
            gui.fill(sx, sy, sx + RANDOM.nextInt(3) + 1, sy + 1, staticColor);
        }
        
        // Void messages that appear and disappear
        if (progress > 0.2f) {
            Font font = mc.font;
            
            // Select a message based on timer
            int messageIndex = (voidTimer / 60) % VOID_MESSAGES.length;
            // Integer division changes the message every 60 ticks; at tick 300, 300 / 60 = 5 and 5
            // % 10 = 5.
            String message = VOID_MESSAGES[messageIndex];
            
            // Scramble the text
            if (progress > 0.5f) {
                // Past halfway the scramble strength follows progress, so text degrades further as
                // the sequence nears its end.
                message = TextScrambler.scrambleText(message, progress);
            }
            
            // Fade-in alpha
            int textAlpha = (int)(Math.min(1.0f, (progress - 0.2f) * 2f) * 255);
            // Alpha ramps from 0 at progress 0.2 to 255 at 0.7; at 0.45, (0.25 * 2) * 255 gives
            // 127.
            int textColor = (textAlpha << 24) | 0xCCCCCC;
            
            // Draw with glitch offset
            int textWidth = font.width(message);
            // A fresh random offset each frame makes the text shake, up to about ±progress*10
            // pixels horizontally and ±progress*5 vertically.
            int x = (screenWidth - textWidth) / 2 + (int)((RANDOM.nextFloat() - 0.5f) * progress * 20);
            int y = screenHeight / 2 + (int)((RANDOM.nextFloat() - 0.5f) * progress * 10);
            
            gui.drawString(font, message, x, y, textColor, false);
            
            // Later in the sequence, draw a second message
            if (progress > 0.6f) {
                // The secondary message is three entries ahead with wraparound, scrambled at a
                // fixed 0.9, drawn in darker grey 20 to 29 pixels below centre with -15 to 14
                // pixels of horizontal jitter.
                String secondary = VOID_MESSAGES[(messageIndex + 3) % VOID_MESSAGES.length];
                secondary = TextScrambler.scrambleText(secondary, 0.9f);
                int sw = font.width(secondary);
                gui.drawString(font, secondary, 
                    (screenWidth - sw) / 2 + RANDOM.nextInt(30) - 15, 
                    screenHeight / 2 + 20 + RANDOM.nextInt(10), 
                    (textAlpha << 24) | 0x888888, false);
            }
        }
    }
    
    /**
     * Check if void sequence is active
     */
    public static boolean isActive() {
        // Stays true from the first VOID tick onward, since the flag is only ever set to true.
        return sequenceStarted;
    }
    
    /**
     * Get void progress
     */
    public static float getProgress() {
        // The same fraction the overlay uses: 0 before the start, 0.5 at tick 300 and 1.0 at tick
        // 600.
        return voidTimer / (float) VOID_DURATION;
    }
}
