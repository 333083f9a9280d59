// Stand-in for the game's blocks used here.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollision().replaceable()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of()));
    public static final Block GLOWSTONE = register("glowstone", new Block(Properties.of().lightLevel(state -> 15)));
    /**
     * Magma block emits no light in this stub, while in the game it gives light level 3.
     */
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(Properties.of()));
    public static final Block POWDER_SNOW = register("powder_snow", new Block(Properties.of().noCollision()));
    /**
     * Fire and soul fire emit no light here, while the game's give 15 and 10.
     */
    public static final Block FIRE = register("fire", new Block(Properties.of().noCollision().replaceable()));
    public static final Block SOUL_FIRE = register("soul_fire", new Block(Properties.of().noCollision().replaceable()));
    /**
     * Water and lava are plain blocks here with no level property and no light, while the game's
     * lava gives 15.
     */
    public static final Block WATER = register("water", liquid(Fluids.WATER));
    public static final Block LAVA = register("lava", liquid(Fluids.LAVA));
    /**
     * Campfire and furnace give no light even when lit, and have no block entity, unlike the
     * game's.
     */
    public static final Block CAMPFIRE = register("campfire", new CampfireBlock(Properties.of()));
    public static final Block FURNACE = register("furnace", new AbstractFurnaceBlock(Properties.of()) {
    });
    public static final Block OAK_LOG = log("oak_log");
    public static final Block SPRUCE_LOG = log("spruce_log");
    public static final Block BIRCH_LOG = log("birch_log");
    public static final Block JUNGLE_LOG = log("jungle_log");
    public static final Block ACACIA_LOG = log("acacia_log");
    public static final Block CHERRY_LOG = log("cherry_log");
    public static final Block DARK_OAK_LOG = log("dark_oak_log");
    public static final Block PALE_OAK_LOG = log("pale_oak_log");
    public static final Block MANGROVE_LOG = log("mangrove_log");
    public static final Block CRIMSON_STEM = log("crimson_stem");
    public static final Block WARPED_STEM = log("warped_stem");
    public static final Block POPLAR_LOG = log("poplar_log");
    public static final Block STRIPPED_OAK_LOG = log("stripped_oak_log");
    public static final Block STRIPPED_SPRUCE_LOG = log("stripped_spruce_log");
    public static final Block STRIPPED_BIRCH_LOG = log("stripped_birch_log");
    public static final Block STRIPPED_JUNGLE_LOG = log("stripped_jungle_log");
    public static final Block STRIPPED_ACACIA_LOG = log("stripped_acacia_log");
    public static final Block STRIPPED_CHERRY_LOG = log("stripped_cherry_log");
    public static final Block STRIPPED_DARK_OAK_LOG = log("stripped_dark_oak_log");
    public static final Block STRIPPED_PALE_OAK_LOG = log("stripped_pale_oak_log");
    public static final Block STRIPPED_MANGROVE_LOG = log("stripped_mangrove_log");
    public static final Block STRIPPED_CRIMSON_STEM = log("stripped_crimson_stem");
    public static final Block STRIPPED_WARPED_STEM = log("stripped_warped_stem");
    public static final Block STRIPPED_POPLAR_LOG = log("stripped_poplar_log");

    private static Block register(String name, Block block) { return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block); }
    private static Block log(String name) { return register(name, new RotatedPillarBlock(Properties.of())); }

    private static Block liquid(Fluid fluid) {
        return new Block(Properties.of().noCollision().replaceable()) {
            @Override protected FluidState getFluidState(BlockState state) { return fluid.getSource(false); }
        };
    }
}
