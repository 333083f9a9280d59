// Stand-in for the game's level: blocks, block entities, biomes, entities, weather and time, with plain records of sounds and scheduled ticks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class Level implements LevelReader, ScheduledTickAccess {
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension"));
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final int MAX_Y = 320;
    public static final int MIN_Y = -64;
    public final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    public Holder<Biome> biome = Holder.direct(new Biome(0.8f));
    public boolean raining;
    public long gameTime;
    private final boolean clientSide;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final RandomSource random = RandomSource.create();

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.clientSide = clientSide;
        this.dimension = dimension;
    }

    public boolean isClientSide() { return clientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public RegistryAccess registryAccess() { return RegistryAccess.INSTANCE; }
    public DamageSources damageSources() { return new DamageSources(registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE)); }
    public long getGameTime() { return gameTime; }
    public boolean isRaining() { return raining; }
    /**
     * One biome serves every position in this stub, unlike the game, where biomes vary by
     * position.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return biome; }
    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * The flags are ignored in this stub: every call stores the block and reshapes its neighbours,
     * while in the game the flags choose neighbour updates and client sync.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        blocks.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        } else if (blockEntities.containsKey(pos)) { blockEntities.get(pos).setBlockState(state); }
        // Only the six neighbours' shapes are updated here; the game also sends neighbour-changed
        // updates and runs the blocks' placement and removal hooks.
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.relative(direction);
            BlockState neighbor = getBlockState(neighborPos);
            if (!neighbor.isAir()) { blocks.put(neighborPos, neighbor.updateShape(this, this, neighborPos, direction.getOpposite(), pos, state, random)); }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    public boolean removeBlock(BlockPos pos, boolean movedByPiston) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    /**
     * Does nothing in this stub; the game sends the change to watching clients.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) { }
    @Override public void scheduleTick(BlockPos pos, Fluid fluid, int delay) { scheduledTicks.add(new ScheduledTick(pos, fluid, delay)); }

    /**
     * Scans down from the top for any shape or fluid, whatever the type; the game reads a stored
     * heightmap kept for each type.
     */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            BlockPos at = new BlockPos(pos.getX(), y, pos.getZ());
            BlockState state = getBlockState(at);
            if (!state.getShape(this, at).isEmpty() || !state.getFluidState().isEmpty()) { return at.above(); }
        }
        return new BlockPos(pos.getX(), MIN_Y, pos.getZ());
    }

    public boolean canSeeSky(BlockPos pos) { return getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, pos).getY() <= pos.getY(); }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    /**
     * Matches on the entity's position only, not on bounding-box overlap as the game does.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && area.contains(entity.position()) && filter.test(type.cast(entity))) { found.add(type.cast(entity)); }
        }
        return found;
    }

    public Player getNearestPlayer(Entity from, double maxDistance) {
        Player nearest = null;
        double nearestDistance = Math.nextUp(maxDistance);
        for (Player player : getEntitiesOfClass(Player.class, new AABB(from.blockPosition()).inflate(maxDistance + 1), p -> true)) {
            double distance = player.position().distanceTo(from.position());
            if (distance < nearestDistance) {
                nearest = player;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /**
     * Only recorded here: nothing is played, and the position and the excluded player are dropped.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new PlayedSound(sound, source, volume, pitch)); }

    public void tick() {
        gameTime++;
        new ArrayList<>(entities).forEach(Entity::tick);
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public record ScheduledTick(BlockPos pos, Fluid fluid, int delay) { }
}
