// Stand-in for the game's ItemPlacementContext, written from the mod's calls; not the game's code.
package net.minecraft;

public class class_1750 {
    private final class_1657 player;

    public class_1750(class_1657 player) { this.player = player; }

    public class_2350 method_8042() { return player.facing; }
}
