/*
 * Plays a quiet, low-pitched vanilla sound at a random point behind the player while the disease
 * is at DISSONANCE or later. Each END-phase client tick counts down a single cooldown. Once the
 * cooldown is zero it rolls a stage-based chance. A hit plays one sound locally at an offset
 * position and sets a new cooldown.
 */
package com.drabetix.disease.extras;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Plays random unsettling spatial audio around the player
 * during DISSONANCE+ stages. Uses vanilla sounds
 * pitched/modified to sound wrong.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class ParanoiaWhispers {

    private static final Random RANDOM = new Random();
    private static int cooldown = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.getInstance();
        // With no player or level, as on the title screen, there is no position to play at; the
        // cooldown is left untouched until one exists.
        if (mc.player == null || mc.level == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        DiseaseStage stage = mgr.getStage();
        if (stage.ordinal() < DiseaseStage.DISSONANCE.ordinal()) return;

        if (cooldown > 0) {
            cooldown--;
            return;
        }

        float chance = switch (stage) {
            case DISSONANCE -> 0.003f;
            case SPONGE_WORLD -> 0.008f;
            case VOID -> 0.02f;
            // Only DISSONANCE, SPONGE_WORLD and VOID get a nonzero chance; with no cooldown, 0.008
            // per tick averages one sound every 125 ticks.
            default -> 0f;
        };

        if (RANDOM.nextFloat() < chance) {
            Vec3 pos = mc.player.position();

            // Play at a random offset position
            double angle = Math.toRadians(mc.player.getYRot() + 180 + (RANDOM.nextFloat() - 0.5f) * 60);
            // The angle is the yaw plus 180 degrees, spread by up to ±30 degrees, so the sound
            // comes from a 60-degree arc behind the player at 2 to 6 blocks away. The -sin and
            // +cos terms turn that yaw into x and z offsets.
            double dist = 2 + RANDOM.nextDouble() * 4;
            double wx = pos.x - Math.sin(angle) * dist;
            double wz = pos.z + Math.cos(angle) * dist;

            // Each of the five sounds is equally likely. Volumes stay between 0.05 and 0.3 and
            // pitches stay below 1.0, so they are faint and deepened; case 3 plays two blocks
            // below the player's feet.
            int whisperType = RANDOM.nextInt(5);
            switch (whisperType) {
                case 0 -> mc.level.playLocalSound(wx, pos.y, wz,
                        SoundEvents.AMBIENT_CAVE.value(), SoundSource.AMBIENT,
                        0.15f + RANDOM.nextFloat() * 0.15f,
                        0.3f + RANDOM.nextFloat() * 0.3f, false);
                case 1 -> mc.level.playLocalSound(wx, pos.y, wz,
                        SoundEvents.SCULK_SHRIEKER_SHRIEK, SoundSource.AMBIENT,
                        0.05f, 0.2f + RANDOM.nextFloat() * 0.2f, false);
                case 2 -> mc.level.playLocalSound(wx, pos.y, wz,
                        SoundEvents.SCULK_CLICKING, SoundSource.AMBIENT,
                        0.1f, 0.5f + RANDOM.nextFloat() * 0.5f, false);
                case 3 -> mc.level.playLocalSound(wx, pos.y - 2, wz,
                        SoundEvents.SOUL_ESCAPE.value(), SoundSource.AMBIENT,
                        0.2f, 0.4f + RANDOM.nextFloat() * 0.3f, false);
                case 4 -> mc.level.playLocalSound(wx, pos.y, wz,
                        SoundEvents.WARDEN_NEARBY_CLOSEST, SoundSource.HOSTILE,
                        0.05f, 0.3f + RANDOM.nextFloat() * 0.2f, false);
            }

            // The cooldown is only set after a sound plays, so each sound is followed by 200–599
            // ticks of silence before the next roll.
            cooldown = 200 + RANDOM.nextInt(400);
        }
    }
}
