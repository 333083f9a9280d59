// Stand-in for the game's data component type.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

public final class DataComponentType<T> {
    public static <T> Builder<T> builder() { return new Builder<>(); }

    public static class Builder<T> {
        /**
         * Drops the codec, which the game keeps for saving.
         */
        public Builder<T> persistent(Codec<T> codec) { return this; }
        public DataComponentType<T> build() { return new DataComponentType<>(); }
    }
}
