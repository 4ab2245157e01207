// Stand-in for Fabric API's ServerTickEvents, written from the mod's calls; not Fabric API's code.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;

public final class ServerTickEvents {
    /** Runs after each tick of a server world. */
    public static final Event<EndWorldTick> END_WORLD_TICK = new Event<>();

    public interface EndWorldTick {
        void onEndTick(class_3218 world);
    }
}
