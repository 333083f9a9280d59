// Stand-in for the game's reference to an entity.
package net.minecraft.world.entity;

public final class EntityReference<T> {
    /**
     * Holds no entity, unlike the game's, which keeps its UUID.
     */
    public static <T extends Entity> EntityReference<T> of(T entity) { return new EntityReference<>(); }
}
