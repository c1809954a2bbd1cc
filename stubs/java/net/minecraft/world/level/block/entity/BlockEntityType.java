// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private BlockEntityType() {}

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private Builder() {}

        /** of(factory, validBlocks...): the host makes block entities through their blocks instead. */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            // Factory and blocks are ignored here, unlike Minecraft, whose builder keeps both so
            // the type can create block entities and check valid states.
            return new Builder<>();
        }

        /** build(dataFixerType) */
        public BlockEntityType<T> m_58966_(Object dataFixerType) { return new BlockEntityType<>(); }
    }

    public static final BlockEntityType<FurnaceBlockEntity> FURNACE = Builder.<FurnaceBlockEntity>m_155273_(FurnaceBlockEntity::new).m_58966_(null);
    public static final BlockEntityType<SmokerBlockEntity> SMOKER = Builder.<SmokerBlockEntity>m_155273_(SmokerBlockEntity::new).m_58966_(null);
    public static final BlockEntityType<BlastFurnaceBlockEntity> BLAST_FURNACE = Builder.<BlastFurnaceBlockEntity>m_155273_(BlastFurnaceBlockEntity::new).m_58966_(null);
}
