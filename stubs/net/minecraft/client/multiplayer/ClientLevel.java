// Stand-in for Minecraft's ClientLevel (Minecraft cannot be had here): the level the client shows.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
