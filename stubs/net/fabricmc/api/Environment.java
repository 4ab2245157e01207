// Stand-in for the Fabric loader's Environment annotation, written from the mod's calls; not the loader's code.
package net.fabricmc.api;

/** Marks a type as present on one side only. */
public @interface Environment {
    EnvType value();
}
