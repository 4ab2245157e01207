/*
 * Reads a part list from a bundled JSON resource at startup and registers one ModelPartBlock per
 * distinct part name. Every listed offset is recorded as a placement. A per-world tick then
 * animates running engines. Engines live in one shared set of string keys built from a world id
 * and a main-block position: toggleEngine and isEngineRunning read and write that set, and
 * onWorldTick walks it each tick, dropping keys whose position no longer parses or no longer holds
 * a ModelPartBlock. For each remaining key it derives exhaust points from the block's FACING and
 * the structure center offset, plays a sound every 25 ticks and spawns particles on fixed tick
 * intervals.
 */
package norberix;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norberix.block.ModelPartBlock;

/**
 * Mod entry point: reads the structure JSON once at startup, registers one block per part, and
 * gives only the first entry's block an item.
 */
public class SkyBaronBiplane implements ModInitializer {
    public static final String MOD_ID = "sky-baron-biplane-qtorxzj2";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    private static final Gson GSON = new Gson();
    
    /**
     * Keyed by part name with any namespace prefix stripped, and holding one block per distinct
     * name. Only loadStructure fills it, and the client initializer reads it to register tints.
     */
    public static final Map<String, class_2248> MODEL_BLOCKS = new HashMap<>();
    /**
     * Holds one entry per JSON entry, repeats included, in file order. getStructurePlacements
     * returns this same list object, not a copy.
     */
    public static final List<BlockPlacement> STRUCTURE_PLACEMENTS = new ArrayList<>();
    /**
     * Both stay null if the file is missing or loading fails before the first entry is registered.
     */
    public static class_2248 MAIN_BLOCK = null;
    public static class_1792 MAIN_ITEM = null;

    /**
     * Offsets are taken unchanged from the entry's three-element offset array.
     */
    public record BlockPlacement(int offsetX, int offsetY, int offsetZ, class_2248 block) {}

    // ── Biplane engine sound ──
    public static final class_2960 BIPLANE_ENGINE_SOUND_ID =
            class_2960.method_60655(MOD_ID, "biplane_engine");
    /**
     * Assigned once in onInitialize. The tick looks it up again in the sound registry each time it
     * plays.
     */
    public static class_3414 BIPLANE_ENGINE_SOUND;

    // Active engines tracked by world + position string
    public static final Set<String> ACTIVE_ENGINES = new HashSet<>();

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Sky Baron Biplane multiblock mod...");

        // Register engine sound
        BIPLANE_ENGINE_SOUND = class_2378.method_10230(
                class_7923.field_41172,
                BIPLANE_ENGINE_SOUND_ID,
                class_3414.method_47909(BIPLANE_ENGINE_SOUND_ID, 16.0f) // 16 block range
        );

        // Must run before the MAIN_ITEM check below, because that field is only assigned inside
        // loadStructure.
        loadStructure();

        // Add the main block's item to the creative tab
        if (MAIN_ITEM != null) {
            ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries ->
                    entries.method_45421(MAIN_ITEM));
        }

        // Register server tick: handles particles + engine sound when engine is active
        ServerTickEvents.END_WORLD_TICK.register(this::onWorldTick);

        // Counts distinct part blocks, so it can be smaller than the placement count that
        // loadStructure logs.
        LOGGER.info("Sky Baron Biplane multiblock mod initialized! {} blocks registered", MODEL_BLOCKS.size());
    }

    /** Build a unique key for an engine (world + position). */
    public static String engineKey(class_3218 world, class_2338 mainPos) {
        // The key is the world id, a colon, then the position's string form. onWorldTick depends
        // on this exact layout to get the position back.
        return world.method_27983().method_29177().toString() + ":" + mainPos.method_23854();
    }

    /** Toggle engine on/off. Returns the new state (true = running). */
    public static boolean toggleEngine(class_3218 world, class_2338 mainPos) {
        String key = engineKey(world, mainPos);
        // A present key is removed and reports stopped, and an absent one is added. Nothing here
        // checks that the position holds a part block; the tick drops such keys later.
        if (ACTIVE_ENGINES.contains(key)) {
            ACTIVE_ENGINES.remove(key);
            return false; // now stopped
        } else {
            ACTIVE_ENGINES.add(key);
            return true; // now running
        }
    }

    /** Check if engine is currently running. */
    public static boolean isEngineRunning(class_3218 world, class_2338 mainPos) {
        return ACTIVE_ENGINES.contains(engineKey(world, mainPos));
    }

    /** Server-side tick: spawn particles and play engine sound for active engines. */
    private void onWorldTick(class_3218 world) {
        // With no running engines, the tick skips even the world id lookup.
        if (ACTIVE_ENGINES.isEmpty()) return;

        String worldId = world.method_27983().method_29177().toString();
        Iterator<String> it = ACTIVE_ENGINES.iterator();
        while (it.hasNext()) {
            String key = it.next();
            // Keys from other worlds are skipped, not removed, so each world's tick handles only
            // its own engines. The world id may itself contain colons, so the position is cut off
            // by length instead of by splitting on ':'.
            if (!key.startsWith(worldId + ":")) continue;

            // Parse position from key
            String posStr = key.substring(worldId.length() + 1);
            class_2338 mainPos = parseBlockPos(posStr);
            if (mainPos == null) {
                // Removing through the iterator keeps the loop valid while the set shrinks. A key
                // that fails to parse would fail on every later tick too.
                it.remove();
                continue;
            }

            // Check if the multiblock still exists
            if (!(world.method_8320(mainPos).method_26204() instanceof ModelPartBlock)) {
                // Any ModelPartBlock keeps the engine alive, not only the main block. Breaking or
                // replacing the block at this position stops the engine on the next tick.
                it.remove();
                continue;
            }

            // Engine exhaust position — at the rotated engine location
            var facing = world.method_8320(mainPos).method_11654(ModelPartBlock.FACING);
            // The structure center offset is rotated by the block's facing and added to the
            // block's center (the +0.5 terms) to give ex and ez. ey uses the Y offset without
            // rotation.
            double[] rotCenter = ModelPartBlock.rotatePoint(
                    ModelPartBlock.STRUCTURE_CENTER_OFFSET_X, ModelPartBlock.STRUCTURE_CENTER_OFFSET_Z, facing);
            double ex = mainPos.method_10263() + 0.5 + rotCenter[0];
            double ey = mainPos.method_10264() + ModelPartBlock.STRUCTURE_CENTER_OFFSET_Y;
            double ez = mainPos.method_10260() + 0.5 + rotCenter[1];
            // The exhaust sits 3.5 blocks along the facing from the rotated center, at a fixed 4.5
            // above the main block. For example, a main block at x=10 with zero rotated X offset
            // and a facing X value of 1 gives ex=10.5 and exhaustX=14.0.
            double exhaustX = ex + facing.method_10148() * 3.5;
            double exhaustZ = ez + facing.method_10165() * 3.5;
            double exhaustY = mainPos.method_10264() + 4.5;

            // ── Engine sound ──
            if (world.method_8510() % 25 == 0) { // every 25 ticks = 1.25s
                // The sound plays at the rotated structure center, not at the exhaust, with a
                // fresh random seed on each play.
                var soundEntry = class_7923.field_41172.method_47983(BIPLANE_ENGINE_SOUND);
                long seed = world.method_8409().method_43055();
                world.method_8465(
                    null,
                    ex, ey, ez,
                    soundEntry,
                    class_3419.field_15245,
                    1.5f,  // volume
                    1.0f,  // pitch
                    seed
                );
            }

            // ── Visual particle effects ──
            // Exhaust at the front
            world.method_14199(
                class_2398.field_17431,
                false,
                false,
                exhaustX, exhaustY, exhaustZ,
                1,    // count
                0.15, // spread X
                0.1,  // spread Y
                0.15, // spread Z
                0.01  // speed
            );

            // Second exhaust puff slightly ahead and above
            world.method_14199(
                class_2398.field_11251,
                false,
                false,
                exhaustX + facing.method_10148() * 0.5,
                exhaustY + 0.30,
                exhaustZ + facing.method_10165() * 0.5,
                2,
                0.20, 0.15, 0.20, 0.02
            );

            // Occasional burst further ahead
            if (world.method_8510() % 5 == 0) {
                // Runs on every fifth world tick (0, 5, 10, and so on), one block further ahead
                // than the exhaust.
                world.method_14199(
                    class_2398.field_11204,
                    false,
                    false,
                    exhaustX + facing.method_10148() * 1.0,
                    exhaustY,
                    exhaustZ + facing.method_10165() * 1.0,
                    3,
                    0.30, 0.20, 0.30, 0.05
                );
            }

            // Trail behind the tail
            if (world.method_8510() % 3 == 0) {
                // Runs on every third tick and mirrors the exhaust offset to 3.5 blocks behind the
                // center, half a block below the exhaust height.
                double rearX = ex - facing.method_10148() * 3.5;
                double rearZ = ez - facing.method_10165() * 3.5;
                world.method_14199(
                    class_2398.field_11204,
                    false,
                    false,
                    rearX, exhaustY - 0.5, rearZ,
                    2,
                    0.40, 0.10, 0.40, 0.03
                );
            }
        }
    }


    /**
     * Splits on a comma plus optional whitespace. It returns null on any failure, such as fewer
     * than three parts or a non-numeric part, and the caller then drops the key.
     */
    private static class_2338 parseBlockPos(String posStr) {
        try {
            // Format produced by engineKey: "x, y, z"
            String[] parts = posStr.split(",\\s*");
            int x = Integer.parseInt(parts[0].trim());
            int y = Integer.parseInt(parts[1].trim());
            int z = Integer.parseInt(parts[2].trim());
            return new class_2338(x, y, z);
        } catch (Exception e) {
            return null;
        }
    }

    private void loadStructure() {
        // The leading slash makes the lookup start at the classpath root.
        String jsonPath = "/assets/" + MOD_ID + "/norberix_structure.json";
        
        try (InputStream is = getClass().getResourceAsStream(jsonPath)) {
            // With no file, the method logs and returns, leaving no blocks, no main item and no
            // creative-tab entry.
            if (is == null) {
                LOGGER.warn("Structure file not found at {}", jsonPath);
                return;
            }

            JsonObject json = GSON.fromJson(new InputStreamReader(is), JsonObject.class);
            
            String modelName = json.get("model_name").getAsString();
            JsonArray blocks = json.getAsJsonArray("blocks");
            
            LOGGER.info("Loading model '{}' with {} blocks", modelName, blocks.size());
            
            String firstBlockName = null;
            int gridSize = json.has("grid_size") ? json.get("grid_size").getAsInt() : 3;
            
            for (int i = 0; i < blocks.size(); i++) {
                JsonObject blockData = blocks.get(i).getAsJsonObject();
                JsonArray offset = blockData.getAsJsonArray("offset");
                String blockId = blockData.get("block_id").getAsString();
                int ox = offset.get(0).getAsInt();
                int oy = offset.get(1).getAsInt();
                int oz = offset.get(2).getAsInt();
                // Only the segment after the first colon is kept, so "ns:wing" becomes "wing". Ids
                // that differ only in namespace therefore share one part block.
                String blockName = blockId.contains(":") ? blockId.split(":")[1] : blockId;

                // Fixed by the first entry. Later entries never change which part is the main
                // block.
                if (firstBlockName == null) {
                    firstBlockName = blockName;
                }

                // A part listed again is placed again with the block already registered for it.
                if (MODEL_BLOCKS.containsKey(blockName)) {
                    STRUCTURE_PLACEMENTS.add(new BlockPlacement(ox, oy, oz, MODEL_BLOCKS.get(blockName)));
                    continue;
                }

                class_5321<class_2248> blockKey = class_5321.method_29179(
                        class_7924.field_41254,
                        class_2960.method_60655(MOD_ID, blockName)
                );

                // The shape starts empty and each entry in shape_boxes is merged in. Coordinates
                // are in sixteenths of a block, so a box from 0 to 8 on Y becomes 0 to 0.5.
                class_265 physicsShape = class_259.method_1073();
                boolean hasPartsToShape = false;
                
                if (blockData.has("shape_boxes")) {
                    for (JsonElement boxElem : blockData.getAsJsonArray("shape_boxes")) {
                        JsonObject box = boxElem.getAsJsonObject();
                        double minX = box.get("minX").getAsDouble();
                        double minY = box.get("minY").getAsDouble();
                        double minZ = box.get("minZ").getAsDouble();
                        double maxX = box.get("maxX").getAsDouble();
                        double maxY = box.get("maxY").getAsDouble();
                        double maxZ = box.get("maxZ").getAsDouble();
                        
                        physicsShape = class_259.method_1084(
                            physicsShape,
                            class_259.method_1081(minX/16.0, minY/16.0, minZ/16.0, maxX/16.0, maxY/16.0, maxZ/16.0)
                        );
                        hasPartsToShape = true;
                    }
                }
                
                // The bounds box is used only when shape_boxes gave no box. An empty shape_boxes
                // array counts as giving none.
                if (!hasPartsToShape && blockData.has("bounds")) {
                    JsonObject bounds = blockData.getAsJsonObject("bounds");
                    double minX = bounds.get("minX").getAsDouble();
                    double minY = bounds.get("minY").getAsDouble();
                    double minZ = bounds.get("minZ").getAsDouble();
                    double maxX = bounds.get("maxX").getAsDouble();
                    double maxY = bounds.get("maxY").getAsDouble();
                    double maxZ = bounds.get("maxZ").getAsDouble();
                    physicsShape = class_259.method_1081(minX/16.0, minY/16.0, minZ/16.0, maxX/16.0, maxY/16.0, maxZ/16.0);
                    hasPartsToShape = true;
                }
                
                // With neither key present, the shape from method_1077 is used. Otherwise
                // method_1097 is applied once to the finished shape.
                if (!hasPartsToShape) {
                    physicsShape = class_259.method_1077();
                } else {
                    physicsShape = physicsShape.method_1097();
                }
                
                // Every part gets the same settings and model name. Only the registry key and the
                // shape differ between parts.
                class_2248 block = new ModelPartBlock(
                        class_4970.class_2251.method_9637()
                                .method_63500(blockKey)
                                .method_9632(1.5f)
                                .method_9626(class_2498.field_11544)
                                .method_22488()
                                .method_26236((state, world, pos) -> false), // never treated as a solid block
                        modelName,
                        physicsShape
                );

                // Registered as MOD_ID:blockName. If the name is not a valid id or is already
                // taken, the exception reaches the catch below and stops the whole load.
                class_2378.method_39197(class_7923.field_41175, blockKey, block);
                MODEL_BLOCKS.put(blockName, block);
                STRUCTURE_PLACEMENTS.add(new BlockPlacement(ox, oy, oz, block));
                
                // The first entry's block is the main block; an entry listing it again was placed above.
                if (blockName.equals(firstBlockName)) {
                    // Repeated names take the continue above, so this branch runs only when the
                    // first entry is processed.
                    MAIN_BLOCK = block;
                    class_5321<class_1792> itemKey = class_5321.method_29179(
                            class_7924.field_41197, 
                            class_2960.method_60655(MOD_ID, blockName)
                    );
                    // The item is registered under the same id as its block.
                    MAIN_ITEM = new class_1747(block, new class_1792.class_1793()
                            .method_63686(itemKey)
                            .method_7889(1)
                            .method_63685());
                    class_2378.method_39197(class_7923.field_41178, itemKey, MAIN_ITEM);
                    LOGGER.info("Registered main block item: {}", blockName);
                }
                
                LOGGER.debug("Registered block: {} at offset ({}, {}, {})", blockName, ox, oy, oz);
            }
            
            // Counts placements, repeats included, not distinct blocks.
            LOGGER.info("Loaded {} blocks for model '{}'", STRUCTURE_PLACEMENTS.size(), modelName);
            
        } catch (Exception e) {
            // Any error, such as a missing key or malformed JSON, stops the loop. Parts registered
            // before it stay registered and placed.
            LOGGER.error("Failed to load structure", e);
        }
    }
    
    public static List<BlockPlacement> getStructurePlacements() {
        return STRUCTURE_PLACEMENTS;
    }
    
    public static boolean isMainBlock(class_2248 block) {
        // Compares by identity. If MAIN_BLOCK is still null, passing null returns true.
        return MAIN_BLOCK == block;
    }
}
