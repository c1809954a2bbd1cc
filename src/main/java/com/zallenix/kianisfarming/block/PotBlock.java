/*
 * Defines a horizontally facing pot block whose block entity holds items and fluids. It picks one
 * of two shapes by facing, with handles on the east and west or on the north and south faces. On
 * use, an empty hand removes an item. A bucket or any item with a fluid-handler capability moves
 * fluid through handleFluidContainer, which chooses a direction and then calls drainToItem or
 * fillFromItem. Other items are inserted. Breaking on the side where m_5776_ is false drops the
 * pot with its saved block entity data, minus the Slots entry.
 */
package com.zallenix.kianisfarming.block;

import com.zallenix.kianisfarming.blockentity.PotBlockEntity;
import com.zallenix.kianisfluidhandler.bottle.BottleBehaviour;
import com.zallenix.kianisfluidhandler.fluid.FluidContainer;
import com.zallenix.kianisfluidhandler.fluid.InternalFluidStack;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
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
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.jetbrains.annotations.Nullable;

public class PotBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    // Water amount in mB for bottles
    private static final int BOTTLE_AMOUNT = 250;

    // ============================================================
    //  DUAL COLLISION SHAPES
    //  x=0-16=W-E,  y=0-16=bottom-top,  z=0-16=N-S  (/16 m blocks)
    //
    //  SHAPE_HANDLES_EW → handles at x=0-1 and x=15-16  (used facing NORTH/SOUTH)
    //  SHAPE_HANDLES_NS → handles at z=0-1 and z=15-16  (used facing EAST/WEST)
    // ============================================================

    private static final VoxelShape SHAPE_HANDLES_EW = Shapes.m_83124_(
            Block.m_49796_(1, 0, 1, 15, 1, 15),     // base plate
            Block.m_49796_(1, 1, 1, 2, 12, 15),      // left wall
            Block.m_49796_(14, 1, 1, 15, 12, 15),    // right wall
            Block.m_49796_(1, 1, 1, 15, 12, 2),      // front wall
            Block.m_49796_(1, 1, 14, 15, 12, 15),    // back wall
            Block.m_49796_(15, 9, 5, 16, 11, 11),    // east handle
            Block.m_49796_(0, 9, 5, 1, 11, 11)       // west handle
    );

    /**
     * This uses the same body as SHAPE_HANDLES_EW: a 1 px base and 1 px walls up to height 12
     * inside x/z 1..15. Here the 6 px-wide handles sit on the north and south faces and stay
     * within the 0..16 block.
     */
    private static final VoxelShape SHAPE_HANDLES_NS = Shapes.m_83124_(
            Block.m_49796_(1, 0, 1, 15, 1, 15),
            Block.m_49796_(1, 1, 1, 2, 12, 15),
            Block.m_49796_(14, 1, 1, 15, 12, 15),
            Block.m_49796_(1, 1, 1, 15, 12, 2),
            Block.m_49796_(1, 1, 14, 15, 12, 15),
            Block.m_49796_(5, 9, 15, 11, 11, 16),    // south handle
            Block.m_49796_(5, 9, 0, 11, 11, 1)       // north handle
    );

    public PotBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60913_(2.0f, 3.0f)
                .m_60918_(SoundType.f_56743_)
                .m_60955_());
        // The default state is NORTH, so an unplaced state resolves to SHAPE_HANDLES_EW.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    // Block States

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(FACING); }
    /**
     * The facing is set opposite to the context direction, the same as the frying pan.
     */
    @Nullable public BlockState m_5573_(BlockPlaceContext ctx) {
        return m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    // ── Shape helpers ────────────────────────────────────────────

    private static VoxelShape shapeFor(Direction facing) {
        // The handles sit across the facing axis. For example, facing EAST gives SHAPE_HANDLES_NS
        // with handles on the north and south faces, while NORTH, SOUTH and any vertical value
        // give SHAPE_HANDLES_EW.
        return (facing != Direction.EAST && facing != Direction.WEST) ? SHAPE_HANDLES_EW : SHAPE_HANDLES_NS;
    }

    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return shapeFor(state.m_61143_(FACING)); }
    @Override public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return shapeFor(state.m_61143_(FACING)); }

    // Block Entity

    @Nullable public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new PotBlockEntity(pos, state); }
    @Nullable public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is null when f_46443_ is true. Otherwise it forwards only to PotBlockEntity
        // entities.
        return level.f_46443_ ? null : (l, p, s, be) -> { if (be instanceof PotBlockEntity pot) PotBlockEntity.serverTick(l, p, s, pot); };
    }

    // Empty hand            → remove an item
    // Bucket / fluid item   → move fluid between item and pot
    // Any other item        → insert into pot
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // When m_5776_ is true, SUCCESS is returned before the block entity is touched.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof PotBlockEntity pot) {
            ItemStack held = player.m_21120_(hand);

            // Empty hand → remove item
            if (held.m_41619_()) return pot.tryRemoveItem(player, level, pos);

            // Seed fluid data from a potion item
            BottleBehaviour.seedFluidFromPotion(held);

            // Fluid container items — bucket or Forge fluid container
            boolean isBucket      = held.m_41720_() instanceof BucketItem;
            // A bucket is routed to fluid handling even without the capability. In that case
            // handleFluidContainer gets a null handler and relies on the bucket-specific paths.
            boolean hasFluidCap   = held.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
            if (isBucket || hasFluidCap) {
                handleFluidContainer(player, hand, pot, held);
                // SUCCESS is returned even when handleFluidContainer moved nothing, so a fluid
                // item never falls through to item insertion.
                return InteractionResult.SUCCESS;
            }

            // Normal item insertion
            return pot.tryAddItem(held, player, level, pos);
        }
        // A position without a PotBlockEntity yields PASS.
        return InteractionResult.PASS;
    }

    // ── Bottle filling / emptying ────────────────────────────────

    @Nullable
    private static InteractionResult handleBottles(Player player, InteractionHand hand,
                                                   PotBlockEntity pot, ItemStack held, Level level, BlockPos pos) {
        // Empty glass bottle → give filled bottle if enough fluid
        if (held.m_150930_(Items.f_42590_)) {
            // Only water is checked, and it must be at least BOTTLE_AMOUNT (250 mB).
            if (pot.hasFluid(Fluids.f_76193_, BOTTLE_AMOUNT)) {
                pot.drainFluid(Fluids.f_76193_, BOTTLE_AMOUNT);
                // The glass bottle becomes a potion item set to Potions.f_43599_. This is the same
                // pairing the pour branch below accepts.
                ItemStack waterBottle = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);
                swapHeld(player, hand, held, waterBottle);
                level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1f, 1f);
            }
            // SUCCESS is returned even when the pot lacked water, so a glass bottle never gets the
            // null result.
            return InteractionResult.SUCCESS;
        }
        // Water bottle → pour into pot
        if (held.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(held) == Potions.f_43599_) {
            FluidStack toFill = new FluidStack(Fluids.f_76193_, BOTTLE_AMOUNT);
            // The fill runs in EXECUTE mode at once. The bottle is swapped only when all 250 mB
            // were accepted.
            int filled = pot.fill(toFill, IFluidHandler.FluidAction.EXECUTE);
            if (filled >= BOTTLE_AMOUNT) {
                swapHeld(player, hand, held, new ItemStack(Items.f_42590_));
                level.m_5594_(null, pos, SoundEvents.f_11769_, SoundSource.BLOCKS, 1f, 1f);
            }
            return InteractionResult.SUCCESS;
        }
        // Null means the held item is neither bottle case.
        return null;
    }

    private static void swapHeld(Player player, InteractionHand hand, ItemStack held, ItemStack result) {
        // Unless m_150110_().f_35937_ is set, one item is taken from the held stack. For example,
        // three bottles drop to two, and the result then goes to the inventory, or to m_36176_ if
        // m_36054_ returns false. A single bottle empties the stack, and the result replaces it in
        // the hand.
        if (!player.m_150110_().f_35937_) held.m_41774_(1);
        if (held.m_41619_()) {
            player.m_21008_(hand, result);
        } else if (!player.m_150109_().m_36054_(result)) {
            player.m_36176_(result, false);
        }
    }

    // ── Fluid container helpers ──────────────────────────────────

    /**
     * Handles right-clicking the pot with any bucket or Forge fluid-container item.
     * <ul>
     *   <li>Sneaking → drain pot into the item</li>
     *   <li>Item can be emptied into the pot → fill pot from it</li>
     *   <li>Otherwise → drain pot into the item</li>
     * </ul>
     */
    private static void handleFluidContainer(Player player, InteractionHand hand,
                                             PotBlockEntity pot, ItemStack held) {
        // The handler is null for items without the capability, such as a plain bucket. All later
        // handler use is guarded.
        IFluidHandlerItem itemHandler = held.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM)
                .orElse(null);

        FluidContainer container = pot.getContainer();

        boolean itemIsBucket     = held.m_41720_() instanceof BucketItem;
        // Non-bucket items get f_76191_, so bucketHasFluid is false for them.
        Fluid bucketFluid        = itemIsBucket ? ((BucketItem) held.m_41720_()).getFluid() : Fluids.f_76191_;
        boolean bucketHasFluid   = itemIsBucket && bucketFluid != Fluids.f_76191_;
        // Only the exact item Items.f_42446_ counts as an empty bucket. Other BucketItems with
        // f_76191_ fluid have neither fluid nor space.
        boolean bucketIsEmpty    = itemIsBucket && held.m_41720_() == Items.f_42446_;
        boolean potHasFluid      = container.getAmountStored() > 0;
        boolean potHasSpace      = container.getRemainingSpace() > 0;
        // An item counts as having fluid or space if any one of its tanks qualifies, as checked by
        // the helpers below.
        boolean itemHasFluid     = bucketHasFluid || (itemHandler != null && itemHandlerHasFluid(itemHandler));
        boolean itemHasSpace     = bucketIsEmpty  || (itemHandler != null && itemHandlerHasSpace(itemHandler));

        boolean canInsert = itemHasFluid && potHasSpace;
        boolean canExtract = potHasFluid && itemHasSpace;

        // Sneaking always means extraction. Otherwise, if both directions
        // are possible, default to filling the pot (insert).
        boolean extracting;
        // When sneaking, extraction is chosen even if it cannot happen, and then nothing moves.
        if (player.m_6144_()) {
            extracting = true;
        } else {
            // Not sneaking: with canInsert true the pot fills. With canInsert false and canExtract
            // true it drains. With both false, extracting is false and the canInsert check blocks
            // any action.
            extracting = !canInsert && canExtract;
        }

        if (extracting) {
            if (canExtract) drainToItem(player, hand, pot, held, itemHandler, container);
        } else {
            if (canInsert) fillFromItem(player, hand, pot, held, itemHandler, container);
        }
    }

    /** Pot → item (drain pot into bucket/container). */
    private static void drainToItem(Player player, InteractionHand hand,
                                    PotBlockEntity pot, ItemStack held,
                                    @Nullable IFluidHandlerItem itemHandler,
                                    FluidContainer container) {
        // Empty vanilla bucket: take a full bucket of water or lava directly
        if (held.m_41720_() == Items.f_42446_) {
            // The quick path needs the pot to hold exactly one fluid stack. Mixed contents fall
            // through to the handler path.
            List<InternalFluidStack> fluids = container.getFluids();
            if (fluids.size() == 1) {
                InternalFluidStack fs = fluids.get(0);
                // Example: a pot with 1500 mB of f_76193_ keeps 500 mB, and the empty bucket
                // becomes Items.f_42447_. A fluid other than f_76193_ or f_76195_ leaves bucket
                // null and falls through.
                if (fs.getAmount() >= 1000) {
                    Item bucket = null;
                    if (fs.getFluid() == Fluids.f_76193_) bucket = Items.f_42447_;
                    else if (fs.getFluid() == Fluids.f_76195_) bucket = Items.f_42448_;
                    if (bucket != null) {
                        // The stack is shrunk and removed through the list from getFluids, not
                        // through a pot method. syncNow follows so the change is pushed out.
                        fs.shrink(1000);
                        if (fs.isEmpty()) fluids.remove(fs);
                        pot.syncNow();
                        swapHeld(player, hand, held, new ItemStack(bucket));
                        return;
                    }
                }
            }
        }

        // A plain bucket that missed the quick path has no handler and stops here.
        if (itemHandler == null) return;
        // proportional transfer based on free space in the item
        int itemSpace = 0;
        // This sums the free room over all tanks. For example, one 1000 mB tank holding 250 mB
        // gives 750.
        for (int i = 0; i < itemHandler.getTanks(); i++) {
            itemSpace += itemHandler.getTankCapacity(i) - itemHandler.getFluidInTank(i).getAmount();
        }
        if (itemSpace <= 0) return;

        // The pot is asked for at most itemSpace in total. Each returned stack is then offered to
        // the item.
        List<InternalFluidStack> drained = pot.drainProportional(itemSpace);
        if (drained.isEmpty()) return;

        for (InternalFluidStack s : drained) {
            FluidStack fs = new FluidStack(s.getFluid(), s.getAmount());
            // Tags are copied, both for the offer and for any remainder.
            if (s.getTag() != null) fs.setTag(s.getTag().m_6426_());
            int filled = itemHandler.fill(fs, IFluidHandler.FluidAction.EXECUTE);
            // Whatever the item rejects is put back into the pot. For example, 300 mB drained with
            // 200 mB accepted sends 100 mB back.
            if (filled < s.getAmount()) {
                // Return whatever the item could not accept
                FluidStack back = new FluidStack(s.getFluid(), s.getAmount() - filled);
                if (s.getTag() != null) back.setTag(s.getTag().m_6426_());
                pot.fill(back, IFluidHandler.FluidAction.EXECUTE);
            }
        }

        // The held slot is replaced with the handler's container stack, which reflects the filled
        // item.
        player.m_21008_(hand, itemHandler.getContainer());
    }

    /** Item → pot (fill pot from bucket/container). */
    private static void fillFromItem(Player player, InteractionHand hand,
                                     PotBlockEntity pot, ItemStack held,
                                     @Nullable IFluidHandlerItem itemHandler,
                                     FluidContainer container) {
        // Vanilla bucket → drain full bucket into pot
        if (held.m_41720_() instanceof BucketItem bucketItem) {
            Fluid fluid = bucketItem.getFluid();
            if (fluid == Fluids.f_76191_) return;
            // A bucket pours at most the pot's free space. Example: with 600 mB free, 600 mB is
            // requested. A pot that takes none of it leaves the bucket full.
            int request = Math.min(1000, container.getRemainingSpace());
            if (request <= 0) return;
            if (pot.fill(new FluidStack(fluid, request), IFluidHandler.FluidAction.EXECUTE) <= 0) return;
            // Any accepted amount above zero swaps the held bucket for Items.f_42446_.
            player.m_21008_(hand, new ItemStack(Items.f_42446_));
            return;
        }

        if (itemHandler == null) return;

        // generic: simulate and drain at most remaining space, up to 20 steps
        int moved = 0;
        // This caps the loop at 20 passes, so a handler that keeps reporting fluid cannot loop
        // without end.
        int safety = 0;
        while (container.getRemainingSpace() > 0 && safety++ < 20) {
            // The simulated drain reveals the fluid type and tag before anything is taken from the
            // item.
            FluidStack preview = itemHandler.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE);
            if (preview.isEmpty()) break;
            // The request is clamped to the pot's space. For example, a 1000 mB preview with 400
            // mB free asks for 400.
            int request = Math.min(preview.getAmount(), container.getRemainingSpace());
            FluidStack ask = new FluidStack(preview.getFluid(), request);
            if (preview.getTag() != null) ask.setTag(preview.getTag().m_6426_());
            FluidStack drained = itemHandler.drain(ask, IFluidHandler.FluidAction.EXECUTE);
            if (drained.isEmpty()) break;
            int accepted = pot.fill(drained, IFluidHandler.FluidAction.EXECUTE);
            moved += accepted;
            // The loop stops once the pot accepts less than was drained.
            if (accepted < drained.getAmount()) break;
        }

        // The held item is replaced only when the pot gained fluid.
        if (moved > 0) player.m_21008_(hand, itemHandler.getContainer());
    }

    private static boolean itemHandlerHasFluid(IFluidHandlerItem handler) {
        for (int i = 0; i < handler.getTanks(); i++) {
            // Returns true on the first tank that is not empty.
            if (!handler.getFluidInTank(i).isEmpty()) return true;
        }
        return false;
    }

    private static boolean itemHandlerHasSpace(IFluidHandlerItem handler) {
        for (int i = 0; i < handler.getTanks(); i++) {
            FluidStack stack = handler.getFluidInTank(i);
            // Returns true on the first tank below its capacity.
            if (stack.getAmount() < handler.getTankCapacity(i)) return true;
        }
        return false;
    }

    // ── Break drop items ─────────────────────────────────────────

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        BlockEntity be = level.m_7702_(pos);
        // The custom drop happens only where m_5776_ is false and a PotBlockEntity exists.
        if (be instanceof PotBlockEntity pot && !level.m_5776_()) {
            // Drop the pot keeping its block entity data, minus the item slots
            ItemStack drop = new ItemStack(this);
            // The tag from m_187482_ has its Slots entry removed, so only the remaining data, such
            // as fluids, travels with the dropped stack under BlockEntityTag.
            CompoundTag tag = pot.m_187482_();
            tag.m_128473_("Slots");
            drop.m_41784_().m_128365_("BlockEntityTag", tag);
            m_49840_(level, pos, drop);
        }
        // The super call still runs after the custom drop, on every path.
        super.m_5707_(level, pos, state, player);
    }
}
