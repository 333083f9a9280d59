// Stand-in for the game's synced data serializer: only names the value type.
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> { }
