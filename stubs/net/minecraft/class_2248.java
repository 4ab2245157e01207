// Stand-in for the game's Block, written from the mod's calls; not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2248 extends class_4970 {
    public static final class_2248 AIR = new class_2248(class_4970.class_2251.method_9637()
            .method_63500(new class_5321<>(class_7924.field_41254.id(), class_2960.method_60655("minecraft", "air")))
            .replaceable());

    private final class_2689 stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        Map<class_2754<?>, Object> values = new LinkedHashMap<>();
        builder.properties.forEach(p -> values.put(p, p.values().get(0)));
        stateManager = new class_2689(new class_2680(this, values));
        defaultState = stateManager.method_11664();
    }

    public class_2689 method_9595() { return stateManager; }
    protected final void method_9590(class_2680 state) { defaultState = state; }
    public final class_2680 method_9564() { return defaultState; }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

    public class_2680 method_9605(class_1750 ctx) { return method_9564(); }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {}

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {}

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    /**
     * In the game, a block whose settings make it not collidable gets an empty collision shape;
     * this stub always returns the outline shape.
     */
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9530(state, world, pos, context);
    }

    protected boolean method_9579(class_2680 state) { return false; }

    @Override public String toString() { return settings.key == null ? "unregistered block" : settings.key.id().toString(); }
}
