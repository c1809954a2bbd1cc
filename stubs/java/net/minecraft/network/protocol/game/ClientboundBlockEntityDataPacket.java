// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.network.protocol.game;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final CompoundTag tag;

    /**
     * Holds only the tag; Minecraft's packet also carries position and type.
     */
    private ClientboundBlockEntityDataPacket(CompoundTag tag) { this.tag = tag; }

    /** create(blockEntity): carries the block entity's update tag. */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) {
        CompoundTag tag = be.m_5995_();
        return new ClientboundBlockEntityDataPacket(tag.isEmpty() ? null : tag.m_6426_());
    }

    /** getTag() */
    public CompoundTag m_131708_() { return tag; }
}
