// Stand-in for the game's block behaviour: the overridable block methods, block properties and the state base.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    /**
     * Ties the outline shape to collision, so noCollision blocks get an empty shape here, while
     * the game's default outline is a full cube whatever the collision.
     */
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return properties.hasCollision ? Shapes.block() : Shapes.empty(); }
    protected boolean canBeReplaced(BlockState state, Fluid fluid) { return properties.replaceable; }
    /**
     * Ignores the item being placed, while the game's version also refuses replacement when the
     * held item is this block's own item.
     */
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) { return properties.replaceable; }
    protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.getSource(false); }

    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos,
                                     Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        return state;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hitResult) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) { return InteractionResult.PASS; }

    public static class Properties {
        private ToIntFunction<BlockState> lightEmission = state -> 0;
        private boolean replaceable;
        private boolean hasCollision = true;
        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.lightEmission = block.properties.lightEmission;
            copy.replaceable = block.properties.replaceable;
            copy.hasCollision = block.properties.hasCollision;
            return copy;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }

        public Properties noCollision() {
            hasCollision = false;
            return this;
        }

        /**
         * These setters ignore their arguments here, while the game's set hardness, blast
         * resistance, id, sound, lava ignition, occlusion and forced solidity.
         */
        public Properties strength(float strength) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties setId(ResourceKey<Block> id) { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties ignitedByLava() { return this; }
        public Properties noOcclusion() { return this; }
        public Properties forceSolidOn() { return this; }
    }

    public abstract static class BlockStateBase {
        private final Block owner;
        private final Map<Property<?>, Object> values;

        protected BlockStateBase(Block owner, Map<Property<?>, Object> values) {
            this.owner = owner;
            this.values = values;
        }

        public Block getBlock() { return owner; }
        public boolean is(Block block) { return owner == block; }
        public boolean isAir() { return owner == Blocks.AIR; }
        public Map<Property<?>, Object> getValues() { return values; }
        public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

        @SuppressWarnings("unchecked")
        public <T> T getValue(Property<T> property) {
            if (!hasProperty(property)) { throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist"); }
            return (T) values.get(property);
        }

        /**
         * Makes a new state on every call instead of returning the game's shared instance, so
         * states here match only through equals, not ==, and a value outside the property's
         * possible values is not rejected as the game would.
         */
        public <T, V extends T> BlockState setValue(Property<T> property, V value) {
            getValue(property);
            Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
            changed.put(property, value);
            return new BlockState(owner, changed);
        }

        /**
         * Always zero here, while the game offsets some blocks by their position.
         */
        public Vec3 getOffset(BlockPos pos) { return Vec3.ZERO; }
        public int getLightEmission() { return owner.properties.lightEmission.applyAsInt((BlockState) this); }
        public FluidState getFluidState() { return owner.getFluidState((BlockState) this); }
        public VoxelShape getShape(BlockGetter level, BlockPos pos) { return owner.getShape((BlockState) this, level, pos, CollisionContext.EMPTY); }
        public boolean isSuffocating(BlockGetter level, BlockPos pos) { return getShape(level, pos).equals(Shapes.block()); }
        public boolean canBeReplaced(BlockPlaceContext context) { return owner.canBeReplaced((BlockState) this, context); }

        public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction,
                                      BlockPos neighborPos, BlockState neighborState, RandomSource random) {
            return owner.updateShape((BlockState) this, level, ticks, pos, direction, neighborPos, neighborState, random);
        }

        public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) { return owner.useItemOn(stack, (BlockState) this, level, hit.getBlockPos(), player, hand, hit); }
        public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return owner.useWithoutItem((BlockState) this, level, hit.getBlockPos(), player, hit); }
        @Override public boolean equals(Object o) { return o instanceof BlockStateBase state && state.owner == owner && state.values.equals(values); }
        @Override public int hashCode() { return owner.hashCode() * 31 + values.hashCode(); }
    }
}
