// Stand-in for Minecraft's Input (Minecraft cannot be had here): the movement that the player's
// movement keys ask for, read from them each tick as Minecraft's keyboard input does.
package net.minecraft.client.player;

import net.minecraft.client.Options;

public class Input {
    public float leftImpulse;
    public float forwardImpulse;
    private final Options options;

    public Input(Options options) {
        this.options = options;
    }

    public void tick() {
        forwardImpulse = impulse(options.keyUp.isDown(), options.keyDown.isDown());
        leftImpulse = impulse(options.keyLeft.isDown(), options.keyRight.isDown());
    }

    private static float impulse(boolean positive, boolean negative) {
        return positive == negative ? 0 : positive ? 1 : -1;
    }

    /**
     * Adding 0 prints a negated 0 as 0.
     */
    @Override
    public String toString() {
        return String.format("[forward %.1f, strafe %.1f]", forwardImpulse + 0f, leftImpulse + 0f);
    }
}
