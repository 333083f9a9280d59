// Stand-in for the game's spawn egg: used on a block, it spawns its entity at the placing position.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.BlockPlaceContext;

public class SpawnEggItem extends Item {
    private final EntityType<?> type;

    public SpawnEggItem(Properties properties) {
        super(properties);
        type = properties.spawnEggType;
    }

    @Override
    public InteractionResult useOn(BlockPlaceContext context) {
        // Spawns on either side here; the game spawns only on the server and also handles a
        // clicked spawner.
        Entity entity = type.create(context.getLevel(), EntitySpawnReason.SPAWN_ITEM_USE);
        BlockPos pos = context.getClickedPos();
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        context.getLevel().addFreshEntity(entity);
        context.getItemInHand().consume(1, context.getPlayer());
        return InteractionResult.SUCCESS;
    }
}
