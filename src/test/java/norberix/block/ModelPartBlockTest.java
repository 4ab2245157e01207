/*
 * Tests placing, right-clicking, breaking and shaping the plane's part blocks in a stub server
 * world. Each test first runs SkyBaronBiplaneTest.load, which also clears the engine set and the
 * part-to-main map, and then places the whole plane with the main item. outline() reads a part's
 * shape at a facing and requires the collision shape to equal the outline. Rotation is checked
 * twice, against the placed cells and against the wheel box, so the point rotation and the shape
 * rotation must follow one convention.
 */
package norberix.block;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4970;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import norberix.SkyBaronBiplane;
import norberix.SkyBaronBiplaneTest;

class ModelPartBlockTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty world.
     */
    private final class_3218 world = new class_3218(class_2960.method_60655("minecraft", "overworld"));
    private final class_2338 main = new class_2338(10, 64, -3);

    @BeforeEach
    void setUp() throws Exception {
        SkyBaronBiplaneTest.load();
    }

    /**
     * The plane turns to face the player: a player facing east yields a plane facing west, as the
     * first test checks.
     */
    private static void place(class_3218 world, class_2338 pos, class_2350 playerFacing) {
        ((class_1747) SkyBaronBiplane.MAIN_ITEM).place(world, pos, new class_1657(playerFacing));
    }

    private static List<class_265.Box> outline(String part, class_2350 facing) {
        ModelPartBlock block = (ModelPartBlock) SkyBaronBiplane.MODEL_BLOCKS.get(part);
        class_2680 state = block.method_9564().method_11657(ModelPartBlock.FACING, facing);
        // Collision must equal outline for every part and facing read here; with a null world,
        // position and context, the shape may depend on the state alone.
        assertEquals(block.method_9530(state, null, null, null), block.method_9549(state, null, null, null));
        return block.method_9530(state, null, null, null).boxes();
    }

    @Test
    void placingBuildsThePlaneTurnedToFaceThePlayerAroundWhatIsInTheWay() {
        class_2680 stone = new class_2248(class_4970.class_2251.method_9637()).method_9564();
        // Blocked before placing: that cell of the plane keeps the stone and gets no mapping to
        // the main block.
        class_2338 tail = main.method_10069(5, 3, -2);
        world.method_8652(tail, stone, 3);
        place(world, main, class_2350.field_11034);

        // Facing west, an offset (dx, dz) lands at (dz, -dx).
        for (SkyBaronBiplane.BlockPlacement p : SkyBaronBiplane.getStructurePlacements()) {
            // The stone's cell, main + (5, 3, -2), is where the offset (2, 3, 5) lands.
            class_2338 pos = main.method_10069(p.offsetZ(), p.offsetY(), -p.offsetX());
            if (pos.equals(tail)) continue;
            assertEquals(p.block().method_9564().method_11657(ModelPartBlock.FACING, class_2350.field_11039), world.method_8320(pos));
            assertEquals(main, ModelPartBlock.getMainBlockPos(pos));
        }
        assertEquals(stone, world.method_8320(tail));
        assertNull(ModelPartBlock.getMainBlockPos(tail));
        // One entry per placement, the stone included, so the placements' cells are distinct and
        // nothing else was set.
        assertEquals(SkyBaronBiplane.getStructurePlacements().size(), world.blocks.size());
    }

    @Test
    void rightClickingAPartStartsAndStopsItsMainBlocksEngine() {
        // A player facing north gives a plane facing south.
        place(world, main, class_2350.field_11043);
        class_1657 player = new class_1657(class_2350.field_11043);
        class_2338 propeller = main.method_10069(-2, 3, 0);
        class_2680 state = world.method_8320(propeller);

        // field_5812 is success.
        assertEquals(class_1269.field_5812, state.onUse(world, propeller, player, null));
        assertTrue(SkyBaronBiplane.isEngineRunning(world, main));
        // The engine sounds from the plane's centre: 10 + 0.5 - 2.5 and -3 + 0.5 - 2.5 for a plane facing south.
        assertEquals(new class_1937.Sound(8.0, 67.0, -5.0, SkyBaronBiplane.BIPLANE_ENGINE_SOUND, class_3419.field_15245, 1.5f, 0.8f),
                world.sounds.get(0));
        state.onUse(world, propeller, player, null);
        assertFalse(SkyBaronBiplane.isEngineRunning(world, main));
        // Each toggle sends one message, first start and then stop; the stub's getString joins the
        // appended texts.
        assertEquals(List.of("✈ Engine Started! — Propeller spinning up...", "✈ Engine Stopped. — Propeller winding down..."),
                player.messages.stream().map(m -> m.text().getString()).toList());
        assertTrue(player.messages.stream().allMatch(class_1657.Message::overlay));

        // A part that belongs to no placed plane toggles the engine keyed on itself.
        class_2338 lone = new class_2338(40, 64, 40);
        world.method_8652(lone, state, 3);
        state.onUse(world, lone, player, null);
        assertTrue(SkyBaronBiplane.isEngineRunning(world, lone));
    }

    @Test
    void breakingTheMainBlockStopsItsEngineAndAPartOnlyDropsItsMapping() {
        place(world, main, class_2350.field_11043);
        SkyBaronBiplane.toggleEngine(world, main);
        class_2338 propeller = main.method_10069(-2, 3, 0);

        // Air is a different block, so the stub world first runs the propeller's method_66388;
        // that must drop this cell's mapping and leave the engine running.
        world.method_8652(propeller, class_2248.AIR.method_9564(), 3);
        assertNull(ModelPartBlock.getMainBlockPos(propeller));
        assertTrue(SkyBaronBiplane.isEngineRunning(world, main));
        assertEquals(main, ModelPartBlock.getMainBlockPos(main));

        // Removing the main block both stops the engine and drops the main block's own mapping.
        world.method_8652(main, class_2248.AIR.method_9564(), 3);
        assertFalse(SkyBaronBiplane.isEngineRunning(world, main));
        assertNull(ModelPartBlock.getMainBlockPos(main));
    }

    @Test
    void shapesFollowTheFacing() {
        // bounds: a plate on the front (north) face.
        assertEquals(List.of(new class_265.Box(0, 0, 0, 1, 1, 0.125)), outline("biplane_propeller", class_2350.field_11043));
        // shape_boxes: stabiliser and fin across z, turned across x when facing west.
        assertEquals(List.of(new class_265.Box(0.375, 0, 0, 0.625, 0.125, 1), new class_265.Box(0.375, 0.125, 0.4375, 0.625, 0.875, 0.5625)),
                outline("biplane_tail", class_2350.field_11039));
        // neither: the full cube every way.
        for (class_2350 facing : ModelPartBlock.FACING.values()) {
            assertEquals(List.of(new class_265.Box(0, 0, 0, 1, 1, 1)), outline("biplane_fuselage", facing));
        }
    }

    @Test
    void offsetPointAndShapeRotationsAgreeAndTurnNorthOntoTheFacing() {
        for (class_2350 facing : ModelPartBlock.FACING.values()) {
            // rotatePoint turns north's unit step (0, -1) onto the facing's step, for example (1,
            // 0) for east.
            assertArrayEquals(new double[]{facing.method_10148(), facing.method_10165()}, ModelPartBlock.rotatePoint(0, -1, facing), 1e-9);

            class_3218 fresh = new class_3218(class_2960.method_60655("minecraft", "overworld"));
            // The player looks the opposite way, so the plane faces this loop's facing.
            place(fresh, main, facing.method_10153());
            for (SkyBaronBiplane.BlockPlacement p : SkyBaronBiplane.getStructurePlacements()) {
                double[] r = ModelPartBlock.rotatePoint(p.offsetX(), p.offsetZ(), facing);
                // The int casts truncate, so whole offsets must come back as whole numbers for the
                // cells to match.
                assertEquals(p.block(), fresh.method_8320(main.method_10069((int) r[0], p.offsetY(), (int) r[1])).method_26204());
            }

            // The main block's wheel, centred at (0.25, 0.375) facing north, turns about the cell's centre.
            class_265.Box wheel = outline("sky_baron_biplane", facing).get(0);
            // Shift to the cell's centre, rotate, then shift back: facing west, (x, z) turns to
            // (z, -x), so the wheel's (-0.25, -0.125) becomes (-0.125, 0.25) and its centre
            // becomes (0.375, 0.75).
            double[] centre = ModelPartBlock.rotatePoint(0.25 - 0.5, 0.375 - 0.5, facing);
            assertArrayEquals(new double[]{centre[0] + 0.5, centre[1] + 0.5},
                    new double[]{(wheel.minX() + wheel.maxX()) / 2, (wheel.minZ() + wheel.maxZ()) / 2}, 1e-9);
        }
    }
}
