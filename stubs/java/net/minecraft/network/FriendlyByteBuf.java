// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** A byte buffer that is written, then read back in the same order. */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int writerIndex, readerIndex;

    public void writeByte(int b) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) b;
    }
    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("Read past the end of the buffer");
        return bytes[readerIndex++];
    }
    public void writeBoolean(boolean b) { writeByte(b ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) { writeByte((v & 0x7F) | 0x80); v >>>= 7; }
        writeByte(v);
        return this;
    }
    /** readVarInt */
    public int m_130242_() {
        int v = 0, shift = 0;
        byte b;
        // No five-byte cap; Minecraft throws on a longer VarInt.
        do { b = readByte(); v |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0);
        return v;
    }
    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        for (byte x : b) writeByte(x);
        return this;
    }
    /** readUtf */
    public String m_130277_() {
        int n = m_130242_();
        String s = new String(bytes, readerIndex, n, StandardCharsets.UTF_8);
        readerIndex += n;
        return s;
    }
    /** writeNbt: a nullable compound, as SNBT text. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        // Writes a flag and SNBT text; Minecraft writes binary NBT, with a zero type byte for
        // null.
        writeBoolean(tag != null);
        if (tag != null) m_130070_(tag.toString());
        return this;
    }
    /** readNbt */
    public CompoundTag m_130260_() { return readBoolean() ? TagParser.m_129359_(m_130277_()) : null; }

    /** writeItem: item id, count and tag. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            // Here the id goes as text and the count as a VarInt; Minecraft writes the registry id
            // number and a count byte.
            m_130070_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
            m_130130_(stack.m_41613_());
            m_130079_(stack.m_41783_());
        }
        return this;
    }
    /** readItem */
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(m_130277_())), m_130242_());
        stack.m_41751_(m_130260_());
        return stack;
    }
}
