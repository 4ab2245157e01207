// Stand-in for the game's SoundCategory, written from the mod's calls; not the game's code.
package net.minecraft;

public enum class_3419 { field_15245 }
