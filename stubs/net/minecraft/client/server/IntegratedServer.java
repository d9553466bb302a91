// Stand-in for Minecraft's IntegratedServer (Minecraft cannot be had here): the singleplayer server,
// with its world's data and the server side of the player.
package net.minecraft.client.server;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.WorldData;

public class IntegratedServer {
    private final WorldData worldData;
    public final Player player;

    public IntegratedServer(WorldData worldData, Player player) {
        this.worldData = worldData;
        this.player = player;
    }

    public WorldData getWorldData() {
        return worldData;
    }
}
