// Stand-in for the game's SoundEvents, written from the mod's calls; not the game's code.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14962 = class_3414.method_47909(class_2960.method_60655("minecraft", "click"), 16f);
    public static final class_3414 field_15134 = class_3414.method_47909(class_2960.method_60655("minecraft", "piston"), 16f);
}
