package com.zallenix.kianisfarming.blockentity;

import com.zallenix.kianisfarming.ModBlockEntities;
import com.zallenix.kianisfarming.util.FurnaceHeat;
import com.zallenix.kianisfluidhandler.block.FluidContainerBlockEntity;
import com.zallenix.kianisfluidhandler.fluid.FluidContainer;
import com.zallenix.kianisfluidhandler.fluid.InternalFluidStack;
import com.zallenix.kianisfluidhandler.recipe.KFHRecipe;
import com.zallenix.kianisfluidhandler.recipe.KFHRecipeManager;
import com.zallenix.kianisfluidhandler.recipe.RecipeCompliantBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Pot block entity: holds fluids and up to {@link #MAX_SLOTS} floating item
 * stacks, and runs {@link KFHRecipe} recipes matched against its contents.
 * Recipes with a heat requirement keep the furnace below burning while they cook.
 */
public class PotBlockEntity extends FluidContainerBlockEntity {

    /**
     * Passed to the superclass constructor as the fluid capacity of the pot.
     */
    public static final int CAPACITY  = 2000;

    /**
     * Number of CookSlot objects the constructor creates. The list never grows or shrinks
     * afterwards; emptied slots are only reset.
     */
    public static final int MAX_SLOTS            = 5;
    /**
     * Cap on the summed item count across all slots, checked in tryAddItem. Each slot is also
     * limited by its own stack maximum.
     */
    public static final int MAX_TOTAL_ITEMS      = 64;

    public static final float WATER_BOTTOM  = 0.09375f;
    /**
     * Bounds of the surface height that waterSurfaceY interpolates between, as fractions of a
     * block.
     */
    public static final float WATER_TOP_MIN = 0.125f;
    public static final float WATER_TOP_MAX = 0.625f;
    /**
     * How far above the surface a floating item settles. A fraction of it also sets how far below
     * that point an item may sink.
     */
    public static final float FLOAT_OFFSET  = 0.04f;

    /**
     * Interior box of the pot in block-local units. tickPhysics shrinks X and Z by ITEM_RADIUS so
     * an item's edge stays inside the walls; restOnFloor uses MIN_Y and tickPhysics uses MAX_Y as
     * the ceiling.
     */
    private static final float MIN_X = 0.125f, MAX_X = 0.875f;
    private static final float MIN_Z = 0.125f, MAX_Z = 0.875f;
    private static final float MIN_Y = 0.125f, MAX_Y = 0.75f;

    private static final float ITEM_RADIUS = 0.06f;

    /**
     * tickCooking re-matches the recipe whenever cookProgress is a multiple of this value.
     */
    private static final int VALIDATION_INTERVAL = 20;

    /**
     * Maps a fill level to a surface height in block units, rising linearly from WATER_TOP_MIN to
     * WATER_TOP_MAX. For example, 1000 of 2000 gives fill 0.5, so 0.125 + 0.5 * 0.5 = 0.375.
     * Amounts above capacity clamp to the top, and a capacity of zero or less returns the minimum
     * height.
     */
    public static float waterSurfaceY(int amount, int capacity) {
        if (capacity <= 0) return WATER_TOP_MIN;
        float fill = Math.min(1f, (float) amount / capacity);
        return WATER_TOP_MIN + fill * (WATER_TOP_MAX - WATER_TOP_MIN);
    }

    /**
     * One floating item stack with its position and velocity in block-local units. Slots are
     * reused in place, and reset() puts a slot back to an empty item at the pot's centre with no
     * motion.
     */
    public static class CookSlot {
        public ItemStack item  = ItemStack.f_41583_;
        public float x = 0.5f, y = 0.5f, z = 0.5f;
        public float vx = 0f,  vy = 0f,  vz = 0f;

        public boolean isEmpty() { return item.m_41619_(); }
        public void reset() {
            item = ItemStack.f_41583_;
            x = y = z = 0.5f;
            vx = vy = vz = 0f;
        }
    }

    /**
     * Fixed-size list filled in the constructor. NBT loading addresses it by index, so the order
     * of entries matters.
     */
    private final List<CookSlot> slots = new ArrayList<>(MAX_SLOTS);

    // Active crafting state — stores which KFHRecipe is currently cooking.
    @Nullable private ResourceLocation activeRecipeId = null;
    /**
     * Ticks elapsed in the current cook, counted against cookTime. Both are zero whenever no
     * recipe is active.
     */
    private int cookProgress    = 0;
    private int cookTime        = 0;

    /**
     * Fills every slot before any NBT load, so the saved Slot indexes 0 to MAX_SLOTS-1 always
     * resolve to an existing entry.
     */
    public PotBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.POT.get(), pos, state, CAPACITY);
        for (int i = 0; i < MAX_SLOTS; i++) slots.add(new CookSlot());
    }

    public IFluidHandler getFluidHandler()          { return this; }
    public FluidContainer getFluidContainer()        { return getContainer(); }

    public List<CookSlot> getSlots()                           { return slots; }
    /**
     * Sums the amounts of every stored stack of this fluid, so several separate stacks of the same
     * fluid count together. The check runs after each stack, so an amount of zero or less returns
     * true as soon as any stack exists. An empty container returns false.
     */
    public boolean hasFluid(Fluid fluid, int amount) {
        int total = 0;
        for (var s : getContainer().getFluids()) {
            if (s.getFluid() == fluid) total += s.getAmount();
            if (total >= amount) return true;
        }
        return false;
    }
    /**
     * Summed count of all slots; tryAddItem compares this total against MAX_TOTAL_ITEMS.
     */
    public int getTotalItemCount() {
        int n = 0; for (var s : slots) n += s.item.m_41613_(); return n;
    }
    /**
     * These accessors report the first occupied slot in list order. When every slot is empty they
     * return an empty item or the centre position 0.5.
     */
    public ItemStack getCookingItem()        { for (var s : slots) if (!s.isEmpty()) return s.item; return ItemStack.f_41583_; }
    public float getItemX()                  { var s = firstOccupied(); return s == null ? 0.5f : s.x; }
    public float getItemY()                  { var s = firstOccupied(); return s == null ? 0.5f : s.y; }
    public float getItemZ()                  { var s = firstOccupied(); return s == null ? 0.5f : s.z; }
    public int   getCookingProgress()        { return cookProgress; }
    public int   getCookingTime()            { return cookTime; }

    /**
     * firstOccupied and findFreeSlot scan in list order, so the lowest-index matching slot wins.
     */
    @Nullable private CookSlot firstOccupied() {
        for (var s : slots) if (!s.isEmpty()) return s;
        return null;
    }
    @Nullable private CookSlot findFreeSlot() {
        for (var s : slots) if (s.isEmpty()) return s;
        return null;
    }

    // ---- NBT ----

    @Override
    protected void m_183515_(CompoundTag tag) {
        // The superclass writes its own state first; the slot list and cooking state are added to
        // the same tag.
        super.m_183515_(tag);
        ListTag slotList = new ListTag();
        for (int i = 0; i < slots.size(); i++) {
            CookSlot s = slots.get(i);
            // Empty slots are not saved, which is why each entry records its Slot index for the
            // loader.
            if (s.isEmpty()) continue;
            CompoundTag st = new CompoundTag();
            st.m_128405_("Slot", i);
            st.m_128365_("Item",   s.item.m_41739_(new CompoundTag()));
            st.m_128350_("X", s.x); st.m_128350_("Y", s.y); st.m_128350_("Z", s.z);
            st.m_128350_("VX", s.vx); st.m_128350_("VY", s.vy); st.m_128350_("VZ", s.vz);
            slotList.add(st);
        }
        tag.m_128365_("Slots", slotList);
        // Omitted while idle; the loader reads a missing key back as no active recipe.
        if (activeRecipeId != null) tag.m_128359_("ActiveRecipe", activeRecipeId.toString());
        tag.m_128405_("CookProgress", cookProgress);
        tag.m_128405_("CookTime",    cookTime);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Every slot is reset first because the saved list omits empty slots. Without this, a slot
        // emptied since the last save would keep its old item.
        for (var s : slots) s.reset();
        // Reads the list as compound entries; entries of any other type are not returned.
        ListTag slotList = tag.m_128437_("Slots", 10);
        for (int i = 0; i < slotList.size(); i++) {
            CompoundTag st = slotList.m_128728_(i);
            int idx = st.m_128451_("Slot");
            // Indexes outside the slot list are ignored rather than failing the load.
            if (idx < 0 || idx >= slots.size()) continue;
            var s = slots.get(idx);
            s.item   = ItemStack.m_41712_(st.m_128469_("Item"));
            s.x = st.m_128457_("X"); s.y = st.m_128457_("Y"); s.z = st.m_128457_("Z");
            s.vx = st.m_128457_("VX"); s.vy = st.m_128457_("VY"); s.vz = st.m_128457_("VZ");
            // A position of exactly 0,0,0 is treated as absent and moved to the centre, keeping
            // the item out of the pot's corner.
            if (s.x == 0f && s.y == 0f && s.z == 0f) { s.x = s.y = s.z = 0.5f; }
        }
        activeRecipeId = tag.m_128441_("ActiveRecipe")
                ? ResourceLocation.m_135820_(tag.m_128461_("ActiveRecipe")) : null;
        // Progress and total are restored so a cook in flight resumes where it stopped.
        cookProgress = tag.m_128451_("CookProgress");
        cookTime     = tag.m_128451_("CookTime");
    }

    /**
     * Public entry to the inherited sync() for callers outside this class.
     */
    public void syncNow() { sync(); }

    // ---- Item interaction ----

    public InteractionResult tryAddItem(ItemStack held, Player player, Level level, BlockPos pos) {
        // An empty hand, or a pot already at MAX_TOTAL_ITEMS, falls through with PASS so other
        // handling can run.
        if (held.m_41619_()) return InteractionResult.PASS;
        int currentTotal = getTotalItemCount();
        if (currentTotal >= MAX_TOTAL_ITEMS) return InteractionResult.PASS;

        // Prefers topping up an occupied slot holding a matching item that is below its stack
        // maximum. A free slot is used only when no such slot exists.
        CookSlot target = null;
        for (var s : slots) {
            if (!s.isEmpty() && ItemStack.m_150942_(s.item, held)
                    && s.item.m_41613_() < s.item.m_41741_()) { target = s; break; }
        }
        if (target == null) target = findFreeSlot();
        if (target == null) return InteractionResult.PASS;

        // The amount added is limited by the held count, the room left in the pot and the room
        // left in the slot. For example, with 60 items already inside, 16 held and a target slot
        // holding 10 of 64, this gives min(16, 4, 54) = 4.
        int roomTotal  = MAX_TOTAL_ITEMS - currentTotal;
        int roomSlot   = target.isEmpty() ? held.m_41741_() : target.item.m_41741_() - target.item.m_41613_();
        int toAdd      = Math.min(Math.min(held.m_41613_(), roomTotal), roomSlot);
        if (toAdd <= 0) return InteractionResult.PASS;

        if (target.isEmpty()) {
            // A new slot takes a stack of toAdd items derived from held. It starts at a random
            // spot in the middle 0.3 to 0.7 of the pot, with a small horizontal drift of at most
            // ±0.0125 and an upward kick of 0.015.
            target.item = held.m_255036_(toAdd);
            RandomSource rnd = level.f_46441_;
            target.x  = 0.3f + rnd.m_188501_() * 0.4f;
            target.y  = 0.5f;
            target.z  = 0.3f + rnd.m_188501_() * 0.4f;
            target.vx = (rnd.m_188501_() - 0.5f) * 0.025f;
            target.vy = 0.015f;
            target.vz = (rnd.m_188501_() - 0.5f) * 0.025f;
        } else {
            // An existing slot grows by toAdd in place; its position and velocity are left
            // unchanged.
            target.item.m_41769_(toAdd);
        }
        // The held stack is reduced by toAdd only when this player flag is false; otherwise the
        // player keeps the items.
        if (!player.m_150110_().f_35937_) held.m_41774_(toAdd);
        // Marked changed for saving, then synced so clients see the new item immediately.
        m_6596_();
        syncNow();
        level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5f, 1f);
        return InteractionResult.SUCCESS;
    }

    /**
     * Removes the whole stack from the highest-index occupied slot. If the player's inventory call
     * rejects the stack, it is dropped through the player instead.
     */
    public InteractionResult tryRemoveItem(Player player, Level level, BlockPos pos) {
        CookSlot target = null;
        for (int i = slots.size() - 1; i >= 0; i--) {
            if (!slots.get(i).isEmpty()) { target = slots.get(i); break; }
        }
        if (target == null) return InteractionResult.PASS;
        // Copied before reset() replaces the slot's item, so the player receives the full stack.
        ItemStack out = target.item.m_41777_();
        target.reset();
        if (!player.m_150109_().m_36054_(out)) player.m_36176_(out, false);
        m_6596_();
        syncNow();
        level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5f, 0.8f);
        return InteractionResult.SUCCESS;
    }

    // ---- Tick ----

    public static void serverTick(Level level, BlockPos pos, BlockState state, PotBlockEntity pot) {
        // Runs only on the server side; client calls do nothing.
        if (level.m_5776_()) return;

        // Items float when any fluid is stored and sit on the floor otherwise. The stored amount
        // then sets the float height through getWaterSurfaceY.
        boolean hasFluid = !pot.getContainer().getFluids().isEmpty();
        for (var s : pot.slots) {
            if (s.isEmpty()) continue;
            if (hasFluid) pot.tickPhysics(s, level.f_46441_);
            else          pot.restOnFloor(s);
        }
        // A tick either advances an active cook or looks for a new recipe, never both, so a fresh
        // recipe starts counting on the following tick.
        if (pot.activeRecipeId != null) {
            pot.tickCooking(level, pos);
        } else {
            pot.tryStartRecipe(level, pos);
        }
    }

    // ---- Cooking ----

    private void tickCooking(Level level, BlockPos pos) {
        // Periodic re-validation (every 20 ticks). If ingredients changed and
        // the best-matching recipe is a different one (or null), abort.
        if (cookProgress % VALIDATION_INTERVAL == 0) {
            // Matches against copies from poolItems and poolFluids, so checking cannot alter the
            // pot. If the match changes, state is cleared without consuming anything.
            KFHRecipe current = KFHRecipeManager.matchBest(level, pos, poolItems(), poolFluids());
            if (current == null || !current.id.equals(activeRecipeId)) {
                activeRecipeId = null;
                cookProgress = 0;
                cookTime = 0;
                m_6596_();
                syncNow();
                return;
            }
            // Re-asserts heat on each validation, so the furnace below keeps burning for the whole
            // cook.
            if (current.heat != RecipeCompliantBlock.HeatRequirement.NONE) {
                FurnaceHeat.ensureBurning(level, pos);
            }
        }

        // Incremented after validation, so checks fall on progress 0, 20, 40 and so on.
        cookProgress++;

        // Cooking feedback is emitted once every 20 ticks: a sound plus three particles just above
        // the pot.
        if (cookProgress % 20 == 0) {
            level.m_5594_(null, f_58858_, SoundEvents.f_11773_, SoundSource.BLOCKS, 0.3f, 1.2f);
            if (level instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123772_,
                        f_58858_.m_123341_() + 0.5,
                        f_58858_.m_123342_() + 0.9,
                        f_58858_.m_123343_() + 0.5,
                        3, 0.15, 0.05, 0.15, 0.01);
            }
        }
        // With cookTime 100, validation runs at 0 through 80 and the recipe finishes on the tick
        // progress reaches 100. The finish path resets state before another check could run.
        if (cookProgress >= cookTime) { finishRecipe(level, pos); return; }
        m_6596_();
        syncNow();
    }

    /**
     * Idle path: looks for the best recipe for the current contents. An empty pot skips matching
     * entirely.
     */
    private void tryStartRecipe(Level level, BlockPos pos) {
        List<ItemStack>   items  = poolItems();
        List<FluidStack>  fluids = poolFluids();
        if (items.isEmpty() && fluids.isEmpty()) return;

        KFHRecipe recipe = KFHRecipeManager.matchBest(level, pos, items, fluids);
        if (recipe == null) return;

        // If heat is required, make sure we have it.
        if (recipe.heat != RecipeCompliantBlock.HeatRequirement.NONE) {
            FurnaceHeat.ensureBurning(level, pos);
        }

        // Recipes without heat, or with a processing time of zero or less, complete in this same
        // tick and set no cooking state. A heated recipe with zero time still triggers
        // ensureBurning just above.
        boolean instant = recipe.heat == RecipeCompliantBlock.HeatRequirement.NONE
                || recipe.processingTime <= 0;
        if (instant) {
            consumeAndProduce(recipe, level, pos);
            m_6596_();
            syncNow();
            return;
        }
        // Timed recipes only record their id and duration here. Ingredients stay in the pot until
        // finishRecipe.
        activeRecipeId = recipe.id;
        cookProgress   = 0;
        cookTime       = recipe.processingTime;
        m_6596_();
        syncNow();
    }

    /**
     * Produces output only if the contents still match the same recipe at completion. Otherwise
     * the cook is dropped and the inputs remain.
     */
    private void finishRecipe(Level level, BlockPos pos) {
        // Re-match to get the outputs (and protects against stale state).
        KFHRecipe recipe = KFHRecipeManager.matchBest(level, pos, poolItems(), poolFluids());
        if (recipe != null && recipe.id.equals(activeRecipeId)) {
            consumeAndProduce(recipe, level, pos);
            level.m_5594_(null, f_58858_, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.5f, 1f);
        }
        activeRecipeId = null;
        cookProgress   = 0;
        cookTime       = 0;
        m_6596_();
        syncNow();
    }

    /**
     * Runs the number of batches maxBatches reports, then lets consumePartialRemainder convert
     * leftover fluid for single fluid-to-fluid recipes.
     */
    private void consumeAndProduce(KFHRecipe recipe, Level level, BlockPos pos) {
        // Run as many full batches as the inputs allow, then convert any fluid remainder.
        int batches = KFHRecipeManager.maxBatches(recipe, poolItems(), poolFluids());
        for (int b = 0; b < batches; b++) consumeOneBatch(recipe, level, pos);
        consumePartialRemainder(recipe, level, pos);
    }

    /**
     * Takes each item ingredient from the slots in list order. A slot counts as matching when its
     * item equals the ingredient's item or carries its tag, and, if the ingredient has NBT, its
     * tag equals that NBT. A slot emptied here is reset, losing its position.
     */
    private void consumeOneBatch(KFHRecipe recipe, Level level, BlockPos pos) {
        // Consume item ingredients across all matching slots.
        for (var ing : recipe.inputs) {
            if (!ing.isItem()) continue;
            int remaining = ing.count;
            for (var slot : slots) {
                if (remaining <= 0) break;
                if (slot.isEmpty()) continue;
                boolean matches = (ing.item != null && slot.item.m_41720_() == ing.item)
                        || (ing.itemTag != null && slot.item.m_204117_(ing.itemTag));
                if (!matches) continue;
                if (ing.nbt != null) {
                    var t = slot.item.m_41783_();
                    if (t == null || !t.equals(ing.nbt)) continue;
                }
                int take = Math.min(remaining, slot.item.m_41613_());
                slot.item.m_41774_(take);
                remaining -= take;
                if (slot.item.m_41619_()) slot.reset();
            }
        }
        // Consume fluids (may drain across multiple sources).
        for (var ing : recipe.inputs) {
            if (!ing.isFluid()) continue;
            int remaining = ing.count;
            var fluids = getContainer().getFluids();
            // Walks the container's live list backwards, so removing an emptied entry at i does
            // not shift entries still to be visited.
            for (int i = fluids.size() - 1; i >= 0 && remaining > 0; i--) {
                var f = fluids.get(i);
                boolean matches = (ing.fluid != null && f.getFluid() == ing.fluid)
                        || (ing.fluidTag != null && f.getFluid().m_205067_(ing.fluidTag));
                if (!matches) continue;
                int take = Math.min(f.getAmount(), remaining);
                f.shrink(take);
                remaining -= take;
                if (f.isEmpty()) fluids.remove(i);
            }
        }
        // Emit outputs.
        for (var out : recipe.outputs) {
            if (out.isItem()) {
                ItemStack stack = new ItemStack(out.item, out.count);
                if (out.nbt != null) stack.m_41751_(out.nbt.m_6426_());
                Containers.m_18992_(level,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5, stack);
            } else if (out.isFluid()) {
                FluidStack fs = new FluidStack(out.fluid, out.count);
                if (out.nbt != null) fs.setTag(out.nbt.m_6426_());
                fill(fs, IFluidHandler.FluidAction.EXECUTE);
            }
        }
    }

    /**
     * Applies only to recipes with one fluid input and one fluid output. Leftover input smaller
     * than a batch is converted at the recipe's ratio. For example, with 250 in to 100 out and 120
     * left, 120 * 100 / 250 = 48 is produced and all 120 is drained. The long cast keeps the
     * product from overflowing int.
     */
    private void consumePartialRemainder(KFHRecipe recipe, Level level, BlockPos pos) {
        if (recipe.inputs.size() != 1 || recipe.outputs.size() != 1) return;
        var ing = recipe.inputs.get(0);
        var out = recipe.outputs.get(0);
        if (!ing.isFluid() || !out.isFluid()) return;
        if (ing.count <= 0) return;
        int available = 0;
        for (var f : getContainer().getFluids()) {
            boolean matches = (ing.fluid != null && f.getFluid() == ing.fluid)
                    || (ing.fluidTag != null && f.getFluid().m_205067_(ing.fluidTag));
            if (matches) available += f.getAmount();
        }
        if (available <= 0) return;
        int outputAmount = (int) ((long) available * out.count / ing.count);
        // When the ratio rounds down to zero, for instance 2 * 100 / 250, the leftover fluid is
        // kept instead of being drained for nothing.
        if (outputAmount <= 0) return;

        // Drains everything counted as available, not just the share that produced output, so
        // matching fluid is fully used up.
        int remaining = available;
        var fluids = getContainer().getFluids();
        for (int i = fluids.size() - 1; i >= 0 && remaining > 0; i--) {
            var f = fluids.get(i);
            boolean matches = (ing.fluid != null && f.getFluid() == ing.fluid)
                    || (ing.fluidTag != null && f.getFluid().m_205067_(ing.fluidTag));
            if (!matches) continue;
            int take = Math.min(f.getAmount(), remaining);
            f.shrink(take);
            remaining -= take;
            if (f.isEmpty()) fluids.remove(i);
        }

        FluidStack fs = new FluidStack(out.fluid, outputAmount);
        if (out.nbt != null) fs.setTag(out.nbt.m_6426_());
        fill(fs, IFluidHandler.FluidAction.EXECUTE);
    }

    /**
     * Copies are handed to the recipe manager, so matching and batch counting cannot change the
     * real slot stacks.
     */
    private List<ItemStack> poolItems() {
        List<ItemStack> list = new ArrayList<>();
        for (var s : slots) if (!s.isEmpty()) list.add(s.item.m_41777_());
        return list;
    }

    /**
     * Builds a separate FluidStack per stored entry with a copied tag, so the recipe manager sees
     * the container's contents without holding references into it.
     */
    private List<FluidStack> poolFluids() {
        List<FluidStack> list = new ArrayList<>();
        for (var f : getContainer().getFluids()) {
            FluidStack fs = new FluidStack(f.getFluid(), f.getAmount());
            if (f.getTag() != null) fs.setTag(f.getTag().m_6426_());
            list.add(fs);
        }
        return list;
    }

    // ---- Physics ----

    private void tickPhysics(CookSlot s, RandomSource random) {
        // Items are drawn towards a point FLOAT_OFFSET above the surface: pushed up by 0.02 below
        // it and pulled down by 0.008 above it, with vertical speed damped by 10% each tick. At
        // 1000 of 2000 this target is 0.375 + 0.04 = 0.415.
        float surface = getWaterSurfaceY();
        float posY    = surface + FLOAT_OFFSET;

        if (s.y < posY) s.vy += 0.02f; else s.vy -= 0.008f;
        s.vy *= 0.90f;
        s.x += s.vx; s.y += s.vy; s.z += s.vz;

        // Walls are inset by ITEM_RADIUS. Hitting one clamps the position and reverses that
        // velocity at 70% strength.
        float minX = MIN_X + ITEM_RADIUS, maxX = MAX_X - ITEM_RADIUS;
        float minZ = MIN_Z + ITEM_RADIUS, maxZ = MAX_Z - ITEM_RADIUS;
        if (s.x < minX) { s.x = minX; s.vx = -s.vx * 0.7f; }
        if (s.x > maxX) { s.x = maxX; s.vx = -s.vx * 0.7f; }
        if (s.z < minZ) { s.z = minZ; s.vz = -s.vz * 0.7f; }
        if (s.z > maxZ) { s.z = maxZ; s.vz = -s.vz * 0.7f; }
        // The floor sits just 0.03 below the float target, so items barely dip under it. Upward
        // rebound keeps 30% of the speed.
        float minY = posY - FLOAT_OFFSET * 0.75f;
        if (s.y < minY) { s.y = minY; s.vy = Math.abs(s.vy) * 0.3f; }
        // Ceiling at MAX_Y - ITEM_RADIUS = 0.69. Hitting it reverses vertical speed at half
        // strength.
        float maxY = MAX_Y - ITEM_RADIUS;
        if (s.y > maxY) { s.y = maxY; s.vy = -s.vy * 0.5f; }

        // On a 1-in-40 chance per tick, horizontal velocity gets a small random nudge of at most
        // ±0.00375 on each axis.
        if (random.m_188503_(40) == 0) {
            s.vx += (random.m_188501_() - 0.5f) * 0.0075f;
            s.vz += (random.m_188501_() - 0.5f) * 0.0075f;
        }
        // Only horizontal speed is clamped; vertical motion is bounded by damping and the floor
        // and ceiling clamps instead.
        float maxSpeed = 0.025f;
        s.vx = Math.max(-maxSpeed, Math.min(maxSpeed, s.vx));
        s.vz = Math.max(-maxSpeed, Math.min(maxSpeed, s.vz));
    }

    /**
     * Without fluid, an item sits at MIN_Y + ITEM_RADIUS = 0.185 with all motion cleared.
     */
    private void restOnFloor(CookSlot s) {
        float floorY = MIN_Y + ITEM_RADIUS;
        s.y  = floorY;
        s.vx = 0f; s.vy = 0f; s.vz = 0f;
    }

    // ---- Fluid drain helpers ----

    /** Drain up to {@code maxAmount} mB proportionally across all stored fluids. */
    public List<InternalFluidStack> drainProportional(int maxAmount) {
        // Each fluid first gets the floor of its share of the drain. For example, 1500 water and
        // 500 of another fluid with maxAmount 100 give 75 and 25. The returned stacks keep each
        // fluid's tag.
        List<InternalFluidStack> result = new ArrayList<>();
        var fluids = getContainer().getFluids();
        if (fluids.isEmpty() || maxAmount <= 0) return result;
        int total = getContainer().getAmountStored();
        if (total <= 0) return result;

        // Never asks for more than is stored, so the leftover pass below can always be covered.
        int remaining = Math.min(maxAmount, total);
        int[] remove = new int[fluids.size()];
        for (int i = 0; i < fluids.size(); i++) {
            int portion = (int) Math.floor((double) fluids.get(i).getAmount() / total * remaining);
            remove[i] = Math.min(portion, fluids.get(i).getAmount());
        }
        int removed = 0;
        for (int r : remove) removed += r;
        // Units lost to flooring are given out in list order. For example, three fluids of 1 each
        // with maxAmount 2 floor to 0 each, and the first two then give 1 apiece.
        int leftover = remaining - removed;
        for (int i = 0; i < fluids.size() && leftover > 0; i++) {
            int canTake = Math.min(fluids.get(i).getAmount() - remove[i], leftover);
            remove[i] += canTake;
            leftover -= canTake;
        }
        for (int i = 0; i < fluids.size(); i++) {
            if (remove[i] <= 0) continue;
            InternalFluidStack s = fluids.get(i);
            result.add(new InternalFluidStack(s.getFluid(), remove[i], s.getTag()));
            s.shrink(remove[i]);
        }
        // Emptied entries are removed after the shrink loop, so the indexes into remove stay
        // aligned with the fluids while it runs.
        fluids.removeIf(InternalFluidStack::isEmpty);
        sync();
        return result;
    }

    /** Remove up to {@code amount} mB of a specific fluid from the container. */
    public int drainFluid(Fluid fluid, int amount) {
        // Iterates a copy, so an emptied stack can be removed from the live list mid-loop. It
        // returns the amount actually taken and syncs only when that is above zero. An amount of
        // zero or less returns 0.
        int remaining = amount;
        for (var s : new ArrayList<>(getContainer().getFluids())) {
            if (remaining <= 0) break;
            if (s.getFluid() != fluid) continue;
            int take = Math.min(remaining, s.getAmount());
            s.shrink(take);
            remaining -= take;
            if (s.isEmpty()) getContainer().getFluids().remove(s);
        }
        int drained = amount - remaining;
        if (drained > 0) sync();
        return drained;
    }

    // ---- Water surface ----
    public float getWaterSurfaceY() {
        // Uses the live stored amount against the container's capacity, so the float height tracks
        // every fill and drain.
        return waterSurfaceY(getContainer().getAmountStored(), getContainer().getCapacity());
    }
}
