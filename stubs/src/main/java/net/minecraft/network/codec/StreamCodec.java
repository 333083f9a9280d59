// Stand-in for the game's network codec; no network runs here, so it carries nothing.
package net.minecraft.network.codec;

public final class StreamCodec<B, V> {
    public static <B, V> StreamCodec<B, V> unit(V value) { return new StreamCodec<>(); }
}
