// Stand-in for the game's block position.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int x, int y, int z) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    /**
     * Encodes to a list of numbers, unlike the game, which uses an int stream.
     */
    public static final Codec<BlockPos> CODEC = Codec.of(pos -> List.of(pos.x, pos.y, pos.z),
            tag -> new BlockPos(((Number) ((List<?>) tag).get(0)).intValue(),
                    ((Number) ((List<?>) tag).get(1)).intValue(), ((Number) ((List<?>) tag).get(2)).intValue()));

    public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    /**
     * Builds a list of distinct positions up front, whereas the game yields one mutable position
     * reused on each step.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++) {
            for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++) {
                for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++) { positions.add(new BlockPos(x, y, z)); }
            }
        }
        return positions;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos relative(Direction direction) { return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ()); }
    public BlockPos below() { return offset(0, -1, 0); }
    public BlockPos above() { return offset(0, 1, 0); }
    public Vec3 getBottomCenter() { return new Vec3(x + 0.5, y, z + 0.5); }
}
