// Stand-in for the game's Item, written from the mod's calls; not the game's code.
package net.minecraft;

public class class_1792 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) { this.settings = settings; }

    public int getMaxCount() { return settings.maxCount; }

    @Override public String toString() { return settings.name; }

    public static class class_1793 {
        class_5321<class_1792> key;
        int maxCount = 64;
        String name;

        public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }
        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }

        /** Names the item as its block, e.g. "block.mod.wing". */
        public class_1793 method_63685() {
            name = "block." + key.id().namespace() + "." + key.id().path();
            return this;
        }
    }
}
