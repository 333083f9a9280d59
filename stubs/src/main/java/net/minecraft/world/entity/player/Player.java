// Stand-in for the game's player: game mode, attack, and the game's side of using items and breaking blocks.
package net.minecraft.world.entity.player;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import java.util.ArrayList;
import java.util.List;

public class Player extends LivingEntity {
    public final List<ItemStack> inventory = new ArrayList<>();
    private boolean creative;
    public Player(Level level) { super(EntityType.PLAYER, level); }
    public boolean isCreative() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    public void attack(Entity target) {
        // Only the base attack damage is dealt here; the game adds critical hits, enchantment
        // bonuses, knockback and attack-cooldown scaling.
        if (target instanceof LivingEntity living && level() instanceof ServerLevel serverLevel) { living.hurtServer(serverLevel, serverLevel.damageSources().source("player_attack", this, this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE)); }
    }

    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = getItemInHand(hand);
        BlockState state = level().getBlockState(hit.getBlockPos());
        InteractionResult result = state.useItemOn(stack, level(), this, hand, hit);
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) { result = state.useWithoutItem(level(), this, hit); }
        if (result.consumesAction() || stack.isEmpty()) { return result; }
        return stack.getItem().useOn(new BlockPlaceContext(level(), this, stack, hit));
    }

    public void destroyBlock(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        BlockEntity blockEntity = level().getBlockEntity(pos);
        // No drops, tool wear or before-break event in this stub, unlike the game's break path.
        state.getBlock().playerWillDestroy(level(), pos, state, this);
        level().removeBlock(pos, false);
        if (!level().isClientSide()) { PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level(), this, pos, state, blockEntity); }
    }
}
