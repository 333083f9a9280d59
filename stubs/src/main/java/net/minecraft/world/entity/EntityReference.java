// Stand-in for the game's reference to an entity.
package net.minecraft.world.entity;

public final class EntityReference<T> {
    private final T entity;

    private EntityReference(T entity) {
        this.entity = entity;
    }

    public static <T extends Entity> EntityReference<T> of(T entity) {
        return new EntityReference<>(entity);
    }

    public T getEntity() {
        return entity;
    }
}
