// Stand-in for the game's VoxelShapes, written from the mod's calls; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    public static class_265 method_1073() { return new class_265(List.of()); }

    public static class_265 method_1077() { return method_1081(0, 0, 0, 1, 1, 1); }

    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new class_265(List.of(new class_265.Box(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    /**
     * Only joins the two box lists, keeping overlaps, where the game's union merges the shapes.
     */
    public static class_265 method_1084(class_265 a, class_265 b) {
        List<class_265.Box> boxes = new ArrayList<>(a.boxes());
        boxes.addAll(b.boxes());
        return new class_265(boxes);
    }
}
