// Stand-in for the game's ParticleTypes, written from the mod's calls; not the game's code.
package net.minecraft;

public enum class_2398 {
    field_17431("signal_smoke"), field_11251("smoke"), field_11204("cloud");

    private final String name;

    class_2398(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
