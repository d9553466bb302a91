// Stand-in for Forge's RenderLevelStageEvent (Forge cannot be had here): a stage of drawing the level.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

import org.joml.Matrix4f;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final Matrix4f poseStack;
    private final Camera camera;

    public RenderLevelStageEvent(Stage stage, Matrix4f poseStack, Camera camera) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.camera = camera;
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * This gives a Matrix4f here, while Forge's event gives a PoseStack.
     */
    public Matrix4f getPoseStack() {
        return poseStack;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Only AFTER_ENTITIES exists in this stub, while Forge's Stage has many more stages.
     */
    public enum Stage {
        AFTER_ENTITIES
    }
}
