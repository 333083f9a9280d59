// Stand-in for the game's shape factory.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

import java.util.HashSet;
import java.util.Set;

public final class Shapes {

    public static VoxelShape empty() { return new VoxelShape(Set.of()); }
    public static VoxelShape block() { return box(0, 0, 0, 1, 1, 1); }
    /**
     * The game throws when a min exceeds its max; this doesn't.
     */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) { return new VoxelShape(Set.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ))); }

    public static VoxelShape or(VoxelShape a, VoxelShape b) {
        Set<AABB> boxes = new HashSet<>(a.boxes());
        boxes.addAll(b.boxes());
        return new VoxelShape(boxes);
    }
}
