// Stand-in for the game's AbstractBlock, written from the mod's calls; not the game's code.
package net.minecraft;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    /** Block settings. Strength, sounds, opacity and the solid-block test serve mining and drawing,
     *  which the stand-in does not do, so only the key and replaceability are kept. */
    public static class class_2251 {
        class_5321<class_2248> key;
        boolean replaceable;

        public static class_2251 method_9637() { return new class_2251(); }
        public class_2251 method_63500(class_5321<class_2248> key) { this.key = key; return this; }
        public class_2251 method_9632(float strength) { return this; }
        public class_2251 method_9626(class_2498 sounds) { return this; }
        public class_2251 method_22488() { return this; }
        public class_2251 method_26236(ContextPredicate solidBlock) { return this; }
        public class_2251 replaceable() { replaceable = true; return this; }
    }

    public interface ContextPredicate {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }
}
