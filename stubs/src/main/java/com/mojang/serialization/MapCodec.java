// Stand-in for Mojang's MapCodec: encodes a value into the fields of a map and back.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

/**
 * Encodes to a plain Map, with no DynamicOps or DataResult, unlike Mojang's MapCodec.
 */
public interface MapCodec<A> {
    Map<String, Object> encode(A value);
    A decode(Map<String, Object> map);

    static <A> MapCodec<A> of(Function<A, Map<String, Object>> encoder, Function<Map<String, Object>, A> decoder) {
        return new MapCodec<>() {
            public Map<String, Object> encode(A value) { return encoder.apply(value); }
            public A decode(Map<String, Object> map) { return decoder.apply(map); }
        };
    }

    static <A> MapCodec<A> unit(A value) { return of(v -> Map.of(), map -> value); }
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }

    @SuppressWarnings("unchecked")
    default Codec<A> codec() { return Codec.of(this::encode, tag -> decode((Map<String, Object>) tag)); }
}
