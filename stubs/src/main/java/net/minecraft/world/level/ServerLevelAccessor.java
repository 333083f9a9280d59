// Stand-in for the game's server level access given to spawning mobs.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public interface ServerLevelAccessor { RegistryAccess registryAccess(); }
