package com.zallenix.kianisfarming.util;

import com.zallenix.kianisfarming.mixin.AbstractFurnaceBlockEntityAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.ForgeHooks;

/** Reads a furnace/smoker/blast furnace sitting directly below a block and
 *  uses it as a heat source. Fuel is taken from the furnace's own fuel slot. */
public final class FurnaceHeat {

    public enum Tier { NONE, FURNACE, SMOKER, BLAST }

    /**
     * A smoker cycle is half a furnace cycle (100 against 200 ticks) and a blast furnace cycle is
     * double (400).
     */
    public static final int TIME_SMOKER  = 100;
    public static final int TIME_FURNACE = 200;
    public static final int TIME_BLAST   = 400;

    private FurnaceHeat() {}

    /** Heat tier of the furnace directly below {@code above}, or {@link Tier#NONE}
     *  if there is no furnace there or it is neither lit nor holding valid fuel.
     *  No fuel is consumed here. */
    public static Tier getTier(Level level, BlockPos above) {
        BlockPos below = above.m_7495_();
        BlockEntity be = level.m_7702_(below);
        if (!(be instanceof AbstractFurnaceBlockEntity furnace)) return Tier.NONE;

        BlockState furnaceState = level.m_8055_(below);
        // The LIT property is checked for presence first, so a block state without it counts as
        // unlit instead of failing on lookup.
        boolean litState = furnaceState.m_61138_(BlockStateProperties.f_61443_)
                && furnaceState.m_61143_(BlockStateProperties.f_61443_);
        // An unlit furnace still counts as heat when its fuel slot holds something that burns,
        // because ensureBurning can light it from that fuel.
        if (!litState) {
            ItemStack fuel = furnace.m_8020_(1);
            boolean hasFuel = !fuel.m_41619_()
                    && ForgeHooks.getBurnTime(fuel, RecipeType.f_44108_) > 0;
            if (!hasFuel) return Tier.NONE;
        }

        return classify(furnace);
    }

    /** Tier-only lookup — doesn't check lit state or fuel. */
    public static Tier getFurnaceType(Level level, BlockPos above) {
        BlockPos below = above.m_7495_();
        BlockEntity be = level.m_7702_(below);
        if (!(be instanceof AbstractFurnaceBlockEntity furnace)) return Tier.NONE;
        return classify(furnace);
    }

    private static Tier classify(AbstractFurnaceBlockEntity furnace) {
        // Smoker and blast furnace are tested before falling back, because both extend the same
        // furnace base and any other subclass counts as a plain furnace.
        if (furnace instanceof SmokerBlockEntity)          return Tier.SMOKER;
        if (furnace instanceof BlastFurnaceBlockEntity)    return Tier.BLAST;
        return Tier.FURNACE;
    }

    /** Ticks per cook cycle at the given furnace tier; {@link Tier#NONE} never finishes. */
    public static int cookTimeFor(Tier tier) {
        return switch (tier) {
            case SMOKER  -> TIME_SMOKER;
            case FURNACE -> TIME_FURNACE;
            case BLAST   -> TIME_BLAST;
            // Integer.MAX_VALUE keeps a counter compared against this value from ever reaching it
            // while no heat source is present.
            case NONE    -> Integer.MAX_VALUE;
        };
    }

    /** Lights the furnace directly below {@code above} for one burn, consuming
     *  one item from its fuel slot. No-op if the furnace is already lit, has
     *  no valid fuel, or is missing. */
    public static void ensureBurning(Level level, BlockPos above) {
        BlockPos belowPos = above.m_7495_();
        BlockState state  = level.m_8055_(belowPos);
        BlockEntity be    = level.m_7702_(belowPos);
        if (!(be instanceof AbstractFurnaceBlockEntity furnace)) return;

        // Already burning — leave the vanilla tick to finish this cycle.
        if (state.m_61138_(BlockStateProperties.f_61443_)
                && state.m_61143_(BlockStateProperties.f_61443_)) return;

        ItemStack fuel = furnace.m_8020_(1);
        if (fuel.m_41619_()) return;

        int burn = ForgeHooks.getBurnTime(fuel, RecipeType.f_44108_);
        if (burn <= 0) return; // not a valid fuel

        // Consume one, leaving the crafting remainder behind if the stack runs out.
        ItemStack remainder = fuel.getCraftingRemainingItem();
        // The remainder is read before shrinking, because once the stack is empty it no longer
        // reports its item's remainder; it replaces the slot only when the last item was used.
        fuel.m_41774_(1);
        if (fuel.m_41619_() && !remainder.m_41619_()) {
            furnace.m_6836_(1, remainder);
        }
        // Marks the furnace changed so the reduced fuel stack is saved.
        furnace.m_6596_();

        // Set the vanilla burn-tracking fields via the accessor mixin.
        AbstractFurnaceBlockEntityAccessor acc =
                (AbstractFurnaceBlockEntityAccessor) furnace;
        // Both fields get the full burn time so the vanilla burn progress starts from a full flame
        // for this one fuel item.
        acc.kianisfarming$setLitTime(burn);
        acc.kianisfarming$setLitDuration(burn);

        // Flip LIT so the block model + neighbours notice (flag 3 = update + notify clients).
        level.m_7731_(belowPos,
                state.m_61124_(BlockStateProperties.f_61443_, true),
                3);
    }
}
