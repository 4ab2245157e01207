// Stand-in for the game's BlockState, written from the mod's calls; not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public record class_2680(class_2248 block, Map<class_2754<?>, Object> values) {
    public class_2248 method_26204() { return block; }

    @SuppressWarnings("unchecked")
    public <T extends Enum<T>> T method_11654(class_2754<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.name() + " on " + block);
        return (T) values.get(property);
    }

    public <T extends Enum<T>> class_2680 method_11657(class_2754<T> property, T value) {
        if (!values.containsKey(property) || !property.values().contains(value)) {
            throw new IllegalArgumentException("Cannot set " + property.name() + " to " + value + " on " + block);
        }
        Map<class_2754<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    public boolean method_45474() { return block.settings.replaceable; }

    /** A player's right click on this state at pos, as the game hands it to the block. */
    public class_1269 onUse(class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return block.method_55766(this, world, pos, player, hit);
    }

    @Override public String toString() {
        return block + values.entrySet().stream().map(e -> e.getKey().name() + "=" + e.getValue())
                .collect(Collectors.joining(",", "[", "]"));
    }
}
