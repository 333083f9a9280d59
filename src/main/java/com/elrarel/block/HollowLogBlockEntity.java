/*
 * Holds an optional block state inside a block entity, saves it under the "ContainedBlock" key and
 * pushes changes to clients. setContainedBlock marks the entity dirty and, on the server, sends a
 * block update. Clients receive that update as a packet built from getUpdateTag, which reuses the
 * same save path, so containedBlock reaches the client through loadAdditional.
 */
package com.elrarel.block;

import com.elrarel.WilderWildernessBound;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class HollowLogBlockEntity extends BlockEntity {
    /**
     * Null means empty, and hasContainedBlock tests exactly this.
     */
    private BlockState containedBlock = null;

    public HollowLogBlockEntity(BlockPos pos, BlockState state) {
        super(WilderWildernessBound.HOLLOW_LOG_BLOCK_ENTITY, pos, state);
    }

    public BlockState getContainedBlock() {
        return containedBlock;
    }

    public void setContainedBlock(BlockState containedBlock) {
        this.containedBlock = containedBlock;
        this.setChanged();
        if (this.level != null && !this.level.isClientSide()) {
            // The same state is passed as old and new because only entity data changed; flag 3
            // notifies neighbours and sends the change to clients.
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 3);
        }
    }

    public boolean hasContainedBlock() {
        return containedBlock != null;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        if (containedBlock != null) {
            output.store("ContainedBlock", BlockState.CODEC, containedBlock);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing key gives null, so a tag saved while empty loads back as empty instead of
        // keeping the previous value.
        containedBlock = input.read("ContainedBlock", BlockState.CODEC).orElse(null);
    }

    // Sync data to client
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }
}
