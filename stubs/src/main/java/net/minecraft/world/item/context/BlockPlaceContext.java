// Stand-in for the game's placement context: the clicked position if its block can be replaced, else the neighbour on the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class BlockPlaceContext {
    private final Level level;
    private final Player player;
    private final ItemStack itemInHand;
    private final BlockHitResult hit;
    private BlockPos clickedPos;

    public BlockPlaceContext(Level level, Player player, ItemStack itemInHand, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.itemInHand = itemInHand;
        this.hit = hit;
        clickedPos = hit.getBlockPos();
        if (!level.getBlockState(clickedPos).canBeReplaced(this)) { clickedPos = clickedPos.relative(hit.getDirection()); }
    }

    /**
     * The game skips this re-check when the clicked block itself was replaceable.
     */
    public boolean canPlace() { return level.getBlockState(clickedPos).canBeReplaced(this); }
    public Level getLevel() { return level; }
    public Player getPlayer() { return player; }
    public ItemStack getItemInHand() { return itemInHand; }
    public BlockPos getClickedPos() { return clickedPos; }
    public Direction getClickedFace() { return hit.getDirection(); }
    public Vec3 getClickLocation() { return hit.getLocation(); }
}
