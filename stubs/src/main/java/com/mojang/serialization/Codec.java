// Stand-in for Mojang's Codec: encodes a value into a plain tag (a Map, Number, Boolean, String or List) and back.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    /**
     * A tag of the wrong type throws ClassCastException here, where Mojang's codecs return an
     * error result instead.
     */
    Codec<Integer> INT = of(v -> v, t -> ((Number) t).intValue());
    Codec<Long> LONG = of(v -> v, t -> ((Number) t).longValue());
    Codec<Float> FLOAT = of(v -> v, t -> ((Number) t).floatValue());
    Codec<Boolean> BOOL = of(v -> v, t -> (Boolean) t);
    Object encode(A value);
    A decode(Object tag);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object tag) { return decoder.apply(tag); }
        };
    }

    default MapCodec<A> fieldOf(String name) { return MapCodec.of(value -> Map.of(name, encode(value)), map -> decode(map.get(name))); }
}
