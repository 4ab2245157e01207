// Example host: stands in for the Fabric loader and the game loading the mod and playing one round of it.
// Not the loader's or the game's code; everything it prints is computed by the mod from what it does here.
package host;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_7706;

import norberix.SkyBaronBiplane;

public final class ExampleHost {
    /** Loads the mod as the loader does: the main entry points from fabric.mod.json, then the client ones. */
    public static void loadMod() throws Exception {
        JsonObject entrypoints;
        try (var in = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // The Fabric loader also accepts entries written as objects with an adapter and a value;
        // this stub reads each entry only as a plain class name, and it throws if the main or
        // client array is missing.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        // The real loader runs client entry points only on the physical client; this stub always
        // runs them after the main ones.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        System.out.println("Creative tab 'functional blocks': " + ItemGroupEvents.entriesOf(class_7706.field_40197));

        class_3218 world = new class_3218(class_2960.method_60655("minecraft", "overworld"));
        class_1657 player = new class_1657(class_2350.field_11034);
        class_2338 mainPos = new class_2338(10, 64, -3);
        ((class_1747) SkyBaronBiplane.MAIN_ITEM).place(world, mainPos, player);
        System.out.println("\nA player facing " + player.facing + " places the main item at " + mainPos.method_23854() + ":");
        world.blocks.forEach((pos, state) -> System.out.println("  " + pos.method_23854() + "  " + state));

        Map.Entry<class_2338, class_2680> part = world.blocks.entrySet().stream()
                .filter(e -> e.getValue().method_26204() != SkyBaronBiplane.MAIN_BLOCK).findFirst().orElseThrow();
        part.getValue().onUse(world, part.getKey(), player, new class_3965());
        System.out.println("\nRight-click on " + part.getValue().method_26204() + " at " + part.getKey().method_23854());
        player.messages.forEach(m -> System.out.println("  " + (m.overlay() ? "action bar: " : "chat: ") + m.text().getString()));
        printSounds(world);

        for (int i = 0; i < 30; i++) world.tick();
        System.out.println("\n30 ticks later (world time " + world.method_8510() + "):");
        printSounds(world);
        printParticles(world);

        ColorProviderRegistry.BlockColorProvider tint = ColorProviderRegistry.BLOCK.get(part.getValue().method_26204());
        System.out.printf("%nTint of %s: index -1 -> #%06X, index 0x3366CC -> #%06X%n", part.getValue().method_26204(),
                tint.getColor(part.getValue(), world, part.getKey(), -1), tint.getColor(part.getValue(), world, part.getKey(), 0x3366CC));

        world.method_8652(mainPos, class_2248.AIR.method_9564(), 3);
        for (int i = 0; i < 5; i++) world.tick();
        System.out.println("\nMain block broken, 5 more ticks: engine running = " + SkyBaronBiplane.isEngineRunning(world, mainPos));
        printSounds(world);
        printParticles(world);
    }

    private static void printSounds(class_3218 world) {
        world.sounds.forEach(s -> System.out.printf("  sound %s at (%.1f, %.1f, %.1f) volume %.1f pitch %.1f%n",
                s.sound(), s.x(), s.y(), s.z(), s.volume(), s.pitch()));
        System.out.println("  " + world.sounds.size() + " sound(s)");
        world.sounds.clear();
    }

    private static void printParticles(class_3218 world) {
        System.out.println("  particles: " + world.particles.stream().collect(Collectors.groupingBy(
                p -> p.type().toString(), Collectors.summingInt(class_3218.Particles::count))));
        world.particles.clear();
    }
}
