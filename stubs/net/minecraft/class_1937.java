// Stand-in for the game's World, written from the mod's calls; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1922 {
    public record Sound(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}

    /** Block states set, in order; an unset position holds air. */
    public final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final class_5321<class_1937> key;
    private final boolean client;
    private final class_5819 random = new class_5819();
    protected long time;

    public class_1937(class_2960 id, boolean client) {
        this.key = new class_5321<>(class_2960.method_60655("minecraft", "dimension"), id);
        this.client = client;
    }

    public boolean method_8608() { return client; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2248.AIR.method_9564()); }

    /** Sets a state; where the block changes, the old block's method_66388 runs first. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old.method_26204() != state.method_26204() && this instanceof class_3218 server) {
            old.method_26204().method_66388(old, server, pos, false);
        }
        blocks.put(pos, state);
        return true;
    }

    public class_5819 method_8409() { return random; }

    public void method_8465(class_1657 player, double x, double y, double z, class_6880<class_3414> sound,
                            class_3419 category, float volume, float pitch, long seed) {
        sounds.add(new Sound(x, y, z, sound.value(), category, volume, pitch));
    }

    public long method_8510() { return time; }

    public class_5321<class_1937> method_27983() { return key; }
}
