// Stand-in for Fabric API's ColorProviderRegistry, written from the mod's calls; not Fabric API's code.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public final class ColorProviderRegistry {
    public static final ColorProviderRegistry BLOCK = new ColorProviderRegistry();

    private final Map<class_2248, BlockColorProvider> providers = new HashMap<>();

    public void register(BlockColorProvider provider, class_2248... blocks) {
        for (class_2248 block : blocks) providers.put(block, provider);
    }

    public BlockColorProvider get(class_2248 block) { return providers.get(block); }

    /** The RGB colour of a block's faces with the given tint index. */
    public interface BlockColorProvider {
        int getColor(class_2680 state, class_1922 world, class_2338 pos, int tintIndex);
    }
}
