// Stand-in for the game's synced entity data: values by id, copied to a client-side entity as the network would.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;
    private final Map<Integer, Object> values;
    private SynchedEntityData(Map<Integer, Object> values) { this.values = values; }
    /**
     * Ids come from one counter shared by all owners, whereas the game numbers them per class
     * hierarchy.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(nextId++, serializer); }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) { throw new IllegalArgumentException("Undefined entity data " + accessor.id()); }
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        get(accessor);
        values.put(accessor.id(), value);
    }

    public Map<Integer, Object> packAll() { return new HashMap<>(values); }
    public void assignValues(Map<Integer, Object> sent) { values.putAll(sent); }

    public static class Builder {
        private final Map<Integer, Object> values = new HashMap<>();
        public <T> void define(EntityDataAccessor<T> accessor, T value) { values.put(accessor.id(), value); }
        public SynchedEntityData build() { return new SynchedEntityData(values); }
    }
}
