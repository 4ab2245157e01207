// Stand-in for the game's ServerWorld, written from the mod's calls; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class class_3218 extends class_1937 {
    public record Particles(class_2398 type, double x, double y, double z, int count) {}

    public final List<Particles> particles = new ArrayList<>();

    public class_3218(class_2960 id) { super(id, false); }

    public int method_14199(class_2398 type, boolean force, boolean important, double x, double y, double z,
                            int count, double deltaX, double deltaY, double deltaZ, double speed) {
        particles.add(new Particles(type, x, y, z, count));
        return count;
    }

    /** One world tick: the time advances, then every END_WORLD_TICK listener runs. */
    public void tick() {
        time++;
        ServerTickEvents.END_WORLD_TICK.listeners().forEach(l -> l.onEndTick(this));
    }
}
