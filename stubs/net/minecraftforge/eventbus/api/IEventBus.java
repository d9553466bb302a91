// Stand-in for Forge's IEventBus (Forge cannot be had here).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /**
     * A class subscribes its static @SubscribeEvent methods; any other object its instance ones.
     */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /**
     * Hands the event to every listener of its type or a supertype; true if it ends cancelled.
     */
    boolean post(Event event);
}
