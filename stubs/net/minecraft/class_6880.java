// Stand-in for the game's RegistryEntry, written from the mod's calls; not the game's code.
package net.minecraft;

public record class_6880<T>(T value) {}
