// Stand-in for the Fabric loader's EnvType, written from the mod's calls; not the loader's code.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
