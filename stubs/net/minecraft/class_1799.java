// Stand-in for the game's ItemStack, which the mod only passes on; not the game's code.
package net.minecraft;

public class class_1799 {}
