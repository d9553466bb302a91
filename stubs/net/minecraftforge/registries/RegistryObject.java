// Stand-in for Forge's RegistryObject (Forge cannot be had here): a registry entry, filled in when
// the registries are built.
package net.minecraftforge.registries;

import java.util.Objects;

public class RegistryObject<T> {
    private final String name;
    T value;

    RegistryObject(String name) {
        this.name = name;
    }

    /**
     * Throws until the entry has been registered.
     */
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }
}
