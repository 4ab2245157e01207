// Stand-in for the game's EnumProperty, written from the mod's calls; not the game's code.
package net.minecraft;

import java.util.List;

/** The first value is the one a block's default state takes. */
public record class_2754<T extends Enum<T>>(String name, List<T> values) {}
