// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    /** level */
    protected Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;
    private BlockState blockState;
    private final BlockEntityType<?> type;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    /** getBlockState() */
    public BlockState m_58900_() { return blockState; }
    /** getLevel() */
    public Level m_58904_() { return f_58857_; }
    /** setLevel(level) */
    public void m_142339_(Level level) { f_58857_ = level; }
    /** setBlockState(state) */
    public void m_155250_(BlockState state) { blockState = state; }
    /** setChanged(): the stand-in saves no chunks, so nothing is marked. */
    public void m_6596_() {}

    /** saveAdditional(tag) */
    protected void m_183515_(CompoundTag tag) {}
    /** load(tag) */
    public void m_142466_(CompoundTag tag) {}
    /** saveWithoutMetadata() */
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
    /** getUpdateTag() */
    public CompoundTag m_5995_() { return new CompoundTag(); }
    /** getUpdatePacket(): none unless overridden. */
    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    /** Forge: the client's copy reads an update packet. */
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) m_142466_(tag);
    }
}
