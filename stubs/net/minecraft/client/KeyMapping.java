// Stand-in for Minecraft's KeyMapping (Minecraft cannot be had here): a named action bound to a key,
// held or not.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final InputConstants.Key key;
    private boolean down;

    public KeyMapping(String name, int keyCode) {
        this.name = name;
        this.key = new InputConstants.Key(keyCode);
    }

    public InputConstants.Key getKey() {
        return key;
    }

    /**
     * Whether the key is held.
     */
    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    @Override
    public String toString() {
        return name;
    }
}
