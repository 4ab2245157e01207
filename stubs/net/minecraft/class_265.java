// Stand-in for the game's VoxelShape, written from the mod's calls; not the game's code.
package net.minecraft;

import java.util.List;

/** A shape as a list of boxes. */
public record class_265(List<Box> boxes) {
    public record Box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {}

    public interface BoxConsumer {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }

    /** Drops boxes listed more than once. */
    public class_265 method_1097() { return new class_265(boxes.stream().distinct().toList()); }

    public boolean method_1110() { return boxes.isEmpty(); }

    public void method_1089(BoxConsumer consumer) {
        boxes.forEach(b -> consumer.consume(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ));
    }
}
