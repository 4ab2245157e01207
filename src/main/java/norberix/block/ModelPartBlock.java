/*
 * Builds a multi-block biplane model and lets players toggle its engine. When the main block is
 * placed on the server, it stamps the sibling blocks from SkyBaronBiplane's placement list around
 * itself, turned to the placement facing. It records each stamped position in the shared static
 * BLOCK_TO_MAIN map, so a click on any part resolves to the main block's engine. Offsets and
 * per-block hit shapes are authored as if facing north and rotated for the other three horizontal
 * facings. Removing the main block clears its engine entry, and any removed block drops its own
 * map entry.
 */
package norberix.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

import norberix.SkyBaronBiplane;

/**
 * One instance per model part; it keeps its model name and four precomputed shapes, one per
 * horizontal facing.
 */
public class ModelPartBlock extends class_2248 {

    /**
     * Horizontal facing property; the part blocks use it to choose their rotated shape.
     */
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    private final String modelName;
    /**
     * The shape as authored, which serves as the north-facing frame; the other three are derived
     * from it once in the constructor.
     */
    private final class_265 northShape;
    private final class_265 southShape;
    private final class_265 eastShape;
    private final class_265 westShape;

    // Maps every block of a placed structure to the position of its main block.
    public static final Map<class_2338, class_2338> BLOCK_TO_MAIN = new HashMap<>();
    public static final int STRUCTURE_SIZE = 6;

    /**
     * Model centre relative to the main block's centre, in the north frame; the use handler
     * rotates X/Z by facing and adds Y to the block's base height.
     */
    public static final double STRUCTURE_CENTER_OFFSET_X = 2.5;
    public static final double STRUCTURE_CENTER_OFFSET_Y = 3.0;
    public static final double STRUCTURE_CENTER_OFFSET_Z = 2.5;

    /**
     * Parts built without a shape use a full cube.
     */
    public ModelPartBlock(class_4970.class_2251 settings, String modelName) {
        this(settings, modelName, class_259.method_1077());
    }

    public ModelPartBlock(class_4970.class_2251 settings, String modelName, class_265 shape) {
        super(settings);
        this.modelName = modelName;

        // The simplified input becomes the north shape, and the south, east and west shapes are
        // rotated from that simplified form.
        this.northShape = shape.method_1097();
        this.southShape = rotateShape(this.northShape, class_2350.field_11035);
        this.eastShape = rotateShape(this.northShape, class_2350.field_11034);
        this.westShape = rotateShape(this.northShape, class_2350.field_11039);

        // The default state faces north, matching the frame the shape and offsets are authored in.
        this.method_9590(this.method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
    }

    public String getModelName() {
        return modelName;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    /**
     * Uses the opposite of the player's horizontal facing, so the part faces back toward whoever
     * placed it.
     */
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);

        // The structure is built only on the server, and only by the main block, so siblings
        // placed by placeStructure never cascade into further structures.
        if (!world.method_8608()) {
            if (SkyBaronBiplane.isMainBlock(this)) {
                class_2350 facing = state.method_11654(FACING);
                placeStructure((class_3218) world, pos, facing);
            }
        }
    }

    /**
     * Toggles the engine of whichever biplane the clicked block belongs to, plays matching sounds
     * and shows a status line to the player; the action is reported as successful on both client
     * and server.
     */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.method_8608()) {
            class_2338 mainPos = getMainBlockPos(pos);
            // A block with no map entry, such as one placed outside a structure, acts as its own
            // main block.
            if (mainPos == null) mainPos = pos;

            boolean nowRunning = SkyBaronBiplane.toggleEngine((class_3218) world, mainPos);

            class_2350 facing = state.method_11654(FACING);
            // Example: facing east rotates (2.5, 2.5) to (-2.5, 2.5), so the engine sound plays at
            // main + (-2, 3, 3).
            double[] rotatedCenter = rotatePoint(STRUCTURE_CENTER_OFFSET_X, STRUCTURE_CENTER_OFFSET_Z, facing);
            double centerX = mainPos.method_10263() + 0.5 + rotatedCenter[0];
            double centerY = mainPos.method_10264() + STRUCTURE_CENTER_OFFSET_Y;
            double centerZ = mainPos.method_10260() + 0.5 + rotatedCenter[1];
            // One random seed is shared by both sounds of a toggle.
            long seed = world.method_8409().method_43055();

            if (nowRunning) {
                class_6880<class_3414> engineEntry = class_7923.field_41172.method_47983(SkyBaronBiplane.BIPLANE_ENGINE_SOUND);
                world.method_8465(null, centerX, centerY, centerZ, engineEntry, class_3419.field_15245, 1.5f, 0.8f, seed);

                class_6880<class_3414> clickEntry = class_7923.field_41172.method_47983(class_3417.field_14962);
                world.method_8465(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, clickEntry, class_3419.field_15245, 0.8f, 1.2f, seed);

                // The final true sends the message to the action-bar overlay instead of chat.
                player.method_7353(
                        class_2561.method_43470("✈ ").method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470("Engine Started!").method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" — Propeller spinning up...").method_27692(class_124.field_1080)),
                        true
                );
            } else {
                class_6880<class_3414> clickEntry = class_7923.field_41172.method_47983(class_3417.field_14962);
                world.method_8465(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, clickEntry, class_3419.field_15245, 0.8f, 0.6f, seed);

                class_6880<class_3414> pistonEntry = class_7923.field_41172.method_47983(class_3417.field_15134);
                world.method_8465(null, centerX, centerY, centerZ, pistonEntry, class_3419.field_15245, 0.4f, 0.3f, seed);

                player.method_7353(
                        class_2561.method_43470("✈ ").method_27692(class_124.field_1063)
                        .method_10852(class_2561.method_43470("Engine Stopped.").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(" — Propeller winding down...").method_27692(class_124.field_1063)),
                        true
                );
            }
        }
        return class_1269.field_5812;
    }

    /**
     * Rotates a north-frame horizontal offset about the vertical axis; south negates both axes,
     * east maps (x, z) to (-z, x), and west maps it to (z, -x); other facings pass through.
     */
    public static double[] rotatePoint(double x, double z, class_2350 facing) {
        return switch (facing) {
            case field_11043 -> new double[]{x, z};
            case field_11035 -> new double[]{-x, -z};
            case field_11034 -> new double[]{-z, x};
            case field_11039 -> new double[]{z, -x};
            default -> new double[]{x, z};
        };
    }

    /**
     * The origin maps to itself first, which marks it as the main block for removal handling.
     */
    private void placeStructure(class_3218 world, class_2338 origin, class_2350 facing) {
        BLOCK_TO_MAIN.put(origin.method_10062(), origin.method_10062());

        for (SkyBaronBiplane.BlockPlacement placement : SkyBaronBiplane.getStructurePlacements()) {
            // The zero offset is the main block itself, which is already in the world.
            if (placement.offsetX() == 0 && placement.offsetY() == 0 && placement.offsetZ() == 0) {
                continue;
            }

            int[] rotated = rotateOffset(placement.offsetX(), placement.offsetZ(), facing);
            class_2338 targetPos = origin.method_10069(rotated[0], placement.offsetY(), rotated[1]);

            class_2680 state = world.method_8320(targetPos);
            // Only replaceable spots receive a part, and an occupied spot is left alone and gets
            // no map entry, so a blocked structure ends up partial.
            if (state.method_45474()) {
                class_2680 siblingState = placement.block().method_9564()
                        .method_11657(FACING, facing);
                // Each sibling gets the main block's facing, so its shape lines up with the
                // rotated layout.
                world.method_8652(targetPos, siblingState, 3);
                BLOCK_TO_MAIN.put(targetPos.method_10062(), origin.method_10062());
            }
        }
    }

    /**
     * The integer twin of rotatePoint, used for block offsets; example: offset (2, 3) facing south
     * becomes (-2, -3).
     */
    private int[] rotateOffset(int dx, int dz, class_2350 facing) {
        return switch (facing) {
            case field_11043 -> new int[]{dx, dz};
            case field_11035 -> new int[]{-dx, -dz};
            case field_11034 -> new int[]{-dz, dx};
            case field_11039 -> new int[]{dz, -dx};
            default -> new int[]{dx, dz};
        };
    }

    /**
     * Returns null for positions not recorded by placeStructure.
     */
    public static class_2338 getMainBlockPos(class_2338 pos) {
        return BLOCK_TO_MAIN.get(pos);
    }

    private class_265 getShapeForFacing(class_2350 facing) {
        return switch (facing) {
            case field_11035 -> southShape;
            case field_11034 -> eastShape;
            case field_11039 -> westShape;
            default -> northShape;
        };
    }

    /**
     * Rotates each box of a shape inside the unit block cube, leaving Y unchanged, and unions the
     * results; north and empty shapes return as given.
     */
    private static class_265 rotateShape(class_265 shape, class_2350 facing) {
        if (facing == class_2350.field_11043 || shape.method_1110()) {
            return shape;
        }
        // A one-element array lets the box callback replace the accumulated union, since a lambda
        // cannot reassign a local.
        class_265[] buffer = {class_259.method_1073()};
        shape.method_1089((minX, minY, minZ, maxX, maxY, maxZ) -> {
            double nMinX, nMaxX, nMinZ, nMaxZ;
            switch (facing) {
                case field_11035:
                    // South mirrors both axes, so an X span of 0.2–0.4 becomes 0.6–0.8.
                    nMinX = 1.0 - maxX; nMaxX = 1.0 - minX;
                    nMinZ = 1.0 - maxZ; nMaxZ = 1.0 - minZ;
                    break;
                case field_11034:
                    // East uses the same mapping as rotateOffset: the new X span comes from the
                    // mirrored Z span, and the new Z span takes the old X span.
                    nMinX = 1.0 - maxZ; nMaxX = 1.0 - minZ;
                    nMinZ = minX; nMaxZ = maxX;
                    break;
                case field_11039:
                    nMinX = minZ; nMaxX = maxZ;
                    nMinZ = 1.0 - maxX; nMaxZ = 1.0 - minX;
                    break;
                default:
                    nMinX = minX; nMaxX = maxX;
                    nMinZ = minZ; nMaxZ = maxZ;
            }
            buffer[0] = class_259.method_1084(
                    buffer[0],
                    class_259.method_1081(nMinX, minY, nMinZ, nMaxX, maxY, nMaxZ)
            );
        });
        return buffer[0].method_1097();
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        // Only the main block maps to itself, so only its removal clears the engine entry keyed by
        // world and position.
        class_2338 mainPos = BLOCK_TO_MAIN.get(pos);
        if (mainPos != null && mainPos.equals(pos)) {
            SkyBaronBiplane.ACTIVE_ENGINES.remove(SkyBaronBiplane.engineKey(world, mainPos));
        }
        // Every removed part drops its own entry, but the other parts of its structure keep
        // theirs.
        BLOCK_TO_MAIN.remove(pos);
        super.method_66388(state, world, pos, moved);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Outline and collision both use the facing-specific precomputed shape.
        return getShapeForFacing(state.method_11654(FACING));
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return getShapeForFacing(state.method_11654(FACING));
    }

    /**
     * Returns true for every state, regardless of facing.
     */
    @Override
    protected boolean method_9579(class_2680 state) {
        return true;
    }
}
