/*
 * Garbles incoming chat on the client with a stage-based probability. When a message is picked,
 * that same probability serves as the scramble intensity: adjacent characters are swapped, and
 * above 0.3 some letters are also replaced by look-alike symbols.
 */
package com.drabetix.disease.stage1;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stage 1 Symptom: Text Scrambling
 * Intercepts received chat messages and replaces them with glitched/swapped text.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class TextScrambler {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onChatReceived(ClientChatReceivedEvent event) {
        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        DiseaseStage stage = mgr.getStage();

        // Stage-based scramble probability
        float probability = switch (stage) {
            case UNEASE -> 0.15f;
            case DISSONANCE -> 0.35f;
            case SPONGE_WORLD -> 0.60f;
            case VOID -> 0.90f;
            default -> 0.0f;
        };

        // For DISSONANCE, 35% of messages are scrambled, with a 0.105 swap chance per position and
        // a 0.035 replacement chance per character; UNEASE at 0.15 never reaches the replacement
        // pass.
        if (RANDOM.nextFloat() < probability) {
            String original = event.getMessage().getString();
            String scrambled = scrambleText(original, probability);
            // The replacement is built from plain text, so any styling or click actions on the
            // received message are not carried over.
            event.setMessage(Component.literal(scrambled));
        }
    }

    public static String scrambleText(String text, float intensity) {
        // Strings shorter than two characters have no pair to swap and are returned as they are.
        if (text.length() < 2) return text;

        char[] chars = text.toCharArray();

        // Character swaps
        for (int i = 0; i < chars.length - 1; i++) {
            if (RANDOM.nextFloat() < intensity * 0.3f) {
                char temp = chars[i];
                chars[i] = chars[i + 1];
                chars[i + 1] = temp;
                // Together with the loop increment this advances by two, so each character moves
                // in at most one swap; for "abc", a swap at 0 gives "bac" and ends the loop.
                i++; // skip the swapped character
            }
        }

        // Random letter replacements at higher intensity
        if (intensity > 0.3f) {
            for (int i = 0; i < chars.length; i++) {
                if (RANDOM.nextFloat() < intensity * 0.1f) {
                    chars[i] = getGlitchChar(chars[i]);
                }
            }
        }

        return new String(chars);
    }

    private static char getGlitchChar(char c) {
        // Matching on the lower-case form makes upper-case letters glitch too, using the same
        // symbols; unmapped characters come back unchanged.
        return switch (Character.toLowerCase(c)) {
            case 'o' -> RANDOM.nextBoolean() ? '\u043e' : '0'; // Cyrillic о
            case 'l' -> RANDOM.nextBoolean() ? '|' : '1';
            case 'i' -> RANDOM.nextBoolean() ? '!' : '1';
            case 'a' -> RANDOM.nextBoolean() ? '\u0430' : '@'; // Cyrillic а
            case 'e' -> RANDOM.nextBoolean() ? '\u0435' : '3'; // Cyrillic е
            case 's' -> RANDOM.nextBoolean() ? '$' : '5';
            case 'b' -> RANDOM.nextBoolean() ? '8' : '6';
            case 't' -> RANDOM.nextBoolean() ? '+' : '7';
            default -> c;
        };
    }
}
