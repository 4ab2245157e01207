// Stand-in for the game's Formatting, written from the mod's calls; not the game's code.
package net.minecraft;

public enum class_124 { field_1065, field_1054, field_1080, field_1063 }
