package com.zallenix.kianisfarming;

import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallenix.kianisfarming.blockentity.PotBlockEntity;
import com.zallenix.kianisfluidhandler.bottle.BottleBehaviour;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

class PotTest {
    static final BlockPos A = new BlockPos(0, 64, 0), B = new BlockPos(2, 64, 0);
    /**
     * Backticks stand for quotes, as Kit.pack writes them. MASH turns 2 wood bark and 250 mB water
     * into one bark flour, with no heat.
     */
    static final String MASH = "{`inputs`:[{`item`:`kianisfarming:wood_bark`,`count`:2},{`fluid`:`minecraft:water`,`amount`:250}],"
            + "`outputs`:[{`item`:`kianisfarming:bark_flour`}]}";
    /**
     * BAKE needs heat and runs 40 ticks, taking one bark flour and 500 mB water.
     */
    static final String BAKE = "{`inputs`:[{`item`:`kianisfarming:bark_flour`},{`fluid`:`minecraft:water`,`amount`:500}],"
            + "`outputs`:[{`item`:`kianisfarming:bark_cracker`}],`heat`:`heated`,`processing_time`:40}";

    static Block pot() { return ModBlocks.POT.get(); }
    static ItemStack water() { return new ItemStack(Items.f_42447_); }
    static ItemStack potion(String name) { return PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.byName(name)); }
    static String fluids(Game g, BlockPos p) { return Kit.fluids(Kit.synced(g, p)); }

    // Job 6: items go into slots, equal items merge, an empty hand takes the last stack; items rest on
    // the floor without fluid and bob at the surface (+0.04) with it.
    @Test
    void potHoldsItems() throws Exception {
        Game g = Kit.game();
        g.place(A, pot());
        Kit.use(g, A, Kit.stack("wood_bark", 10));
        // An equal item merges into its slot: 10 + 5 = 15.
        Kit.use(g, A, Kit.stack("wood_bark", 5));
        Kit.use(g, A, Kit.stack("bark_flour", 3));
        assertEquals(List.of("15 kianisfarming:wood_bark", "3 kianisfarming:bark_flour"), Kit.slots(Kit.synced(g, A)));
        assertEquals(SUCCESS, Kit.use(g, A, ItemStack.f_41583_));
        assertEquals("3 kianisfarming:bark_flour", Kit.hand(g).toString());
        assertEquals(List.of("15 kianisfarming:wood_bark"), Kit.slots(Kit.synced(g, A)));
        g.tick(5);
        assertEquals(0.185f, slotY(g), 1e-5f);
        Kit.use(g, A, water());
        float floatY = PotBlockEntity.waterSurfaceY(1000, 2000) + PotBlockEntity.FLOAT_OFFSET;
        g.tick(100);
        // The tolerance of 0.056 around floatY + 0.025 covers floatY - 0.031 to floatY + 0.081.
        for (int t = 0; t < 20; t++, g.tick(1)) assertEquals(floatY + 0.025f, slotY(g), 0.056f); // bobs 0.03 under to 0.08 over
    }

    static float slotY(Game g) { return Kit.saved(g, A).m_128437_("Slots", 10).m_128728_(0).m_128457_("Y"); }

    // At most 64 items in at most 5 slots: the rest stays in the hand, a sixth kind is refused, and
    // an equal item still merges when all slots are taken.
    @Test
    void slotAndTotalLimits() throws Exception {
        Game g = Kit.game();
        g.place(A, pot());
        g.place(B, pot());
        Kit.use(g, A, Kit.stack("wood_bark", 40));
        // The total cap is 64, so only 24 of the 30 flour go in and 6 stay in the hand.
        Kit.use(g, A, Kit.stack("bark_flour", 30));
        assertEquals("6 kianisfarming:bark_flour", Kit.hand(g).toString());
        // The pot is full by total, so even a third kind with one free slot is refused.
        assertEquals(PASS, Kit.use(g, A, Kit.stack("bark_cracker", 1)));
        assertEquals(List.of("40 kianisfarming:wood_bark", "24 kianisfarming:bark_flour"), Kit.slots(Kit.synced(g, A)));
        for (String id : List.of("wood_bark", "bark_flour", "bark_cracker", "cutting_board", "minecraft:iron_axe"))
            Kit.use(g, B, Kit.stack(id, 1));
        // Five kinds fill all five slots, so a sixth kind gets PASS. The wood bark after it still
        // merges to 3.
        assertEquals(PASS, Kit.use(g, B, new ItemStack(Items.f_42383_)));
        assertEquals(SUCCESS, Kit.use(g, B, Kit.stack("wood_bark", 2)));
        assertEquals(List.of("3 kianisfarming:wood_bark", "1 kianisfarming:bark_flour", "1 kianisfarming:bark_cracker",
                "1 kianisfarming:cutting_board", "1 minecraft:iron_axe"), Kit.slots(Kit.synced(g, B)));
    }

    // Job 7: a water bucket pours 1000 mB and an empty bucket takes it back; a water potion is seeded
    // with its 250 mB and poured, and a glass bottle takes 250 mB back as a water potion.
    @Test
    void potTakesAndGivesFluids() throws Exception {
        Game g = Kit.game();
        g.place(A, pot());
        Kit.use(g, A, water());
        assertEquals("1000 water", fluids(g, A));
        assertSame(Items.f_42446_, Kit.hand(g).m_41720_());
        g.use(A);
        assertEquals("", fluids(g, A));
        assertSame(Items.f_42447_, Kit.hand(g).m_41720_());
        Kit.use(g, A, potion("minecraft:water"));
        assertEquals("250 water", fluids(g, A));
        assertSame(Items.f_42590_, Kit.hand(g).m_41720_());
        g.use(A);
        assertEquals("", fluids(g, A));
        ItemStack bottle = Kit.hand(g);
        assertSame(Potions.f_43599_, PotionUtils.m_43579_(bottle));
        // The filled bottle is a water potion that records its 250 mB under Fluid.
        assertEquals(250, bottle.m_41783_().m_128469_("Fluid").m_128451_("Amount"));
    }

    // A bucket pours only what fits (1500 + 1000 -> 2000) and a full pot refuses it; an empty bucket
    // takes 1000 mB only from a pot holding one fluid.
    @Test
    void bucketsAgainstFreeSpaceAndMixes() throws Exception {
        Game g = Kit.game();
        g.place(A, pot());
        Kit.use(g, A, water());
        Kit.use(g, A, potion("minecraft:water"));
        Kit.use(g, A, potion("minecraft:water"));
        assertEquals("1500 water", fluids(g, A));
        // 1500 + 1000 only fits 500 to reach 2000, yet the hand still becomes an empty bucket.
        Kit.use(g, A, water());
        assertEquals("2000 water", fluids(g, A));
        assertSame(Items.f_42446_, Kit.hand(g).m_41720_());
        // A full pot refuses the lava bucket, and the hand keeps it.
        Kit.use(g, A, new ItemStack(Items.f_42448_));
        assertEquals("2000 water", fluids(g, A));
        assertSame(Items.f_42448_, Kit.hand(g).m_41720_());
        Kit.use(g, A, new ItemStack(Items.f_42446_));
        assertEquals("1000 water", fluids(g, A));
        assertSame(Items.f_42447_, Kit.hand(g).m_41720_());

        g.place(B, pot());
        Kit.use(g, B, water());
        Kit.use(g, B, new ItemStack(Items.f_42448_));
        // With water and lava both in, the empty bucket takes nothing and stays empty.
        Kit.use(g, B, new ItemStack(Items.f_42446_));
        assertEquals("1000 water, 1000 lava", fluids(g, B));
        assertSame(Items.f_42446_, Kit.hand(g).m_41720_());
    }

    // An empty bucket used from a stack fills one bucket and leaves the others in the hand, as
    // vanilla's cauldron does.
    @Test
    void emptyBucketFromAStackKeepsTheRest() throws Exception {
        Game g = Kit.game();
        g.place(A, pot());
        Kit.use(g, A, water());
        // One bucket of the three is filled and moves to the inventory, and the hand keeps 2 empty
        // ones.
        Kit.use(g, A, new ItemStack(Items.f_42446_, 3));
        assertEquals("", fluids(g, A));
        assertEquals("2 minecraft:bucket", Kit.hand(g).toString());
        assertTrue(g.player.m_150109_().items.stream().anyMatch(s -> s.m_150930_(Items.f_42447_)));
    }

    // An item that could both fill and drain the pot (a part-filled bottle) pours in on a plain click
    // and drains the pot on a sneaking one; sneaking with a water bucket pours nothing.
    @Test
    void sneakingDrainsThePot() throws Exception {
        Game g = Kit.game();
        g.place(A, pot());
        Kit.use(g, A, water());
        // Not sneaking, the 100 mB bottle pours in: 1000 + 100 = 1100, and the hand holds an empty
        // bottle.
        Kit.use(g, A, bottleOf(100));
        assertEquals("1100 water", fluids(g, A));
        assertSame(Items.f_42590_, Kit.hand(g).m_41720_());
        g.player.sneaking = true;
        // Sneaking, the 100 mB bottle fills to 250 from the pot: 1100 - 150 = 950.
        Kit.use(g, A, bottleOf(100));
        assertEquals("950 water", fluids(g, A));
        assertEquals(250, Kit.hand(g).m_41783_().m_128469_("Fluid").m_128451_("Amount"));
        Kit.use(g, A, water());
        assertEquals("950 water", fluids(g, A));
        assertSame(Items.f_42447_, Kit.hand(g).m_41720_());
    }

    /**
     * Builds a glass bottle holding mB of water through the bottle handler.
     */
    static ItemStack bottleOf(int mB) {
        BottleBehaviour.Handler h = new BottleBehaviour.Handler(new ItemStack(Items.f_42590_));
        h.fill(new FluidStack(Fluids.f_76193_, mB), IFluidHandler.FluidAction.EXECUTE);
        return h.getContainer();
    }

    // drainProportional splits a drain by each fluid's share, the mB lost to flooring going to the
    // first; a glass bottle takes its share of water and the lava it cannot hold goes back.
    @Test
    void drainIsProportional() throws Exception {
        Game g = Kit.game();
        g.place(A, pot());
        Kit.use(g, A, water());
        Kit.use(g, A, new ItemStack(Items.f_42590_));
        // Each glass bottle takes 250 mB, which leaves 500 water before the lava is poured.
        Kit.use(g, A, new ItemStack(Items.f_42590_));
        Kit.use(g, A, new ItemStack(Items.f_42448_));
        assertEquals("500 water, 1000 lava", fluids(g, A));
        PotBlockEntity pot = (PotBlockEntity) g.server.m_7702_(A);
        // Water's share 200 × 500 / 1500 = 66.7 floors to 66 and lava's 133.3 to 133. The 1 mB
        // lost goes to the first fluid: 67 + 133 = 200.
        assertEquals("[67 mB minecraft:water, 133 mB minecraft:lava]", pot.drainProportional(200).toString());
        assertEquals("433 water, 867 lava", fluids(g, A));
        // Of 1300 mB, water's share of 250 is 83.3 → 83 and lava's 166.7 → 166. The lost 1 mB goes
        // to water, making 84. The lava goes back, so only water falls: 433 - 84 = 349.
        Kit.use(g, A, new ItemStack(Items.f_42590_));
        assertEquals("349 water, 867 lava", fluids(g, A));
        assertEquals(84, Kit.hand(g).m_41783_().m_128469_("Fluid").m_128451_("Amount"));
    }

    // Job 8: a no-heat recipe converts at once, in as many batches as fit (5 bark, 2 a batch: 2
    // batches); a heated one cooks for its processing time over a furnace it keeps burning.
    @Test
    void potCooksRecipes(@TempDir Path dir) throws Exception {
        // Both recipes go in a temporary pack under the kftest namespace.
        Game g = Kit.game(Kit.pack(dir, "kftest/kfh_recipes/mash.json", MASH, "kftest/kfh_recipes/bake.json", BAKE));
        BlockPos a = Kit.cooker(g, 0, null, pot(), false), b = Kit.cooker(g, 2, Blocks.FURNACE, pot(), true);
        Kit.use(g, a, water());
        Kit.use(g, a, Kit.stack("wood_bark", 5));
        Kit.use(g, b, water());
        Kit.use(g, b, Kit.stack("bark_flour", 1));
        // On one tick a runs 2 batches, limited by 5 bark / 2, not 1000 / 250 water. That drops 2
        // flour and leaves 1 bark and 500 mB. b's heated cook lights its furnace.
        g.tick(1);
        assertEquals(List.of("1 kianisfarming:bark_flour", "1 kianisfarming:bark_flour"), Kit.drops(g));
        assertEquals(List.of("1 kianisfarming:wood_bark"), Kit.slots(Kit.synced(g, a)));
        assertEquals("500 water", fluids(g, a));
        assertTrue(Kit.lit(g, b));
        assertEquals("1 minecraft:bucket", Kit.furnace(g, b).m_8020_(1).toString());
        // After 40 ticks in all there is still no cracker. It drops on the 41st tick, and BAKE's
        // 500 mB is used up.
        g.tick(39);
        assertEquals(2, g.server.drops.size());
        g.tick(1);
        assertEquals("1 kianisfarming:bark_cracker", Kit.drops(g).get(2));
        assertEquals(List.of(), Kit.slots(Kit.synced(g, b)));
        assertEquals("500 water", fluids(g, b));
    }

    // A pure fluid recipe runs its whole batches, then converts the remainder in proportion:
    // 1500 mB water with 1000 -> 500 lava gives 500 + 250 mB.
    @Test
    void fluidRemainderConvertsInProportion(@TempDir Path dir) throws Exception {
        Game g = Kit.game(Kit.pack(dir, "kftest/kfh_recipes/melt.json",
                "{`inputs`:[{`fluid`:`minecraft:water`,`amount`:1000}],`outputs`:[{`fluid`:`minecraft:lava`,`amount`:500}]}"));
        g.place(A, pot());
        Kit.use(g, A, water());
        Kit.use(g, A, potion("minecraft:water"));
        Kit.use(g, A, potion("minecraft:water"));
        // One whole batch turns 1000 water into 500 lava. The 500 mB left is half a batch, giving
        // 250 more, so 750 lava.
        g.tick(1);
        assertEquals("750 lava", fluids(g, A));
    }

    // A heated cook is dropped when its ingredients change: with the item taken out it ends at the
    // next check and nothing comes out.
    @Test
    void heatedCookDroppedWhenIngredientsChange(@TempDir Path dir) throws Exception {
        Game g = Kit.game(Kit.pack(dir, "kftest/kfh_recipes/bake.json", BAKE));
        BlockPos b = Kit.cooker(g, 0, Blocks.FURNACE, pot(), true);
        Kit.use(g, b, water());
        Kit.use(g, b, Kit.stack("bark_flour", 1));
        g.tick(10);
        assertEquals("kftest:bake", Kit.synced(g, b).m_128461_("ActiveRecipe"));
        // Taking the flour out with an empty hand changes the ingredients of the running cook.
        Kit.use(g, b, ItemStack.f_41583_);
        g.tick(20);
        CompoundTag t = Kit.synced(g, b);
        assertFalse(t.m_128441_("ActiveRecipe"));
        assertEquals(0, t.m_128451_("CookProgress"));
        // After the cook is dropped nothing comes out, and its 1000 mB water is not used.
        g.tick(100);
        assertEquals(List.of(), Kit.drops(g));
        assertEquals("1000 water", fluids(g, b));
    }

    // Job 9: a broken pot drops itself with its fluids but not its item slots in BlockEntityTag, and
    // placing that item brings the fluids back.
    @Test
    void brokenPotKeepsItsFluids() throws Exception {
        Game g = Kit.game();
        g.place(A, pot());
        Kit.use(g, A, water());
        Kit.use(g, A, Kit.stack("wood_bark", 3));
        g.breakBlock(A);
        // Picks the pot item out of the drops.
        ItemStack drop = g.server.drops.stream().map(d -> d.stack()).filter(s -> s.m_150930_(Kit.item("pot"))).findFirst().orElseThrow();
        CompoundTag tag = drop.m_41783_().m_128469_("BlockEntityTag");
        assertEquals("1000 water", Kit.fluids(tag));
        assertFalse(tag.m_128441_("Slots"));
        Kit.hold(g, drop);
        g.place(B, pot());
        assertEquals("1000 water", fluids(g, B));
        assertEquals(List.of(), Kit.slots(Kit.synced(g, B)));
        // Placing the pot used up the held item.
        assertTrue(Kit.hand(g).m_41619_());
    }
}
