package com.zallenix.kianisfarming.block;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Cutting board — a thin, horizontally facing block that holds one item
 * stack and cuts it when right-clicked with a matching tool.
 *
 * - HorizontalDirectionalBlock: faces away from the placing player
 * - Non-occluding, with a per-facing outline and collision shape
 */
public class CuttingBoardBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * Used by the state definition, by placement and by shapeFor. Every state holds one of the
     * four horizontal values.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    // Per-facing shapes: board surface plus the pieces on the facing side
    // NORTH: pieces extend toward -Z
    private static final VoxelShape SHAPE_NORTH = Stream.of(
        Block.m_49796_(2, 0, 3, 14, 1, 15),   // top slab
        Block.m_49796_(2, 0, 1, 5, 1, 3),     // NW leg
        Block.m_49796_(11, 0, 1, 14, 1, 3),   // NE leg
        Block.m_49796_(5, 0, 1, 11, 1, 2)     // N connecting bar
    ).reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    // EAST: rotate +90° Y → pieces extend toward +X
    private static final VoxelShape SHAPE_EAST = Stream.of(
        Block.m_49796_(1, 0, 2, 13, 1, 14),   // top slab
        Block.m_49796_(13, 0, 2, 15, 1, 5),   // NE leg
        Block.m_49796_(13, 0, 11, 15, 1, 14), // SE leg
        Block.m_49796_(14, 0, 5, 15, 1, 11)   // E connecting bar
    ).reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    // SOUTH: rotate 180° Y → pieces extend toward +Z
    private static final VoxelShape SHAPE_SOUTH = Stream.of(
        Block.m_49796_(2, 0, 1, 14, 1, 13),   // top slab
        Block.m_49796_(11, 0, 13, 14, 1, 15), // SE leg
        Block.m_49796_(2, 0, 13, 5, 1, 15),   // SW leg
        Block.m_49796_(5, 0, 14, 11, 1, 15)   // S connecting bar
    ).reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    // WEST: rotate -90° Y → pieces extend toward -X
    private static final VoxelShape SHAPE_WEST = Stream.of(
        Block.m_49796_(3, 0, 2, 15, 1, 14),   // top slab
        Block.m_49796_(1, 0, 11, 3, 1, 14),   // SW leg
        Block.m_49796_(1, 0, 2, 3, 1, 5),     // NW leg
        Block.m_49796_(1, 0, 5, 2, 1, 11)     // W connecting bar
    ).reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    /**
     * The board is one pixel tall and non-occluding, so the faces of neighbouring blocks behind it
     * must still render.
     */
    public CuttingBoardBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283825_)
                .m_60913_(0.8f, 1.0f)
                .m_60918_(SoundType.f_56736_)
                .m_60955_());
        // NORTH is only the default. Placement always replaces it with the value from the context.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * FACING must be added here, or setting it in the constructor and in placement fails.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    /**
     * Each shape is a union of 1/16-block boxes that are one pixel tall, and the four must stay
     * rotations of each other. The default branch covers NORTH, the only value left.
     */
    private static VoxelShape shapeFor(Direction facing) {
        return switch (facing) {
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            default    -> SHAPE_NORTH;
        };
    }

    /**
     * Outline and collision share the same per-facing shape, so changing a shape affects both.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return shapeFor(state.m_61143_(FACING));
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return shapeFor(state.m_61143_(FACING));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CuttingBoardBlockEntity(pos, state);
    }

    /**
     * The client returns SUCCESS without touching any state. All changes happen on the server and
     * reach clients through the entity's sync.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.m_5776_()) return InteractionResult.SUCCESS;

        BlockEntity be = level.m_7702_(pos);
        // Returns PASS if the entity is missing or of another type.
        if (!(be instanceof CuttingBoardBlockEntity board)) return InteractionResult.PASS;

        ItemStack held = player.m_21120_(hand);

        // branch on empty hand / matching tool / anything else
        if (held.m_41619_()) {
            // empty hand: take whatever's displayed back
            return board.tryRemove(player);
        }
        // Cutting takes priority over placing. A held item that is both a valid tool and the same
        // item as the displayed stack will cut, not top up.
        if (!board.isEmpty() && board.isToolForDisplayed(held)) {
            // has item + holding the right tool: cut
            return board.tryCut(level, pos, player, held);
        }
        // otherwise: place (or refill the displayed stack)
        return board.tryPlace(held, player);
    }

    /**
     * Contents drop before super runs, and only on the server, so clients never spawn duplicate
     * item entities. They drop however the board is removed, but not when only its state changes.
     */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof CuttingBoardBlockEntity board && !level.m_5776_() && !newState.m_60713_(this)) {
            board.dropContents(level, pos);
        }
        super.m_6810_(state, level, pos, newState, moved);
    }
}
