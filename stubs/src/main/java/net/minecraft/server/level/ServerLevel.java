// Stand-in for the game's server level; tickPrecipitation is the game's weather step for one column.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() { this(Level.OVERWORLD); }
    public ServerLevel(ResourceKey<Level> dimension) { super(false, dimension); }
    public int getSeaLevel() { return 63; }
    /**
     * Does nothing, unlike the game.
     */
    public void tickPrecipitation(BlockPos pos) { }
}
