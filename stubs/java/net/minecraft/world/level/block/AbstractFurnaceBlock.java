// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** Furnace, smoker and blast furnace: FACING and LIT, and a block entity that burns its fuel down. */
public class AbstractFurnaceBlock extends HorizontalDirectionalBlock implements EntityBlock {
    private final BlockEntityType.BlockEntitySupplier<? extends AbstractFurnaceBlockEntity> factory;

    public AbstractFurnaceBlock(BlockEntityType.BlockEntitySupplier<? extends AbstractFurnaceBlockEntity> factory) {
        super(Properties.m_284310_());
        this.factory = factory;
        m_49959_(m_49966_().m_61124_(BlockStateProperties.f_61443_, false));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        b.m_61104_(FACING, BlockStateProperties.f_61443_);
    }

    @Override public BlockState m_5573_(BlockPlaceContext ctx) {
        return m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    @Override public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Any block entity type gets this server ticker here, unlike Minecraft, which returns null
        // when the type given is not the furnace's own type and ticks only on the server.
        return level.f_46443_ ? null : (l, p, s, be) -> AbstractFurnaceBlockEntity.serverTick(l, p, s, (AbstractFurnaceBlockEntity) be);
    }
}
