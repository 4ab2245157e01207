// Stand-in for Fabric API's Event, written from the mod's calls; not Fabric API's code.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/** Listeners in the order registered; the host runs them. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) { listeners.add(listener); }

    public List<T> listeners() { return listeners; }
}
