/*
 * Holds one cooking stack on a pan block and fries it over a heated furnace below, dropping the
 * frying recipe's output once progress reaches the target time. Players put an item in through
 * tryAddItem and take it back through tryRemoveItem. serverTick looks the recipe up again on every
 * tick and checks FurnaceHeat's furnace type and tier. It then either advances progress or lets it
 * decay through coolDown. The four fields are saved to and loaded from a tag, and that same tag is
 * sent to clients, so every state change marks the entity changed and pushes a block update from
 * the server.
 */
package com.zallenix.kianisfarming.blockentity;

import com.zallenix.kianisfarming.ModBlockEntities;
import com.zallenix.kianisfarming.recipe.FryingRecipe;
import com.zallenix.kianisfarming.recipe.ModRecipes;
import com.zallenix.kianisfarming.util.FurnaceHeat;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FryingPanBlockEntity extends BlockEntity {

    /**
     * Tick count used as the default target; it is restored whenever the pan is emptied, or when a
     * loaded tag has no target time.
     */
    public static final int BASE_COOK_TIME = 120; // 6 seconds

    private ItemStack cookingItem = ItemStack.f_41583_;
    /**
     * Ticks of cooking so far; serverTick adds one per heated tick and coolDown takes one per
     * unheated tick.
     */
    private int cookingProgress = 0;
    /**
     * Replaced on every heated tick by the furnace tier's cook time, so it only holds
     * BASE_COOK_TIME until heating starts.
     */
    private int targetCookTime = BASE_COOK_TIME;
    /**
     * Set from the recipe matched at insertion and cleared on removal or finish; the tick logic
     * does its own recipe lookup instead of reading this.
     */
    @Nullable private ResourceLocation activeRecipeId = null;

    public FryingPanBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FRYING_PAN.get(), pos, state);
    }

    // ---- Accessors ----

    public ItemStack getCookingItem() { return cookingItem; }
    public int getCookingProgress() { return cookingProgress; }
    public int getCookingTime() { return targetCookTime; }
    @Nullable public ResourceLocation getActiveRecipeId() { return activeRecipeId; }

    // ---- NBT Persistence ----

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The stack is written as a nested tag so loading can rebuild it from that sub-tag.
        tag.m_128365_("CookingItem", cookingItem.m_41739_(new CompoundTag()));
        tag.m_128405_("CookingProgress", cookingProgress);
        tag.m_128405_("TargetCookTime", targetCookTime);
        // Omitted when null, so loading sees no key and restores null.
        if (activeRecipeId != null) {
            tag.m_128359_("ActiveRecipe", activeRecipeId.toString());
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        cookingItem = ItemStack.m_41712_(tag.m_128469_("CookingItem"));
        cookingProgress = tag.m_128451_("CookingProgress");
        // A tag without this key falls back to BASE_COOK_TIME rather than the zero a missing int
        // would give.
        targetCookTime = tag.m_128441_("TargetCookTime") ? tag.m_128451_("TargetCookTime") : BASE_COOK_TIME;
        activeRecipeId = tag.m_128441_("ActiveRecipe")
                ? ResourceLocation.m_135820_(tag.m_128461_("ActiveRecipe"))
                : null;
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The client update tag reuses the save logic, so clients receive the same four fields.
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_();
        // Loads the packet's tag through the same load path, keeping client state identical to the
        // server's.
        if (tag != null) m_142466_(tag);
    }

    private void syncToClients() {
        // Only the server side pushes updates; clients receive them through the packet above.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    // ---- Cooking Logic ----

    /**
     * Called when a player right-clicks the block with an item to cook.
     * Returns SUCCESS if item was added, PASS if block already has item or item is empty.
     */
    public InteractionResult tryAddItem(ItemStack held, Player player, Level level, BlockPos pos) {
        if (!cookingItem.m_41619_()) return InteractionResult.PASS; // already cooking
        if (held.m_41619_()) return InteractionResult.PASS;

        // Take the single item before the held stack may become empty
        cookingItem = held.m_255036_(1);

        // Consume one item from stack
        if (!player.m_150110_().f_35937_) {
            held.m_41774_(1);
        }

        cookingProgress = 0;
        targetCookTime = BASE_COOK_TIME;

        // Remember the matching recipe
        Optional<FryingRecipe> recipe = level.m_7465_()
                .m_44015_(ModRecipes.FRYING_TYPE.get(),
                        new SimpleContainer(cookingItem), level);
        // Null when the item has no frying recipe; the item still sits in the pan but serverTick
        // will only cool it.
        activeRecipeId = recipe.map(FryingRecipe::m_6423_).orElse(null);

        m_6596_();
        syncToClients();
        level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5f, 1.0f);

        return InteractionResult.SUCCESS;
    }

    /**
     * Called when a player right-clicks to remove the cooking item.
     */
    public InteractionResult tryRemoveItem(Player player, Level level, BlockPos pos) {
        if (cookingItem.m_41619_()) return InteractionResult.PASS;

        // Progress is discarded on removal, so a half-cooked item restarts from zero if put back.
        ItemStack out = cookingItem.m_41777_();
        cookingItem = ItemStack.f_41583_;
        cookingProgress = 0;
        targetCookTime = BASE_COOK_TIME;
        activeRecipeId = null;

        // If the inventory cannot take the item, it is dropped as an entity instead, so it is
        // never lost.
        if (!player.m_150109_().m_36054_(out)) {
            player.m_36176_(out, false);
        }

        m_6596_();
        syncToClients();
        level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5f, 0.8f);

        return InteractionResult.SUCCESS;
    }

    /**
     * Server-side tick: advances cooking progress based on furnace tier.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state,
            FryingPanBlockEntity pan) {
        if (level.m_5776_()) return;
        if (pan.cookingItem.m_41619_()) return;

        // Check if the item has a valid frying recipe
        Optional<FryingRecipe> recipe = level.m_7465_()
                .m_44015_(ModRecipes.FRYING_TYPE.get(),
                        new SimpleContainer(pan.cookingItem), level);

        // Without a recipe the item just sits there and any leftover progress decays.
        if (recipe.isEmpty()) {
            coolDown(pan);
            return;
        }

        FryingRecipe fr = recipe.get();
        FurnaceHeat.Tier furnaceType = FurnaceHeat.getFurnaceType(level, pos);

        // No furnace = can't cook
        if (furnaceType == FurnaceHeat.Tier.NONE) {
            coolDown(pan);
            return;
        }

        // Recipe requires superheat but we're not on a blast furnace
        if (fr.isSuperheatedRequired() && furnaceType != FurnaceHeat.Tier.BLAST) {
            coolDown(pan);
            return;
        }

        // Both the furnace type and the heat tier must be something other than NONE before cooking
        // advances.
        FurnaceHeat.Tier tier = FurnaceHeat.getTier(level, pos);
        if (tier == FurnaceHeat.Tier.NONE) {
            coolDown(pan);
            return;
        }

        FurnaceHeat.ensureBurning(level, pos);

        // Recomputed each tick, so changing the tier mid-cook moves the goal; if the new target is
        // at or below current progress, the item finishes this tick.
        pan.targetCookTime = FurnaceHeat.cookTimeFor(tier);

        pan.cookingProgress++;

        // Particle + sound every 20 ticks
        if (pan.cookingProgress % 20 == 0) {
            level.m_5594_(null, pos, SoundEvents.f_11784_, SoundSource.BLOCKS, 0.4f, 1.2f);
            if (level instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123777_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.4, pos.m_123343_() + 0.5,
                        4, 0.1, 0.05, 0.1, 0.01);
            }
        }

        // Uses >= rather than == so a target lowered below the progress still completes.
        if (pan.cookingProgress >= pan.targetCookTime) {
            pan.finishCooking(level, pos);
            return;
        }

        // Marks the entity changed and syncs on every heated tick so clients can show progress
        // live.
        pan.m_6596_();
        pan.syncToClients();
    }

    /** Gradually reduce cookingProgress when the item is not being cooked. */
    private static void coolDown(FryingPanBlockEntity pan) {
        // Drops one per tick and stops at zero; for example, 50 ticks of progress take 50 unheated
        // ticks to fully reset.
        if (pan.cookingProgress > 0) {
            pan.cookingProgress--;
            pan.m_6596_();
            pan.syncToClients();
        }
    }

    private void finishCooking(Level level, BlockPos pos) {
        // Looks up the recipe again; if nothing matches now, the item is still consumed but
        // nothing is dropped.
        Optional<FryingRecipe> recipe = level.m_7465_()
                .m_44015_(ModRecipes.FRYING_TYPE.get(),
                        new SimpleContainer(cookingItem), level);

        if (recipe.isPresent()) {
            // The output is spawned at the block centre as loose items rather than kept in the
            // pan.
            ItemStack result = recipe.get().getOutput().m_41777_();
            Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                    pos.m_123343_() + 0.5, result);
        }

        // Resets everything to the empty state that tryAddItem requires before it will accept the
        // next item.
        cookingItem = ItemStack.f_41583_;
        cookingProgress = 0;
        targetCookTime = BASE_COOK_TIME;
        activeRecipeId = null;

        m_6596_();
        syncToClients();
        level.m_5594_(null, pos, SoundEvents.f_11784_, SoundSource.BLOCKS, 1.0f, 0.8f);
    }
}
