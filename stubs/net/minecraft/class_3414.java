// Stand-in for the game's SoundEvent, written from the mod's calls; not the game's code.
package net.minecraft;

public record class_3414(class_2960 id, float range) {
    public static class_3414 method_47909(class_2960 id, float range) { return new class_3414(id, range); }
    @Override public String toString() { return id.toString(); }
}
