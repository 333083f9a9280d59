// Stand-in for Fabric API's block tint registry.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only stores sources; unlike Fabric API, tints nothing.
 */
public final class BlockColorRegistry {
    public static final Map<Block, List<BlockTintSource>> TINTS = new HashMap<>();

    public static void register(List<BlockTintSource> sources, Block... blocks) {
        for (Block block : blocks) { TINTS.put(block, sources); }
    }
}
