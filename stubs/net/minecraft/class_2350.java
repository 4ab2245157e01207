// Stand-in for the game's Direction, written from the mod's calls; not the game's code.
package net.minecraft;

public enum class_2350 {
    // Opposites stand in pairs, so ordinal ^ 1 is the opposite. UP and DOWN have no horizontal step.
    field_11033("down", 0, 0), field_11036("up", 0, 0),
    field_11043("north", 0, -1), field_11035("south", 0, 1),
    field_11039("west", -1, 0), field_11034("east", 1, 0);

    private final String name;
    private final int stepX, stepZ;

    class_2350(String name, int stepX, int stepZ) { this.name = name; this.stepX = stepX; this.stepZ = stepZ; }

    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }
    public int method_10148() { return stepX; }
    public int method_10165() { return stepZ; }
    @Override public String toString() { return name; }
}
