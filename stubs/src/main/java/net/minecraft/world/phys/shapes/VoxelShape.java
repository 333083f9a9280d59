// Stand-in for the game's shape: a set of boxes, compared by its boxes.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

import java.util.Set;

/**
 * Equal when the boxes match here; the game's shapes compare by identity.
 */
public record VoxelShape(Set<AABB> boxes) {
    public boolean isEmpty() { return boxes.isEmpty(); }
}
