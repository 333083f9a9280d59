// Stand-in for the game's save input: values decoded by their codecs from a tag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

import java.util.Optional;

public class ValueInput {
    private final CompoundTag tag;
    public ValueInput(CompoundTag tag) { this.tag = tag; }
    public <T> Optional<T> read(String key, Codec<T> codec) { return tag.contains(key) ? Optional.of(codec.decode(tag.get(key))) : Optional.empty(); }
}
