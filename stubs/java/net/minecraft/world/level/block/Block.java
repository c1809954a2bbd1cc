// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    /** stateDefinition */
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    /** The block's item, set by its BlockItem. */
    public Item item;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create();
        defaultState = f_49792_.m_61090_();
    }

    /** createBlockStateDefinition(builder) */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
    /** registerDefaultState(state) */
    protected final void m_49959_(BlockState state) { defaultState = state; }
    /** defaultBlockState() */
    public final BlockState m_49966_() { return defaultState; }
    /** getStateForPlacement(ctx) */
    public BlockState m_5573_(BlockPlaceContext ctx) { return defaultState; }
    /** getShape(...): a full block unless overridden. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return m_49796_(0, 0, 0, 16, 16, 16);
    }
    /** getCollisionShape(...) */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return m_5940_(state, level, pos, ctx);
    }
    /** use(...): a right-click. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }
    /** playerWillDestroy(...) */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {}
    /** onRemove(state, level, pos, newState, movedByPiston): on the server, whenever the block there changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {}
    /** asItem() */
    @Override public Item m_5456_() { return item; }

    /** popResource(level, pos, stack): the stack drops at the block's centre. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // The stack drops at the exact centre here, unlike Minecraft, which adds a small random
        // offset and also skips the drop when the doTileDrops game rule is off.
        if (!level.m_5776_()) level.drop(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
    }

    /** box(x1, y1, z1, x2, y2, z2) in 1/16 block. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    /**
     * Gives the bare registry id or "unregistered block" here, unlike Minecraft, which wraps the
     * id as Block{id}.
     */
    @Override public String toString() {
        var id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "unregistered block" : id.toString();
    }
}
