/*
 * Defines a cooker block that faces one horizontal way, set at placement, and picks its outline
 * and collision from four prebuilt shapes by that facing. Each block entity it creates is a
 * FryingPanBlockEntity. A ticker forwards to the entity's static serverTick only when the level's
 * f_46443_ flag is false. Use is passed to the entity: an empty hand calls tryRemoveItem, and any
 * other stack calls tryAddItem.
 */
package com.zallenix.kianisfarming.block;

import com.zallenix.kianisfarming.blockentity.FryingPanBlockEntity;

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
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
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
 * Frying Pan — cooker block with a block entity.
 *
 * <ul>
 *   <li>Empty hand → remove an item via {@link FryingPanBlockEntity#tryRemoveItem}.</li>
 *   <li>Held item → insert via {@link FryingPanBlockEntity#tryAddItem}.</li>
 * </ul>
 */
public class FryingPanBlock extends HorizontalDirectionalBlock implements EntityBlock {

    // FACING lives in HorizontalDirectionalBlock.FACING already, included here as a public alias.
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    // ============================================================
    //  Collision shapes: a pan disc plus a handle that sticks out
    //  past the block edge in the facing direction.
    //
    //    - Pan disc : X[1..15], Y[0..3], Z[1..15]
    //    - Handle   : 2px wide, Y[1..3], reaching 10px beyond the block
    // ============================================================

    private static final VoxelShape SHAPE_EAST = Stream.of(
            Block.m_49796_(1,  0, 1,  15, 3, 15),    // disc
            Block.m_49796_(15, 1, 7,  26, 3, 9)      // handle protruding EAST
    ).reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    /**
     * Mirrors SHAPE_EAST along X. The handle box spans -10 to 1, so it meets the disc edge at x=1
     * and reaches 10 px past the west face. The reduce folds exactly two boxes, so get() always
     * has a value.
     */
    private static final VoxelShape SHAPE_WEST = Stream.of(
            Block.m_49796_(1,  0, 1,  15, 3, 15),
            Block.m_49796_(-10, 1, 7, 1,  3, 9)      // handle protruding WEST
    ).reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    /**
     * The handle is centred on x 7..9 and runs along Z from -10 to the disc edge at 1, reaching 10
     * px past the north face.
     */
    private static final VoxelShape SHAPE_NORTH = Stream.of(
            Block.m_49796_(1,  0, 1,  15, 3, 15),
            Block.m_49796_(7,  1, -10, 9,  3, 1)     // handle protruding NORTH
    ).reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    /**
     * The handle runs along Z from the disc edge at 15 to 26, reaching 10 px past the south face.
     */
    private static final VoxelShape SHAPE_SOUTH = Stream.of(
            Block.m_49796_(1,  0, 1,  15, 3, 15),
            Block.m_49796_(7,  1, 15, 9,  3, 26)     // handle protruding SOUTH
    ).reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    public FryingPanBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60913_(2.0f, 3.0f)
                .m_60918_(SoundType.f_56743_)
                .m_60955_());
        // The default state is pinned to NORTH, so a state made without the placement hook still
        // has a facing and a shape.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        // FACING must be registered here for the m_61124_ calls on it, in the constructor and at
        // placement, to have a property to set.
        b.m_61104_(FACING);
    }

    /**
     * The context direction is reversed. For example, a context direction of EAST gives a
     * WEST-facing pan, so SHAPE_WEST is used and the handle sticks out to the west.
     */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // FACING points back toward the placing player.
        return m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    // ------ Shapes ------

    private static VoxelShape shapeFor(Direction facing) {
        // This maps each horizontal facing to the shape whose handle protrudes on that same side.
        return switch (facing) {
            case NORTH -> SHAPE_NORTH;
            case SOUTH -> SHAPE_SOUTH;
            case EAST  -> SHAPE_EAST;
            case WEST  -> SHAPE_WEST;
            // Vertical Direction values fall back to the north shape, which keeps the switch
            // total.
            default    -> SHAPE_NORTH;
        };
    }

    /**
     * Outline and collision share one shape, so the handle outside the block can be both targeted
     * and bumped into.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return shapeFor(state.m_61143_(FACING));
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return shapeFor(state.m_61143_(FACING));
    }

    // ------ Block entity ------

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FryingPanBlockEntity(pos, state);
    }

    /**
     * The lambda ignores the type argument and works for any entity type passed in.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Server-side ticker only.
        return level.f_46443_ ? null
                : (l, p, s, be) -> {
                    // The instanceof guard skips the tick when the entity at this position is not
                    // a pan.
                    if (be instanceof FryingPanBlockEntity pan) FryingPanBlockEntity.serverTick(l, p, s, pan);
                };
    }

    // ------ Interaction ------

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // When m_5776_ is true, SUCCESS is returned before the block entity is read, so nothing
        // changes on that side.
        if (level.m_5776_()) return InteractionResult.SUCCESS;

        BlockEntity be = level.m_7702_(pos);
        // A missing or foreign block entity yields PASS rather than an action.
        if (!(be instanceof FryingPanBlockEntity pan)) return InteractionResult.PASS;

        ItemStack held = player.m_21120_(hand);
        // Empty hand → remove
        if (held.m_41619_()) return pan.tryRemoveItem(player, level, pos);
        // Otherwise try to insert.
        return pan.tryAddItem(held, player, level, pos);
    }
}
