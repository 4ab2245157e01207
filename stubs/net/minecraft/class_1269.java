// Stand-in for the game's ActionResult, written from the mod's calls; not the game's code.
package net.minecraft;

/** field_5812 is success; field_5811 passes the use on. */
public enum class_1269 { field_5812, field_5811 }
