// Stand-in for the Fabric loader's main entry point type, written from the mod's calls; not the loader's code.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
