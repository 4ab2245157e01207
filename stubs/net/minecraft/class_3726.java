// Stand-in for the game's ShapeContext, which the mod only passes on; not the game's code.
package net.minecraft;

public class class_3726 {}
