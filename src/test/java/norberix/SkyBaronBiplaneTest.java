/*
 * Tests the mod's loading and its engine through the stub game classes. load() runs the entry
 * points once per JVM, and before every test, here and in ModelPartBlockTest, it empties the
 * static engine set and the part-to-main map. The tests compare the registrations with the
 * structure JSON shipped with the mod. They then check the creative tab, the engine's sound and
 * smoke over world ticks, the dropping of stale engine keys, and the tint.
 */
package norberix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.ExampleHost;
import norberix.block.ModelPartBlock;

public class SkyBaronBiplaneTest {
    /**
     * Static, so it outlives each test instance; it is set only after loadMod returns, so a load
     * that throws is tried again.
     */
    private static boolean loaded;

    /** Loads the mod as the loader does, once per test JVM since the registries refuse a name twice. */
    public static synchronized void load() throws Exception {
        if (!loaded) {
            ExampleHost.loadMod();
            loaded = true;
        }
        // Runs on every call, loaded or not, because both collections are static; otherwise an
        // engine started in one test would still tick in the next.
        SkyBaronBiplane.ACTIVE_ENGINES.clear();
        ModelPartBlock.BLOCK_TO_MAIN.clear();
    }

    @BeforeEach
    void setUp() throws Exception {
        load();
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655(SkyBaronBiplane.MOD_ID, path);
    }

    @Test
    void loadingRegistersOneBlockPerPartTheMainItemAndTheSound() throws Exception {
        JsonArray entries;
        try (var in = new InputStreamReader(getClass().getResourceAsStream(
                "/assets/" + SkyBaronBiplane.MOD_ID + "/norberix_structure.json"))) {
            entries = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("blocks");
        }
        var placements = SkyBaronBiplane.getStructurePlacements();
        // One placement per JSON entry, in file order, so index i of both lines up below.
        assertEquals(entries.size(), placements.size());
        var names = new HashSet<String>();
        for (int i = 0; i < entries.size(); i++) {
            String name = entries.get(i).getAsJsonObject().get("block_id").getAsString();
            names.add(name);
            // assertSame: the placement must hold the very instance the registry has under that
            // name.
            assertSame(placements.get(i).block(), class_7923.field_41175.get(id(name)));
        }
        // The lower wing is listed twice: both entries place the one registered block.
        assertTrue(names.size() < entries.size());
        // One model block per distinct name, so a name listed twice is registered only once.
        assertEquals(names.size(), SkyBaronBiplane.MODEL_BLOCKS.size());
        String mainName = entries.get(0).getAsJsonObject().get("block_id").getAsString();
        assertSame(placements.get(0).block(), SkyBaronBiplane.MAIN_BLOCK);
        assertSame(SkyBaronBiplane.MAIN_ITEM, class_7923.field_41178.get(id(mainName)));
        assertEquals(1, SkyBaronBiplane.MAIN_ITEM.getMaxCount());
        assertSame(SkyBaronBiplane.BIPLANE_ENGINE_SOUND, class_7923.field_41172.get(SkyBaronBiplane.BIPLANE_ENGINE_SOUND_ID));
    }

    @Test
    void mainItemIsInTheFunctionalBlocksTab() {
        // The whole tab equals one item, so the listener adds the main item exactly once and
        // nothing else.
        assertEquals(List.of(SkyBaronBiplane.MAIN_ITEM), ItemGroupEvents.entriesOf(class_7706.field_40197));
    }

    @Test
    void runningEngineSmokesAheadOfThePlaneAndSoundsEvery25Ticks() {
        class_3218 world = new class_3218(class_2960.method_60655("minecraft", "overworld"));
        class_3218 nether = new class_3218(class_2960.method_60655("minecraft", "the_nether"));
        // Negative coordinates, and the key carries the dimension's own colon.
        class_2338 main = new class_2338(-10, 64, -3);
        ((class_1747) SkyBaronBiplane.MAIN_ITEM).place(world, main, new class_1657(class_2350.field_11043));
        SkyBaronBiplane.toggleEngine(world, main);
        // Over these 25 ticks the engine sounds exactly once, yet it smokes on every tick.
        for (int i = 0; i < 25; i++) {
            world.tick();
            nether.tick();
        }
        assertEquals(1, world.sounds.size());
        assertEquals(SkyBaronBiplane.BIPLANE_ENGINE_SOUND, world.sounds.get(0).sound());
        // The plane faces south: centre (-12.0, -5.0); exhaust 3.5 further south, ahead of the propeller at z -3.
        assertEquals(new class_3218.Particles(class_2398.field_17431, -12.0, 68.5, -1.5, 1), world.particles.get(0));
        assertEquals(25, world.particles.stream().filter(p -> p.type() == class_2398.field_17431).count());
        assertTrue(nether.particles.isEmpty() && nether.sounds.isEmpty());

        // An engine whose main block is gone, and a key that no longer parses, are dropped.
        class_2338 empty = new class_2338(0, 64, 0);
        // No plane was placed here, so this engine has no main block and is dropped on the next
        // tick.
        SkyBaronBiplane.toggleEngine(world, empty);
        SkyBaronBiplane.ACTIVE_ENGINES.add("minecraft:overworld:not a position");
        world.tick();
        assertFalse(SkyBaronBiplane.isEngineRunning(world, empty));
        // One tick removed both bad entries; only the placed plane's key is left, compared by its
        // exact value.
        assertEquals(List.of(SkyBaronBiplane.engineKey(world, main)), List.copyOf(SkyBaronBiplane.ACTIVE_ENGINES));
    }

    @Test
    void everyModelBlockIsTintedWhiteOrByItsIndex() {
        for (class_2248 block : SkyBaronBiplane.MODEL_BLOCKS.values()) {
            var tint = ColorProviderRegistry.BLOCK.get(block);
            // Index -1 means no tint and gives white; any other index comes back as the colour
            // itself, as 0x3366CC does.
            assertEquals(0xFFFFFF, tint.getColor(block.method_9564(), null, null, -1));
            assertEquals(0x3366CC, tint.getColor(block.method_9564(), null, null, 0x3366CC));
        }
    }
}
