// Stand-in for Minecraft 1.20.1 as Forge 47 runs it (SRG names), written from the mod's callers.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;

    private BlockEntityType(BlockEntitySupplier<? extends T> factory) { this.factory = factory; }

    /** create(pos, state) */
    public T m_155264_(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;

        private Builder(BlockEntitySupplier<? extends T> factory) { this.factory = factory; }

        /** of(factory, validBlocks...) */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory);
        }

        /** build(dataFixerType) */
        public BlockEntityType<T> m_58966_(Object dataFixerType) { return new BlockEntityType<>(factory); }
    }

    public static final BlockEntityType<FurnaceBlockEntity> FURNACE = Builder.<FurnaceBlockEntity>m_155273_(FurnaceBlockEntity::new).m_58966_(null);
    public static final BlockEntityType<SmokerBlockEntity> SMOKER = Builder.<SmokerBlockEntity>m_155273_(SmokerBlockEntity::new).m_58966_(null);
    public static final BlockEntityType<BlastFurnaceBlockEntity> BLAST_FURNACE = Builder.<BlastFurnaceBlockEntity>m_155273_(BlastFurnaceBlockEntity::new).m_58966_(null);
}
