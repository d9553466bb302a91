// Stand-in for Forge's ClientPlayerNetworkEvent (Forge cannot be had here): the client's own
// connection to a world, posted on the client thread.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    /**
     * The client leaves the world it is in.
     */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
