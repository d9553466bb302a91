// Stand-in for Forge's ForgeRegistry (Forge cannot be had here): values by their registry name.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.Map;

public class ForgeRegistry<V> {
    private final Map<V, String> keys = new IdentityHashMap<>();

    public <T extends V> T register(String key, T value) {
        keys.put(value, key);
        return value;
    }

    public String getKey(V value) {
        return keys.get(value);
    }
}
