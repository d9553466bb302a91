/*
 * Checks the first stage's effects on chat, sound and crafting: false chat messages coloured by
 * kind, phantom sounds near the player at a stage interval, crafts that turn to junk, and chat
 * text that is scrambled. At low intensity the scrambler only reorders letters; at high intensity
 * it also changes them. Tests enter at 0 or 65 minutes and tick through HostTest, which clears the
 * captured lines and sounds before each tick.
 */
package com.drabetix.disease;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drabetix.disease.stage1.TextScrambler;

import java.util.Arrays;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class Stage1Test extends HostTest {
    @Test
    void falseMessagesShowInChatColouredByKind() {
        enter(65);
        // One roll in 2001 ticks with a 5% chance: 600,000 ticks leave one chance in ten million.
        assertTrue(tickUntil(600_000, () -> shown.stream().anyMatch(line -> line.matches("\\[chat\\] §[ce](?!\\[SEVERE).*"))));
        String message = shown.stream().filter(line -> line.startsWith("[chat] §")).findFirst().orElseThrow();
        // Messages ending in " the game" must be yellow §e and all others red §c; substring 7 to 9
        // is the code just after "[chat] ".
        assertEquals(message.endsWith(" the game") ? "§e" : "§c", message.substring(7, 9));
    }

    @Test
    void phantomSoundsPlayNearbyAtTheirStageInterval() {
        enter(0);
        assertTrue(tickUntil(1200, () -> !sounds.isEmpty()));
        SoundInstance sound = sounds.get(0);
        // The sound is within 10 blocks of the spawn horizontally and 3 blocks vertically.
        assertTrue(Math.abs(sound.getX() - 0.5) <= 10 && Math.abs(sound.getY()) <= 3 && Math.abs(sound.getZ() - 0.5) <= 10);
        // None in the next 600 ticks but one in the 600 after, so the gap is over 600 ticks and at
        // most 1200.
        assertFalse(tickUntil(600, () -> !sounds.isEmpty()));
        assertTrue(tickUntil(600, () -> !sounds.isEmpty()));
    }

    @Test
    void failedCraftLeavesOnlyJunkAndAGreyLine() {
        enter(65);
        // Ticks first so the disease is running at 65 minutes before crafting.
        tickUntil(100, () -> false);
        ItemStack result = null;
        for (int craft = 0; craft < 40 && !shows("useless_junk"); craft++) {
            shown.clear();
            // result keeps the last stack crafted, and the failed craft must leave it empty.
            mc.craft(result = new ItemStack(Items.CRAFTING_TABLE));
        }
        assertTrue(result.isEmpty());
        // The failing craft produces exactly these two lines and nothing else.
        assertEquals(Arrays.asList("inventory gets 1 drabetix:useless_junk",
            "[action bar] §7The materials fall apart. What were you making?"), shown);
    }

    @Test
    void craftsOnTheClientOrWithinTheCooldownAreLeftAlone() {
        enter(65);
        tickUntil(100, () -> false);
        for (int craft = 0; craft < 40; craft++) {
            ItemStack result = new ItemStack(Items.CRAFTING_TABLE);
            // ItemCraftedEvent posted straight to the bus on the client leaves the stack at 1.
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(mc.player, result));
            assertEquals(1, result.getCount());
        }
        for (int craft = 0; craft < 40 && !shows("useless_junk"); craft++) {
            mc.craft(new ItemStack(Items.CRAFTING_TABLE));
        }
        shown.clear();
        // Right after a failure, 20 more crafts all stay whole within the cooldown.
        for (int craft = 0; craft < 20; craft++) {
            mc.craft(new ItemStack(Items.CRAFTING_TABLE));
        }
        assertFalse(shows("useless_junk"));
    }

    @Test
    void receivedChatIsScrambled() {
        enter(65);
        mc.tick();
        String text = "<Alex> the quick brown fox jumps over the lazy dog";
        String scrambled = text;
        for (int line = 0; line < 20 && scrambled.equals(text); line++) {
            shown.clear();
            mc.receiveChat(Component.literal(text));
            // Drops the 7-character "[chat] " prefix.
            scrambled = shown.get(0).substring("[chat] ".length());
        }
        assertNotEquals(text, scrambled);
        // Scrambling keeps the text's length.
        assertEquals(text.length(), scrambled.length());
    }

    @Test
    void scramblingKeepsShortTextAndOnlySwapsAtLowIntensity() {
        // Texts of one character or none come back unchanged.
        assertEquals("a", TextScrambler.scrambleText("a", 1f));
        assertEquals("", TextScrambler.scrambleText("", 1f));
        String text = "the quick brown fox jumps over the lazy dog";
        char[] letters = text.toCharArray();
        Arrays.sort(letters);
        for (int i = 0; i < 50; i++) {
            // At 0.15 only the order of letters changes, so the sorted letters still match the
            // original's.
            char[] swapped = TextScrambler.scrambleText(text, 0.15f).toCharArray();
            Arrays.sort(swapped);
            assertEquals(new String(letters), new String(swapped));
        }
        // At 0.9 characters are also replaced: a run of 200 'o' gains some other character.
        assertTrue(TextScrambler.scrambleText("o".repeat(200), 0.9f).chars().anyMatch(c -> c != 'o'));
    }
}
