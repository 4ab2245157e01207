// Stand-in for the game's Registry, written from the mod's calls; not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new HashMap<>();

    /** Registers value under id; an id already there is refused, as in the game. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
        return value;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.method_29177(), value);
    }

    public class_6880<T> method_47983(T value) { return new class_6880<>(value); }

    public T get(class_2960 id) { return entries.get(id); }
}
