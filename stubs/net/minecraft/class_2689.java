// Stand-in for the game's StateManager, written from the mod's calls; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2689 {
    private final class_2680 defaultState;

    class_2689(class_2680 defaultState) { this.defaultState = defaultState; }

    public class_2680 method_11664() { return defaultState; }

    /** Collects the properties a block's states carry. */
    public static class class_2690<O, S> {
        final List<class_2754<?>> properties = new ArrayList<>();

        public class_2690<O, S> method_11667(class_2754<?>... properties) {
            this.properties.addAll(List.of(properties));
            return this;
        }
    }
}
