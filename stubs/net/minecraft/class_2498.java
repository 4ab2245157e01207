// Stand-in for the game's BlockSoundGroup, written from the mod's calls; not the game's code.
package net.minecraft;

public enum class_2498 { field_11544 }
