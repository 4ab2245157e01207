// Stand-in for the game's BlockView, written from the mod's calls; not the game's code.
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);
}
