package com.zallenix.kianisfarming.block;

import com.zallenix.kianisfarming.ModBlockEntities;
import com.zallenix.kianisfarming.recipe.CuttingRecipe;
import com.zallenix.kianisfarming.recipe.ModRecipes;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Per-position state for a cutting board.
 *
 * Holds a single displayed input ItemStack. Recipes are looked up on demand
 * rather than stored.
 *
 * Cap: 64, or the item's max stack size if lower.
 */
public class CuttingBoardBlockEntity extends BlockEntity {

    /**
     * This is the hard ceiling. capFor lowers it to the item's own max stack size; for example, an
     * item that stacks to 16 caps the board at 16.
     */
    public static final int MAX_ITEMS = 64;

    /** Single input held on the board. Empty stack = empty board. */
    private ItemStack displayed = ItemStack.f_41583_;

    public CuttingBoardBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CUTTING_BOARD.get(), pos, state);
    }

    // ── Accessors ───────────────────────────────────────────────────────────

    public ItemStack getDisplayed() { return displayed; }

    public boolean isEmpty() { return displayed.m_41619_(); }

    // ── Persistence ─────────────────────────────────────────────────────────

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Saved under "Displayed". Loading and the update tag use the same key.
        tag.m_128365_("Displayed", displayed.m_41739_(new CompoundTag()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // This also runs on the client through onDataPacket, so the clamp applies to synced data
        // as well.
        displayed = ItemStack.m_41712_(tag.m_128469_("Displayed"));
        // clamp stacks that exceed the cap
        if (!displayed.m_41619_()) {
            int cap = capFor(displayed);
            // Example: a saved count of 64 for an item that stacks to 16 becomes 16, and the
            // excess is not returned.
            if (displayed.m_41613_() > cap) displayed.m_41764_(cap);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag reuses the save data, so a client sees the displayed stack when the chunk
        // loads, not only after a change.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) m_142466_(tag);
    }

    /** Force a client sync after server-side state change. */
    private void sync() {
        // Marks the entity for saving. The block update is sent only from the server, which is
        // what delivers the packet from m_58483_.
        m_6596_();
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    // ── Mutations ──────────────────────────────────────────────────────────

    /**
     * Try to place the player's held stack on the board.
     * - Empty board + non-empty hand: take the stack (up to the cap)
     * - Non-empty board + matching hand item: top up (bounded by the cap)
     * - Non-empty board + different hand item: refuse (PASS)
     * Returns SUCCESS if anything was placed, PASS otherwise.
     */
    public InteractionResult tryPlace(ItemStack held, Player player) {
        // An empty stack is never stored, so displayed is always either empty or a real stack.
        if (held.m_41619_()) return InteractionResult.PASS;

        if (!displayed.m_41619_()) {
            // Only top up if same item — anything else gets refused
            if (!ItemStack.m_150942_(displayed, held)) return InteractionResult.PASS;
            int cap = capFor(displayed);
            // Example: 60 on the board with a cap of 64 and 10 in the hand gives room 4, so 4 move
            // and 6 stay in the hand.
            int room = cap - displayed.m_41613_();
            if (room <= 0) return InteractionResult.PASS;
            int moving = Math.min(held.m_41613_(), room);
            displayed.m_41769_(moving);
            // With the f_35937_ ability set, the hand keeps its stack and the board receives
            // copies.
            if (!player.m_150110_().f_35937_) held.m_41774_(moving);
        } else {
            int cap = capFor(held);
            int moving = Math.min(held.m_41613_(), cap);
            // The board holds its own stack of `moving` items, so shrinking held afterwards does
            // not change it.
            displayed = held.m_255036_(moving);
            if (!player.m_150110_().f_35937_) held.m_41774_(moving);
        }

        sync();
        if (f_58857_ != null) {
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12013_, SoundSource.BLOCKS, 0.8f, 1.0f);
        }
        return InteractionResult.SUCCESS;
    }

    /** Take the displayed stack back to player's inventory (or drop). */
    public InteractionResult tryRemove(Player player) {
        if (displayed.m_41619_()) return InteractionResult.PASS;
        // Copy before clearing, so the board never shares a stack with the inventory.
        ItemStack out = displayed.m_41777_();
        displayed = ItemStack.f_41583_;
        // If the inventory does not take the stack, it is dropped at the player.
        if (!player.m_150109_().m_36054_(out)) {
            player.m_36176_(out, false);
        }
        sync();
        if (f_58857_ != null) {
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12016_, SoundSource.BLOCKS, 0.8f, 1.0f);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Cut once using {@code tool}. If a recipe matches (input + tool), consumes
     * one count from displayed and drops the recipe's output and byproduct.
     */
    public InteractionResult tryCut(Level level, BlockPos pos, Player player, ItemStack tool) {
        if (displayed.m_41619_()) return InteractionResult.PASS;
        CuttingRecipe recipe = findRecipe(level, displayed, tool);
        if (recipe == null) return InteractionResult.PASS;

        // Copies are used so the dropped item entities cannot alter the recipe's own stacks.
        ItemStack result = recipe.getOutput().m_41777_();
        ItemStack byproduct = recipe.getByproduct().m_41777_();

        displayed.m_41774_(1);
        // Resets to the shared empty stack so isEmpty and saving see a plain empty board.
        if (displayed.m_41619_()) displayed = ItemStack.f_41583_;

        // Drops at the block's centre, just above the one-pixel board.
        Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.6, pos.m_123343_() + 0.5, result);
        // The byproduct is optional; an empty one spawns nothing.
        if (!byproduct.m_41619_()) {
            Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.6, pos.m_123343_() + 0.5, byproduct);
        }

        if (!player.m_150110_().f_35937_) {
            // The tool takes one damage per cut unless the player has the f_35937_ ability.
            tool.m_41622_(1, player, p -> p.m_21190_(InteractionHand.MAIN_HAND));
        }

        level.m_5594_(null, pos, SoundEvents.f_12630_, SoundSource.BLOCKS, 0.8f, 1.2f);
        sync();
        return InteractionResult.SUCCESS;
    }

    // ── Helpers ────────────────────────────────────────────────────────────

    @Nullable
    private static CuttingRecipe findRecipe(Level level, ItemStack input, ItemStack tool) {
        // Both the input ingredient and the tool must match. The first match in recipe manager
        // order wins.
        return level.m_7465_().m_44013_(ModRecipes.CUTTING_TYPE.get()).stream()
                .filter(r -> r.getInput().test(input))
                .filter(r -> r.isValidTool(tool))
                .findFirst()
                .orElse(null);
    }

    private static int capFor(ItemStack stack) {
        if (stack.m_41619_()) return MAX_ITEMS;
        return Math.min(MAX_ITEMS, stack.m_41741_());
    }

    /** True if {@code tool} would trigger a cut with the current displayed input. */
    public boolean isToolForDisplayed(ItemStack tool) {
        // Returns false when there is no level, so the block's cut branch falls through to
        // tryPlace.
        if (displayed.m_41619_() || f_58857_ == null) return false;
        return findRecipe(f_58857_, displayed, tool) != null;
    }

    /** Dump everything to the world (used when the block is broken). */
    public void dropContents(Level level, BlockPos pos) {
        // Copies the stack out and clears the board, so a second call drops nothing.
        if (!displayed.m_41619_()) {
            Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, displayed.m_41777_());
            displayed = ItemStack.f_41583_;
        }
    }
}
