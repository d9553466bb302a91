/*
 * Simulates a dark figure that trails the player from behind once the disease reaches DISSONANCE.
 * The tick handler spawns it with a stage-based chance. While shadowActive is set, it moves the
 * figure toward a point five blocks behind the player, fades it in, and reacts when the player
 * looks straight at it. The render handler reads the shared position and alpha each frame and
 * draws four near-black boxes turned toward the player. Cooldown only counts down while no figure
 * is active and is set when one disappears.
 */
package com.drabetix.disease.extras;

import com.drabetix.disease.DiseaseProgressionManager;
import com.drabetix.disease.DiseaseStage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A fleeting dark figure that appears behind the player
 * occasionally during the DISSONANCE and SPONGE_WORLD stages.
 *
 * Uses the DebugQuads render type for solid-colored box rendering.
 */
@Mod.EventBusSubscriber(modid = "drabetix", value = Dist.CLIENT)
public class ShadowFigure {

    private static final Random RANDOM = new Random();
    /**
     * True from spawn until the timer or alpha runs out. While it is true, the tick handler skips
     * the cooldown and spawn logic entirely.
     */
    private static boolean shadowActive = false;
    private static double shadowX, shadowY, shadowZ;
    private static int shadowTimer = 0;
    private static int cooldown = 0;
    /**
     * Opacity used both for drawing and as a second lifetime: looking at the figure subtracts 0.3
     * per tick, and the figure vanishes once this reaches zero.
     */
    private static float shadowAlpha = 0.5f;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        DiseaseProgressionManager mgr = DiseaseProgressionManager.getInstance();
        if (!mgr.isActive()) return;

        DiseaseStage stage = mgr.getStage();
        if (stage.ordinal() < DiseaseStage.DISSONANCE.ordinal()) return;

        if (shadowActive) {
            shadowTimer--;

            Vec3 playerLook = mc.player.getLookAngle();
            Vec3 toShadow = new Vec3(
                    shadowX - mc.player.getX(),
                    shadowY - mc.player.getEyeY(),
                    shadowZ - mc.player.getZ()
            ).normalize();

            // Both vectors are unit length, so the dot product is the cosine of the angle between
            // the view and the figure; above 0.95 means within about 18 degrees of looking
            // straight at it.
            double dot = playerLook.dot(toShadow);
            // This branch runs on every tick the player keeps looking, so the messages and sound
            // repeat and alpha drops by 0.3 each time. From 0.5 it goes to 0.2 and then to −0.1,
            // ending the figure after two ticks.
            if (dot > 0.95) {
                mc.player.displayClientMessage(Component.literal("§c[SEVERE] java.lang.OutOfMemoryError: GC overhead limit exceeded"), false);
                // Every currently playing sound is stopped before the scream, so the scream is
                // heard on its own.
                mc.getSoundManager().stop();
                
                // Scare effect: jump close to the player
                mc.player.playSound(SoundEvents.ENDERMAN_HURT, 1.0f, 0.1f);
                // nextInt(90) − 45 gives −45 to 44 degrees around the facing direction, so the
                // figure jumps to 1.5 blocks in front of the player, inside the view.
                double closeAngle = Math.toRadians(mc.player.getYRot() + RANDOM.nextInt(90) - 45.0f);
                shadowX = mc.player.getX() - Math.sin(closeAngle) * 1.5;
                shadowZ = mc.player.getZ() + Math.cos(closeAngle) * 1.5;
                
                mc.player.displayClientMessage(Component.literal("§8I am at " + (int)mc.player.getX() + ", " + (int)mc.player.getY() + ", " + (int)mc.player.getZ()), false);
                shadowAlpha -= 0.3f;
            } else {
                // Fades in by 0.01 per tick up to 0.6; from the spawn value of 0.5 it reaches the
                // cap after 10 ticks.
                shadowAlpha = Math.min(0.6f, shadowAlpha + 0.01f);
            }

            double behindAngle = Math.toRadians(mc.player.getYRot() + 180);
            double targetX = mc.player.getX() - Math.sin(behindAngle) * 5.0;
            double targetZ = mc.player.getZ() + Math.cos(behindAngle) * 5.0;

            // Moves 5% of the remaining gap each tick, so the figure lags behind turns and drifts
            // back after a jump; a 10-block gap becomes 9.5 on the next tick.
            shadowX += (targetX - shadowX) * 0.05;
            shadowZ += (targetZ - shadowZ) * 0.05;
            // Y snaps to the player's feet each tick, so only x and z are smoothed.
            shadowY = mc.player.getY();

            if (shadowTimer <= 0 || shadowAlpha <= 0) {
                shadowActive = false;
                // The next spawn roll waits 400–1199 ticks after the figure goes away.
                cooldown = 400 + RANDOM.nextInt(800);
            }

            return;
        }

        if (cooldown > 0) {
            cooldown--;
            return;
        }

        float spawnChance = switch (stage) {
            case DISSONANCE -> 0.0005f;
            case SPONGE_WORLD -> 0.002f;
            // Stages after SPONGE_WORLD still move an already active figure but never spawn a new
            // one.
            default -> 0f;
        };

        if (RANDOM.nextFloat() < spawnChance) {
            shadowActive = true;
            // The figure lives 100–299 ticks, unless being looked at fades it out first.
            shadowTimer = 100 + RANDOM.nextInt(200);
            shadowAlpha = 0.5f;

            double behindAngle = Math.toRadians(mc.player.getYRot() + 180);
            shadowX = mc.player.getX() - Math.sin(behindAngle) * 5.0;
            shadowZ = mc.player.getZ() + Math.cos(behindAngle) * 5.0;
            shadowY = mc.player.getY();
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // This event fires for several render stages; handling only one draws the figure once per
        // frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;
        if (!shadowActive || shadowAlpha <= 0.01f) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        PoseStack poseStack = new PoseStack();
        // The event's pose stack holds the camera's view transform, so applying it first lets the
        // camera-relative translation below land at the figure's world position.
        poseStack.mulPose(event.getPoseStack());

        Vec3 camera = event.getCamera().getPosition();
        MultiBufferSource.BufferSource bufferSource = mc.renderBuffers().bufferSource();

        // DebugQuads draws solid colors, four vertices to a quad, as addBox emits them
        VertexConsumer builder = bufferSource.getBuffer(RenderType.debugQuads());

        poseStack.pushPose();
        poseStack.translate(
                shadowX - camera.x,
                shadowY - camera.y,
                shadowZ - camera.z
        );

        // Face the player
        float yRot = (float) Math.toDegrees(Math.atan2(
                mc.player.getX() - shadowX,
                mc.player.getZ() - shadowZ
        ));
        // atan2(dx, dz) gives the yaw in degrees from the figure toward the player, and rotating
        // about +Y turns the boxes toward them.
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));

        PoseStack.Pose pose = poseStack.last();

        float alpha = shadowAlpha;

        // Body
        addBox(builder, pose, -0.3f, 0f, -0.1f, 0.3f, 1.8f, 0.1f,
                0.01f, 0.01f, 0.01f, alpha);
        // Head
        addBox(builder, pose, -0.2f, 1.8f, -0.2f, 0.2f, 2.2f, 0.2f,
                0.02f, 0.01f, 0.02f, alpha);
        // Left arm
        addBox(builder, pose, -0.6f, 1.0f, -0.05f, -0.3f, 1.5f, 0.05f,
                0.01f, 0.01f, 0.01f, alpha * 0.7f);
        // Right arm
        addBox(builder, pose, 0.3f, 1.0f, -0.05f, 0.6f, 1.5f, 0.05f,
                0.01f, 0.01f, 0.01f, alpha * 0.7f);

        poseStack.popPose();
    }

    /**
     * Emits two quads of four vertices each, one in the plane z1 and one in the plane z2, with
     * corners (x1,y1), (x2,y1), (x2,y2), (x1,y2). Every vertex gets the same colour and an upward
     * normal transformed by the pose.
     */
    private static void addBox(VertexConsumer builder, PoseStack.Pose pose,
                               float x1, float y1, float z1,
                               float x2, float y2, float z2,
                               float r, float g, float b, float a) {
        float nx = 0, ny = 1, nz = 0;

        // Front
        builder.addVertex(pose, x1, y1, z1).setColor(r, g, b, a).setNormal(pose, nx, ny, nz);
        builder.addVertex(pose, x2, y1, z1).setColor(r, g, b, a).setNormal(pose, nx, ny, nz);
        builder.addVertex(pose, x2, y2, z1).setColor(r, g, b, a).setNormal(pose, nx, ny, nz);
        builder.addVertex(pose, x1, y2, z1).setColor(r, g, b, a).setNormal(pose, nx, ny, nz);

        // Back
        builder.addVertex(pose, x1, y1, z2).setColor(r, g, b, a).setNormal(pose, nx, ny, nz);
        builder.addVertex(pose, x2, y1, z2).setColor(r, g, b, a).setNormal(pose, nx, ny, nz);
        builder.addVertex(pose, x2, y2, z2).setColor(r, g, b, a).setNormal(pose, nx, ny, nz);
        builder.addVertex(pose, x1, y2, z2).setColor(r, g, b, a).setNormal(pose, nx, ny, nz);
    }
}
