// Stand-in for the game's entity type: its factory, category and size.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.Stray;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> new Player(level), MobCategory.MISC).sized(0.6f, 1.8f).build(key("player"));
    public static final EntityType<Stray> STRAY = Builder.of(Stray::new, MobCategory.MONSTER).sized(0.6f, 1.99f).build(key("stray"));
    public static final EntityType<EnderDragon> ENDER_DRAGON = Builder.of(EnderDragon::new, MobCategory.MONSTER).sized(16f, 8f).build(key("ender_dragon"));
    public static final EntityType<WitherBoss> WITHER = Builder.of(WitherBoss::new, MobCategory.MONSTER).sized(0.9f, 3.5f).build(key("wither"));
    public static final EntityType<AbstractSkeleton> SKELETON = Builder.<AbstractSkeleton>createNothing(MobCategory.MONSTER).sized(0.6f, 1.99f).build(key("skeleton"));
    public static final EntityType<AbstractArrow> ARROW = Builder.<AbstractArrow>createNothing(MobCategory.MISC).sized(0.5f, 0.5f).build(key("arrow"));
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>createNothing(MobCategory.MISC).sized(0.25f, 0.25f).build(key("item"));
    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static ResourceKey<EntityType<?>> key(String path) { return ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(path)); }
    public T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;
        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The category is dropped here; the game's builder keeps it for the built type.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>((type, level) -> null); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The range is ignored here, unlike the game, which stores it as the type's client
         * tracking range.
         */
        public Builder<T> clientTrackingRange(int range) { return this; }
        /**
         * The key is ignored here; the game's build uses it for the type's description id.
         */
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, width, height); }
    }
}
