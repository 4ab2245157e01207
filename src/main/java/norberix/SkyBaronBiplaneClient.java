/*
 * Registers one block color provider for each part block already in SkyBaronBiplane.MODEL_BLOCKS,
 * so it depends on the common initializer having filled that map first. With an empty map, nothing
 * is registered.
 */
package norberix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_2248;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side initialization for Sky Baron Biplane model blocks.
 * Registers tint providers for the model blocks.
 */
@Environment(EnvType.CLIENT)
public class SkyBaronBiplaneClient implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("SkyBaronBiplaneClient");

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Sky Baron Biplane client...");

        // Register tint provider for each model block
        for (class_2248 block : SkyBaronBiplane.MODEL_BLOCKS.values()) {
            ColorProviderRegistry.BLOCK.register(
                    (state, world, pos, tintIndex) -> {
                        // A tint index of -1 gets white. Any other index is returned as the color
                        // value itself, so index 0 yields 0.
                        if (tintIndex == -1) {
                            return 0xFFFFFF;
                        }
                        
                        return tintIndex;
                    },
                    block
            );
        }

        LOGGER.info("Sky Baron Biplane client initialized!");
    }
}
