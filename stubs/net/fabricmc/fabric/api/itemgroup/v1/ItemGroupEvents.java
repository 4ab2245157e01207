// Stand-in for Fabric API's ItemGroupEvents, written from the mod's calls; not Fabric API's code.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<?>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> group) {
        return EVENTS.computeIfAbsent(group, g -> new Event<>());
    }

    /** Builds a creative tab's entries, as the game does when the tab is opened. */
    public static List<class_1792> entriesOf(class_5321<?> group) {
        Entries entries = new Entries();
        modifyEntriesEvent(group).listeners().forEach(l -> l.modifyEntries(entries));
        return entries.items;
    }

    public interface ModifyEntries {
        void modifyEntries(Entries entries);
    }

    public static final class Entries {
        private final List<class_1792> items = new ArrayList<>();

        public void method_45421(class_1792 item) { items.add(item); }
    }
}
