/*
 * Registers this mod's content with the game and hooks its gameplay rules into Fabric events.
 * Class loading runs the static fields from top to bottom. The effects, potions, hollow logs,
 * bits, block entity type, data component, recipe serializer and entity type are registered right
 * there, and each of them must be declared after anything it uses. The grass slab, dagger, fang,
 * venom sack and spawn egg are only built during class loading; onInitialize registers them, then
 * adds creative tab entries, biome spawns, a tooltip provider and event handlers. Two pieces of
 * static state are shared: ALL_ITEMS, which the registration helpers fill and a tab callback
 * reads, and the backstabbing flag, which the damage handler sets and checks.
 */
package com.elrarel;

import com.mojang.serialization.MapCodec;
import com.elrarel.block.BitBlock;
import com.elrarel.block.GrassSlabBlock;
import com.elrarel.block.HollowLogBlock;
import com.elrarel.block.HollowLogBlockEntity;
import com.elrarel.block.SnowloggableBlock;
import com.elrarel.component.ImpregnatedLevel;
import com.elrarel.effect.FrostResistanceEffect;
import com.elrarel.effect.VenomEffect;
import com.elrarel.entity.VenomSpider;
import com.elrarel.freeze.FreezableEntity;
import com.elrarel.item.DaggerItem;
import com.elrarel.recipe.VenomImpregnateRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.item.v1.ItemComponentTooltipProviderRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric entry point; its static initializers run on first class load, before onInitialize is
 * called.
 */
public class WilderWildernessBound implements ModInitializer {
    /**
     * Namespace of every identifier built in this class, and the logger name.
     */
    public static final String MOD_ID = "wilder-wilderness-bound";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Store all items for tab registration
    private static final List<Item> ALL_ITEMS = new ArrayList<>();

    // ========== GRASS SLAB ==========
    private static final Identifier GRASS_SLAB_ID = Identifier.fromNamespaceAndPath(MOD_ID, "grass_slab");
    /**
     * The block key and the item key share one identifier, so the slab and its item have the same
     * name in two registries.
     */
    public static final ResourceKey<Block> GRASS_SLAB_BLOCK_KEY = ResourceKey.create(Registries.BLOCK, GRASS_SLAB_ID);
    public static final ResourceKey<Item> GRASS_SLAB_ITEM_KEY = ResourceKey.create(Registries.ITEM, GRASS_SLAB_ID);

    /**
     * Copies every grass block property, then overrides hardness and blast resistance to 0.6;
     * setId must match the key that onInitialize registers it under.
     */
    public static final Block GRASS_SLAB = new GrassSlabBlock(
            BlockBehaviour.Properties.ofFullCopy(Blocks.GRASS_BLOCK)
                    .strength(0.6f)
                    .setId(GRASS_SLAB_BLOCK_KEY)
    );

    /**
     * useBlockDescriptionPrefix takes the item's translation key from the block, so the item and
     * block show one name; stacks hold up to 99.
     */
    public static final Item GRASS_SLAB_ITEM = new BlockItem(GRASS_SLAB,
            new Item.Properties()
                    .stacksTo(99)
                    .setId(GRASS_SLAB_ITEM_KEY)
                    .useBlockDescriptionPrefix()
    );

    // ========== DAGGER ==========
    private static final Identifier DAGGER_ID = Identifier.fromNamespaceAndPath(MOD_ID, "dagger");
    /**
     * Key used both by setId on the dagger and by its registration in onInitialize.
     */
    public static final ResourceKey<Item> DAGGER_ITEM_KEY = ResourceKey.create(Registries.ITEM, DAGGER_ID);

    /**
     * All three main-hand modifiers use ADD_VALUE, so they add to the holder's base values: +1
     * attack damage, +1.5 attack speed, and -1 block reach. It has 131 durability, Weapon(1)
     * spends one durability per attack, and Enchantable(15) sets its enchantability.
     */
    public static final Item DAGGER = new DaggerItem(new Item.Properties()
            .stacksTo(1)
            .durability(131)
            .attributes(ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE,
                            new AttributeModifier(
                                    Identifier.fromNamespaceAndPath(MOD_ID, "dagger_damage"),
                                    1.0,
                                    AttributeModifier.Operation.ADD_VALUE),
                            EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED,
                            new AttributeModifier(
                                    Identifier.fromNamespaceAndPath(MOD_ID, "dagger_speed"),
                                    1.5,
                                    AttributeModifier.Operation.ADD_VALUE),
                            EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.BLOCK_INTERACTION_RANGE,
                            new AttributeModifier(
                                    Identifier.fromNamespaceAndPath(MOD_ID, "dagger_reach"),
                                    -1.0,
                                    AttributeModifier.Operation.ADD_VALUE),
                            EquipmentSlotGroup.MAINHAND)
                    .build())
            .component(DataComponents.WEAPON, new Weapon(1))
            .component(DataComponents.ENCHANTABLE, new Enchantable(15))
            .setId(DAGGER_ITEM_KEY)
    );

    // Set while a backstab's extra hurt runs, so the damage handler it fires again applies nothing.
    private static boolean backstabbing;

    // ========== VENOM EFFECT ==========
    private static final Identifier VENOM_ID = Identifier.fromNamespaceAndPath(MOD_ID, "venom");
    /**
     * Key under which the venom effect is registered during class loading.
     */
    public static final ResourceKey<MobEffect> VENOM_KEY = ResourceKey.create(Registries.MOB_EFFECT, VENOM_ID);
    
    /**
     * Registered at class load so that VENOM_HOLDER, declared further down, can wrap an already
     * registered effect.
     */
    public static final MobEffect VENOM = Registry.register(
            BuiltInRegistries.MOB_EFFECT,
            VENOM_KEY,
            new VenomEffect()
    );

    // ========== FROST RESISTANCE EFFECT ==========
    private static final Identifier FROST_RESISTANCE_ID = Identifier.fromNamespaceAndPath(MOD_ID, "frost_resistance");
    /**
     * Key of the frost resistance effect; the potions below use a separate POTION key with the
     * same path.
     */
    public static final ResourceKey<MobEffect> FROST_RESISTANCE_KEY = ResourceKey.create(Registries.MOB_EFFECT, FROST_RESISTANCE_ID);
    
    /**
     * Must be registered before FROST_RESISTANCE_HOLDER is built, which the field order
     * guarantees.
     */
    public static final MobEffect FROST_RESISTANCE = Registry.register(
            BuiltInRegistries.MOB_EFFECT,
            FROST_RESISTANCE_KEY,
            new FrostResistanceEffect()
    );

    // ========== FROST RESISTANCE POTIONS ==========
    // Frost Resistance: 3:00
    private static final Holder<MobEffect> FROST_RESISTANCE_HOLDER = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(FROST_RESISTANCE);
    /**
     * Potion key sharing the "frost_resistance" path with the effect key, in a different registry.
     */
    private static final ResourceKey<Potion> FROST_RESISTANCE_POTION_KEY = ResourceKey.create(
            Registries.POTION, Identifier.fromNamespaceAndPath(MOD_ID, "frost_resistance"));
    /**
     * Duration is in ticks at 20 per second: 3600 / 20 = 180 s. Amplifier 0 is level I.
     */
    public static final Potion FROST_RESISTANCE_POTION = Registry.register(
            BuiltInRegistries.POTION,
            FROST_RESISTANCE_POTION_KEY,
            new Potion("frost_resistance", new MobEffectInstance(FROST_RESISTANCE_HOLDER, 3600, 0))
    );

    // Long Frost Resistance: 8:00
    private static final ResourceKey<Potion> LONG_FROST_RESISTANCE_POTION_KEY = ResourceKey.create(
            Registries.POTION, Identifier.fromNamespaceAndPath(MOD_ID, "long_frost_resistance"));
    /**
     * 9600 / 20 = 480 s. The name passed is the same "frost_resistance" as the short potion, so
     * both share one base name and differ only in their registry keys.
     */
    public static final Potion LONG_FROST_RESISTANCE_POTION = Registry.register(
            BuiltInRegistries.POTION,
            LONG_FROST_RESISTANCE_POTION_KEY,
            new Potion("frost_resistance", new MobEffectInstance(FROST_RESISTANCE_HOLDER, 9600, 0))
    );

    // ========== VENOM POTIONS ==========
    // Venom: 0:45
    private static final Holder<MobEffect> VENOM_HOLDER = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(VENOM);
    /**
     * Key of the base venom potion.
     */
    private static final ResourceKey<Potion> VENOM_POTION_KEY = ResourceKey.create(
            Registries.POTION, Identifier.fromNamespaceAndPath(MOD_ID, "venom"));
    /**
     * 900 / 20 = 45 s at amplifier 0.
     */
    public static final Potion VENOM_POTION = Registry.register(
            BuiltInRegistries.POTION,
            VENOM_POTION_KEY,
            new Potion("venom", new MobEffectInstance(VENOM_HOLDER, 900, 0))
    );

    // Long Venom: 1:30
    private static final ResourceKey<Potion> LONG_VENOM_POTION_KEY = ResourceKey.create(
            Registries.POTION, Identifier.fromNamespaceAndPath(MOD_ID, "long_venom"));
    /**
     * 1800 / 20 = 90 s, with the same base name "venom" as the short potion.
     */
    public static final Potion LONG_VENOM_POTION = Registry.register(
            BuiltInRegistries.POTION,
            LONG_VENOM_POTION_KEY,
            new Potion("venom", new MobEffectInstance(VENOM_HOLDER, 1800, 0))
    );

    // Strong Venom: 0:22 at amplifier 1
    private static final ResourceKey<Potion> STRONG_VENOM_POTION_KEY = ResourceKey.create(
            Registries.POTION, Identifier.fromNamespaceAndPath(MOD_ID, "strong_venom"));
    /**
     * 450 / 20 = 22.5 s, at amplifier 1 (level II): half the base duration for the next level up.
     */
    public static final Potion STRONG_VENOM_POTION = Registry.register(
            BuiltInRegistries.POTION,
            STRONG_VENOM_POTION_KEY,
            new Potion("venom", new MobEffectInstance(VENOM_HOLDER, 450, 1))
    );

    // ========== HOLLOW LOGS ==========
    public static final Block HOLLOW_OAK_LOG = registerHollowLog("hollow_oak_log", Blocks.OAK_LOG);
    /**
     * Each call registers a block and its item and appends the item to ALL_ITEMS, so the order of
     * these fields is the order they appear in the building blocks tab.
     */
    public static final Block HOLLOW_SPRUCE_LOG = registerHollowLog("hollow_spruce_log", Blocks.SPRUCE_LOG);
    public static final Block HOLLOW_BIRCH_LOG = registerHollowLog("hollow_birch_log", Blocks.BIRCH_LOG);
    public static final Block HOLLOW_JUNGLE_LOG = registerHollowLog("hollow_jungle_log", Blocks.JUNGLE_LOG);
    public static final Block HOLLOW_ACACIA_LOG = registerHollowLog("hollow_acacia_log", Blocks.ACACIA_LOG);
    public static final Block HOLLOW_CHERRY_LOG = registerHollowLog("hollow_cherry_log", Blocks.CHERRY_LOG);
    public static final Block HOLLOW_DARK_OAK_LOG = registerHollowLog("hollow_dark_oak_log", Blocks.DARK_OAK_LOG);
    public static final Block HOLLOW_PALE_OAK_LOG = registerHollowLog("hollow_pale_oak_log", Blocks.PALE_OAK_LOG);
    public static final Block HOLLOW_MANGROVE_LOG = registerHollowLog("hollow_mangrove_log", Blocks.MANGROVE_LOG);
    public static final Block HOLLOW_CRIMSON_STEM = registerHollowLog("hollow_crimson_stem", Blocks.CRIMSON_STEM);
    public static final Block HOLLOW_WARPED_STEM = registerHollowLog("hollow_warped_stem", Blocks.WARPED_STEM);
    public static final Block HOLLOW_POPLAR_LOG = registerHollowLog("hollow_poplar_log", Blocks.POPLAR_LOG);
    // Stripped variants
    public static final Block HOLLOW_STRIPPED_OAK_LOG = registerHollowLog("hollow_stripped_oak_log", Blocks.STRIPPED_OAK_LOG);
    /**
     * The stripped variants copy their properties from the matching stripped vanilla log, in the
     * same way as the plain ones.
     */
    public static final Block HOLLOW_STRIPPED_SPRUCE_LOG = registerHollowLog("hollow_stripped_spruce_log", Blocks.STRIPPED_SPRUCE_LOG);
    public static final Block HOLLOW_STRIPPED_BIRCH_LOG = registerHollowLog("hollow_stripped_birch_log", Blocks.STRIPPED_BIRCH_LOG);
    public static final Block HOLLOW_STRIPPED_JUNGLE_LOG = registerHollowLog("hollow_stripped_jungle_log", Blocks.STRIPPED_JUNGLE_LOG);
    public static final Block HOLLOW_STRIPPED_ACACIA_LOG = registerHollowLog("hollow_stripped_acacia_log", Blocks.STRIPPED_ACACIA_LOG);
    public static final Block HOLLOW_STRIPPED_CHERRY_LOG = registerHollowLog("hollow_stripped_cherry_log", Blocks.STRIPPED_CHERRY_LOG);
    public static final Block HOLLOW_STRIPPED_DARK_OAK_LOG = registerHollowLog("hollow_stripped_dark_oak_log", Blocks.STRIPPED_DARK_OAK_LOG);
    public static final Block HOLLOW_STRIPPED_PALE_OAK_LOG = registerHollowLog("hollow_stripped_pale_oak_log", Blocks.STRIPPED_PALE_OAK_LOG);
    public static final Block HOLLOW_STRIPPED_MANGROVE_LOG = registerHollowLog("hollow_stripped_mangrove_log", Blocks.STRIPPED_MANGROVE_LOG);
    public static final Block HOLLOW_STRIPPED_CRIMSON_STEM = registerHollowLog("hollow_stripped_crimson_stem", Blocks.STRIPPED_CRIMSON_STEM);
    public static final Block HOLLOW_STRIPPED_WARPED_STEM = registerHollowLog("hollow_stripped_warped_stem", Blocks.STRIPPED_WARPED_STEM);
    public static final Block HOLLOW_STRIPPED_POPLAR_LOG = registerHollowLog("hollow_stripped_poplar_log", Blocks.STRIPPED_POPLAR_LOG);

    // ========== HOLLOW LOG BLOCK ENTITY ==========
    private static final Identifier HOLLOW_LOG_BE_ID = Identifier.fromNamespaceAndPath(MOD_ID, "hollow_log");
    /**
     * Key for the block entity type that the hollow logs share.
     */
    public static final ResourceKey<BlockEntityType<?>> HOLLOW_LOG_BE_KEY = ResourceKey.create(Registries.BLOCK_ENTITY_TYPE, HOLLOW_LOG_BE_ID);
    /**
     * Lists the 24 hollow log blocks that may hold this block entity. It has to stay below those
     * fields: Set.of throws NullPointerException on a null element, and the blocks would still be
     * null if this ran first. A new hollow log must be added both above and to this set.
     */
    public static final BlockEntityType<HollowLogBlockEntity> HOLLOW_LOG_BLOCK_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            HOLLOW_LOG_BE_KEY,
            new BlockEntityType<>(
                    HollowLogBlockEntity::new,
                    Set.of(
                            HOLLOW_OAK_LOG, HOLLOW_SPRUCE_LOG, HOLLOW_BIRCH_LOG, HOLLOW_JUNGLE_LOG,
                            HOLLOW_ACACIA_LOG, HOLLOW_CHERRY_LOG, HOLLOW_DARK_OAK_LOG, HOLLOW_PALE_OAK_LOG,
                            HOLLOW_MANGROVE_LOG, HOLLOW_CRIMSON_STEM, HOLLOW_WARPED_STEM, HOLLOW_POPLAR_LOG,
                            HOLLOW_STRIPPED_OAK_LOG, HOLLOW_STRIPPED_SPRUCE_LOG, HOLLOW_STRIPPED_BIRCH_LOG,
                            HOLLOW_STRIPPED_JUNGLE_LOG, HOLLOW_STRIPPED_ACACIA_LOG, HOLLOW_STRIPPED_CHERRY_LOG,
                            HOLLOW_STRIPPED_DARK_OAK_LOG, HOLLOW_STRIPPED_PALE_OAK_LOG, HOLLOW_STRIPPED_MANGROVE_LOG,
                            HOLLOW_STRIPPED_CRIMSON_STEM, HOLLOW_STRIPPED_WARPED_STEM, HOLLOW_STRIPPED_POPLAR_LOG
                    )
            )
    );

    // ========== BITS ==========
    public static final Block OAK_BIT = registerBit("oak_bit");
    /**
     * Each bit uses the same fixed properties from registerBit and is registered during class
     * loading.
     */
    public static final Block SPRUCE_BIT = registerBit("spruce_bit");
    public static final Block BIRCH_BIT = registerBit("birch_bit");
    public static final Block JUNGLE_BIT = registerBit("jungle_bit");
    public static final Block ACACIA_BIT = registerBit("acacia_bit");
    public static final Block CHERRY_BIT = registerBit("cherry_bit");
    public static final Block DARK_OAK_BIT = registerBit("dark_oak_bit");
    public static final Block PALE_OAK_BIT = registerBit("pale_oak_bit");
    public static final Block MANGROVE_BIT = registerBit("mangrove_bit");
    public static final Block CRIMSON_BIT = registerBit("crimson_bit");
    public static final Block WARPED_BIT = registerBit("warped_bit");
    /**
     * Bits end here, so ALL_ITEMS holds the hollow log items first and then the bit items.
     */
    public static final Block POPLAR_BIT = registerBit("poplar_bit");

    // ========== VENOM SPIDER ==========
    private static final Identifier FANG_ID = Identifier.fromNamespaceAndPath(MOD_ID, "fang");
    /**
     * Key shared by setId and the registration in onInitialize.
     */
    public static final ResourceKey<Item> FANG_ITEM_KEY = ResourceKey.create(Registries.ITEM, FANG_ID);
    /**
     * Plain item with no behaviour of its own; it is registered in onInitialize and shown in the
     * combat tab.
     */
    public static final Item FANG = new Item(new Item.Properties()
            .stacksTo(64)
            .setId(FANG_ITEM_KEY)
    );

    /**
     * Identifier for the venom sack item and its key.
     */
    private static final Identifier VENOM_SACK_ID = Identifier.fromNamespaceAndPath(MOD_ID, "venom_sack");
    /**
     * Key used both in setId and when onInitialize registers the item.
     */
    public static final ResourceKey<Item> VENOM_SACK_ITEM_KEY = ResourceKey.create(Registries.ITEM, VENOM_SACK_ID);
    /**
     * Plain item stacking to 64, registered in onInitialize.
     */
    public static final Item VENOM_SACK = new Item(new Item.Properties()
            .stacksTo(64)
            .setId(VENOM_SACK_ITEM_KEY)
    );

    /**
     * Identifier for the component that stores a weapon's venom charge.
     */
    private static final Identifier IMPREGNATED_ID = Identifier.fromNamespaceAndPath(MOD_ID, "impregnated");
    /**
     * persistent(CODEC) saves the ImpregnatedLevel value with the item stack; the damage handler
     * reads it back to get the venom duration.
     */
    public static final DataComponentType<ImpregnatedLevel> IMPREGNATED = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            IMPREGNATED_ID,
            DataComponentType.<ImpregnatedLevel>builder()
                    .persistent(ImpregnatedLevel.CODEC)
                    .build()
    );

    /**
     * Both codecs are unit codecs, so a recipe file carries no fields and network sync sends no
     * payload; decoding always yields the instance created here.
     */
    public static final RecipeSerializer<VenomImpregnateRecipe> VENOM_IMPREGNATE_SERIALIZER = Registry.register(
            BuiltInRegistries.RECIPE_SERIALIZER,
            Identifier.fromNamespaceAndPath(MOD_ID, "venom_impregnate"),
            new RecipeSerializer<>(
                    MapCodec.unit(new VenomImpregnateRecipe()),
                    StreamCodec.unit(new VenomImpregnateRecipe())
            )
    );

    /**
     * Identifier for the spider entity, reused to build its key.
     */
    private static final Identifier VENOM_SPIDER_ID = Identifier.fromNamespaceAndPath(MOD_ID, "venom_spider");
    /**
     * Passed to both Registry.register and Builder.build, so the type's id and its registry entry
     * agree.
     */
    public static final ResourceKey<EntityType<?>> VENOM_SPIDER_KEY = ResourceKey.create(Registries.ENTITY_TYPE, VENOM_SPIDER_ID);
    /**
     * Creature category, 0.7 wide by 0.45 tall, and tracked by clients within 8 chunks. Must be
     * declared before the spawn egg that refers to it.
     */
    public static final EntityType<VenomSpider> VENOM_SPIDER = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            VENOM_SPIDER_KEY,
            EntityType.Builder.of(VenomSpider::new, MobCategory.CREATURE)
                    .sized(0.7f, 0.45f)
                    .clientTrackingRange(8)
                    .build(VENOM_SPIDER_KEY)
    );

    /**
     * Identifier for the spawn egg item.
     */
    private static final Identifier VENOM_SPIDER_SPAWN_EGG_ID = Identifier.fromNamespaceAndPath(MOD_ID, "venom_spider_spawn_egg");
    /**
     * Key used by setId and by the registration in onInitialize.
     */
    public static final ResourceKey<Item> VENOM_SPIDER_SPAWN_EGG_KEY = ResourceKey.create(Registries.ITEM, VENOM_SPIDER_SPAWN_EGG_ID);
    /**
     * spawnEgg(VENOM_SPIDER) ties the egg to the entity type, which has to be initialized already.
     */
    public static final Item VENOM_SPIDER_SPAWN_EGG = new SpawnEggItem(new Item.Properties()
            .spawnEgg(VENOM_SPIDER)
            .setId(VENOM_SPIDER_SPAWN_EGG_KEY)
    );

    /**
     * Builds a BitBlock and its BlockItem under one identifier, registers both immediately and
     * returns the block. Because the fields call it, this registration happens at class load
     * rather than in onInitialize.
     */
    private static Block registerBit(String name) {
        // The one identifier yields both the block key and the item key below.
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        
        // Hardness 2 and blast resistance 3, wood sounds, lava can set it alight; noOcclusion
        // keeps neighbouring faces visible, and forceSolidOn makes the game treat it as solid.
        Block block = new BitBlock(BlockBehaviour.Properties.of()
                .setId(blockKey)
                .strength(2.0f, 3.0f)
                .sound(SoundType.WOOD)
                .ignitedByLava()
                .noOcclusion()
                .forceSolidOn()
        );
        
        Item item = new BlockItem(block,
                new Item.Properties()
                        .setId(itemKey)
                        .useBlockDescriptionPrefix()
        );

        // The block is registered first, then the item that points to it.
        Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
        Registry.register(BuiltInRegistries.ITEM, itemKey, item);
        // Recorded so the building blocks tab callback can list this item.
        ALL_ITEMS.add(item);
        
        return block;
    }

    /**
     * Like registerBit, but copies every property from the given vanilla log. It then sets the
     * light level from each state's LIGHT_LEVEL value, so a state with LIGHT_LEVEL 7 emits light
     * 7.
     */
    private static Block registerHollowLog(String name, Block base) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        
        // noOcclusion is set so the hollow model does not hide neighbouring faces.
        Block block = new HollowLogBlock(BlockBehaviour.Properties.ofFullCopy(base)
                .noOcclusion()
                .lightLevel(state -> state.getValue(HollowLogBlock.LIGHT_LEVEL))
                .setId(blockKey)
        );
        
        // Same identifier as the block, with its name taken from the block's description.
        Item item = new BlockItem(block,
                new Item.Properties()
                        .setId(itemKey)
                        .useBlockDescriptionPrefix()
        );

        // Registers the block and then its item, and records the item for the tab, in the same way
        // as registerBit.
        Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
        Registry.register(BuiltInRegistries.ITEM, itemKey, item);
        ALL_ITEMS.add(item);
        
        return block;
    }

    /**
     * Looks up this mod's "permafrost" enchantment in the entity's world registries, because the
     * enchantment is data-driven rather than a static field. It returns the level on the weapon,
     * or 0 when the enchantment is not present or anything fails; a weapon with Permafrost II
     * returns 2.
     */
    private static int getPermafrostLevel(LivingEntity entity, ItemStack weapon) {
        try {
            // lookupOrThrow throws if the registry is missing; the catch below turns that into 0.
            var enchantmentRegistry = entity.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
            ResourceKey<Enchantment> key = ResourceKey.create(
                    Registries.ENCHANTMENT,
                    Identifier.fromNamespaceAndPath(MOD_ID, "permafrost")
            );
            // Empty when no data pack defines the permafrost enchantment.
            Optional<Holder.Reference<Enchantment>> holder = enchantmentRegistry.get(key);
            // 0 means no freeze, so the caller needs no separate check.
            if (holder.isEmpty()) return 0;
            return EnchantmentHelper.getItemEnchantmentLevel(holder.get(), weapon);
        } catch (Exception e) {
            // Any failure is treated as "not enchanted" so that a hit never aborts.
            return 0;
        }
    }

    /**
     * Registers the slab block before its item and the remaining items, the spider's default
     * attributes, tab entries, and natural spawns in forest, taiga, crimson forest and warped
     * forest biomes (weight 15, groups of 1 to 3). It then adds the tooltip provider and the event
     * handlers.
     */
    @Override
    public void onInitialize() {
        // Register blocks and items
        Registry.register(BuiltInRegistries.BLOCK, GRASS_SLAB_BLOCK_KEY, GRASS_SLAB);
        // The item is registered after the block it places.
        Registry.register(BuiltInRegistries.ITEM, GRASS_SLAB_ITEM_KEY, GRASS_SLAB_ITEM);
        // Dagger registration; its properties and components were set when the field was built.
        Registry.register(BuiltInRegistries.ITEM, DAGGER_ITEM_KEY, DAGGER);
        
        // Register venom spider items
        Registry.register(BuiltInRegistries.ITEM, FANG_ITEM_KEY, FANG);
        // Registered with the same key as its setId.
        Registry.register(BuiltInRegistries.ITEM, VENOM_SACK_ITEM_KEY, VENOM_SACK);
        // VENOM_SPIDER is already registered from class loading, so the egg's entity type
        // resolves.
        Registry.register(BuiltInRegistries.ITEM, VENOM_SPIDER_SPAWN_EGG_KEY, VENOM_SPIDER_SPAWN_EGG);
        
        // Register entity attributes
        FabricDefaultAttributeRegistry.register(VENOM_SPIDER, VenomSpider.createAttributes());
        
        // Add to creative tabs
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS)
                .register(output -> {
                    // The grass slab comes first, then the 24 hollow logs and the 12 bits in field
                    // order; by the time the tab is built, class loading has filled ALL_ITEMS.
                    output.accept(new ItemStack(GRASS_SLAB_ITEM));
                    // Items are appended in the order they were registered.
                    for (Item item : ALL_ITEMS) {
                        output.accept(new ItemStack(item));
                    }
                });

        // Adds the dagger, the spider drops and the spawn egg to the combat tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT)
                .register(output -> {
                    // Each entry adds a fresh stack of one item.
                    output.accept(new ItemStack(DAGGER));
                    output.accept(new ItemStack(FANG));
                    output.accept(new ItemStack(VENOM_SACK));
                    output.accept(new ItemStack(VENOM_SPIDER_SPAWN_EGG));
                });

        // Add spawn to forests (including crimson and warped) and taiga
        BiomeModifications.addSpawn(
                BiomeSelectors.tag(BiomeTags.IS_FOREST)
                        .or(BiomeSelectors.tag(BiomeTags.IS_TAIGA))
                        .or(BiomeSelectors.includeByKey(Biomes.CRIMSON_FOREST, Biomes.WARPED_FOREST)),
                MobCategory.CREATURE,
                VENOM_SPIDER,
                15,
                1,
                3
        );

        // Register component tooltips
        ItemComponentTooltipProviderRegistry.addAfter(DataComponents.ENCHANTMENTS, IMPREGNATED);

        // Reset freeze when fire damage is dealt
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamage, damageTaken, blocked) -> {
            // Only fire-tagged damage that actually landed clears the freeze, so a fire hit that
            // is fully blocked or absorbed keeps it. This handler does not check the backstabbing
            // flag.
            if (damageTaken > 0 && source.is(DamageTypeTags.IS_FIRE)) {
                // Entities without freeze data are ignored.
                if (entity instanceof FreezableEntity freezable) {
                    // Clears the stored freeze state through the freezable's own data object.
                    freezable.wilder$getFreezeData().fireReset();
                }
            }
        });

        // After damage event to handle venom and permafrost
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamage, damageTaken, blocked) -> {
            // Blocked hits, hits that deal no damage and a backstab's own extra hurt apply no venom,
            // no freeze and no backstab.
            if (blocked || backstabbing) return;
            // Hits fully absorbed to zero end here as well.
            if (damageTaken <= 0) return;
            
            // getEntity is the entity responsible for the hit, such as an arrow's shooter, so
            // ranged hits are judged by the shooter's main-hand item.
            Entity attacker = source.getEntity();
            if (attacker instanceof LivingEntity livingAttacker) {
                // Venom from impregnated weapon
                ItemStack weapon = livingAttacker.getItemBySlot(EquipmentSlot.MAINHAND);
                // Null when the weapon has no venom charge component.
                ImpregnatedLevel impregnated = weapon.get(IMPREGNATED);
                // Only a positive stored tick count applies venom.
                if (impregnated != null && impregnated.getVenomTicks() > 0) {
                    // The duration is the weapon's stored tick count, at amplifier 0.
                    entity.addEffect(new MobEffectInstance(VENOM_HOLDER, impregnated.getVenomTicks(), 0));
                }
                
                // Permafrost enchantment
                int permafrostLevel = getPermafrostLevel(livingAttacker, weapon);
                // Only targets that carry freeze data can build up freeze.
                if (permafrostLevel > 0 && entity instanceof FreezableEntity freezable) {
                    // Level 1 gives 1.0 point and level 2 gives 1.5; level 3 and any higher level
                    // give 2.0, so level 5 also adds 2.0.
                    float freezePoints = switch (permafrostLevel) {
                        case 1 -> 1.0f;
                        case 2 -> 1.5f;
                        default -> 2.0f;
                    };
                    // Points add to what the target already holds.
                    freezable.wilder$getFreezeData().addFreezePoints(freezePoints);
                }
                
                // Dagger backstab
                if (weapon.getItem() instanceof DaggerItem && livingAttacker.isAutoSpinAttack()) {
                    // Reached only with a dagger in the main hand while isAutoSpinAttack is true;
                    // isBackstab then decides from the two entities' positions or facing.
                    if (DaggerItem.isBackstab(entity, livingAttacker)) {
                        // The base amount comes from DaggerItem.
                        float backstabDamage = DaggerItem.BACKSTAB_DAMAGE;
                        // Horizontal speed, in blocks per tick.
                        double speed = livingAttacker.getDeltaMovement().horizontalDistance();
                        // Speed times 15 is added, so 0.4 blocks per tick adds 6 damage on top of
                        // the base.
                        backstabDamage += speed * 15.0;
                        // Clears the hurt cooldown set by the hit that was just processed;
                        // otherwise the game would ignore the second hurt.
                        entity.setInvulnerableTime(0);
                        // The extra hurt fires AFTER_DAMAGE again; with this flag set, that nested
                        // call returns at once, so there is no second venom or freeze and no
                        // endless backstab loop.
                        backstabbing = true;
                        try {
                            // Reuses the original source, so the extra damage is credited to the
                            // same attacker.
                            entity.hurt(source, backstabDamage);
                        } finally {
                            // Cleared in finally so a throw inside hurt does not leave all later
                            // hits ignored.
                            backstabbing = false;
                        }
                    }
                }
            }
        });

        // Drop snowball when breaking snowlogged blocks
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only states that have the SNOWLOGGED property set to true qualify, and only on the
            // server, so clients don't spawn drops.
            if (state.hasProperty(SnowloggableBlock.SNOWLOGGED)
                    && state.getValue(SnowloggableBlock.SNOWLOGGED)
                    && !world.isClientSide()) {
                // Drops exactly one snowball at the broken block's position, in addition to
                // whatever drops the block itself has.
                Block.popResource(world, pos, new ItemStack(Items.SNOWBALL));
            }
        });

        // Logged once setup has finished.
        LOGGER.info("Wilder Wilderness Bound loaded!");
    }
}
