package com.zallenix.kianisfarming;

import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class FryingPanTest {
    static Block pan() { return ModBlocks.FRYING_PAN.get(); }

    /**
     * Read from the synced tag, so it also checks that server and client agree.
     */
    static int progress(Game g, BlockPos p) { return Kit.synced(g, p).m_128451_("CookingProgress"); }

    // Job 5: the pan holds one item, cooks it over a fuelled furnace in 200 ticks (lighting the
    // furnace from its fuel) and drops the output; its contents are saved and synced.
    @Test
    void panCooksOverAFurnace() throws Exception {
        Game g = Kit.game();
        BlockPos p = Kit.cooker(g, 0, Blocks.FURNACE, pan(), true);
        assertEquals(SUCCESS, Kit.use(g, p, Kit.stack("bark_flour", 3)));
        // The pan holds one item, so a second use with the 2 left is refused.
        assertEquals(PASS, g.use(p));
        assertEquals(2, Kit.hand(g).m_41613_());
        assertEquals("1 kianisfarming:bark_flour", Kit.shown(Kit.synced(g, p), "CookingItem"));
        // At 199 ticks nothing is out yet. The output drops on the 200th.
        g.tick(199);
        assertEquals(199, progress(g, p));
        assertEquals(List.of(), Kit.drops(g));
        g.tick(1);
        assertEquals(List.of("1 kianisfarming:bark_cracker"), Kit.drops(g));
        // The pan sits at y 65, and its drop appears at 65.5.
        assertEquals(65.5, g.server.drops.get(0).y());
        assertEquals("empty", Kit.shown(Kit.synced(g, p), "CookingItem"));
        assertTrue(Kit.lit(g, p));
    }

    // The cook time follows the furnace below: smoker 100, furnace 200, blast furnace 400 ticks.
    @Test
    void cookTimeFollowsTheTier() throws Exception {
        Game g = Kit.game();
        Block[] kinds = {Blocks.SMOKER, Blocks.FURNACE, Blocks.BLAST_FURNACE};
        int[] times = {100, 200, 400};
        // The three cookers stand at x 0, 2 and 4, in the same order as times.
        for (int i = 0; i < 3; i++) Kit.use(g, Kit.cooker(g, 2 * i, kinds[i], pan(), true), Kit.stack("bark_flour", 1));
        int done = 0;
        for (int i = 0; i < 3; i++) {
            // Ticks are cumulative, so this runs to one tick before each deadline. For example,
            // the second round runs 200 - 1 - 100 = 99.
            g.tick(times[i] - 1 - done);
            assertEquals(i, g.server.drops.size(), "before " + times[i]);
            g.tick(1);
            assertEquals(i + 1, g.server.drops.size(), "at " + times[i]);
            // Each drop's x shows which cooker finished: 0.5, 2.5, then 4.5.
            assertEquals(2 * i + 0.5, g.server.drops.get(i).x());
            done = times[i];
        }
    }

    // A superheated recipe cooks only over a blast furnace (a furnace is not even lit for it); without
    // heat the progress falls back one per tick, down to zero.
    @Test
    void superheatNeedsABlastFurnaceAndThePanCoolsDown() throws Exception {
        Game g = Kit.game();
        BlockPos f = Kit.cooker(g, 0, Blocks.FURNACE, pan(), true), b = Kit.cooker(g, 2, Blocks.BLAST_FURNACE, pan(), true),
                c = Kit.cooker(g, 4, Blocks.FURNACE, pan(), true);
        Kit.use(g, f, Kit.stack("wood_bark", 1));
        Kit.use(g, b, Kit.stack("wood_bark", 1));
        Kit.use(g, c, Kit.stack("bark_flour", 1));
        g.tick(50);
        // Wood bark over a plain furnace makes no progress. The other two reach 50 after 50 ticks.
        assertEquals(List.of(0, 50, 50), List.of(progress(g, f), progress(g, b), progress(g, c)));
        assertFalse(Kit.lit(g, f));
        // Takes away the furnace under c. Its progress then falls from 50 by one a tick: 30 after
        // 20.
        g.breakBlock(c.m_7495_());
        g.tick(20);
        assertEquals(30, progress(g, c));
        // After 50 + 20 + 330 = 400 ticks the blast furnace pan finishes its wood bark. c has
        // fallen to 0 and stays there.
        g.tick(330);
        assertEquals(List.of("1 kianisfarming:bark_flour"), Kit.drops(g));
        assertEquals(List.of(0, 0), List.of(progress(g, f), progress(g, c)));
    }

    // An unlit furnace is lit from one fuel item, its remainder left in the slot (lava bucket ->
    // bucket) and the full burn time set; it goes out when that burns down. No fuel, no cooking.
    @Test
    void panLightsTheFurnaceFromItsFuel() throws Exception {
        Game g = Kit.game();
        // q's furnace has no fuel.
        BlockPos p = Kit.cooker(g, 0, Blocks.FURNACE, pan(), true), q = Kit.cooker(g, 2, Blocks.FURNACE, pan(), false);
        Kit.use(g, p, Kit.stack("bark_flour", 1));
        Kit.use(g, q, Kit.stack("bark_flour", 1));
        assertFalse(Kit.lit(g, p));
        // Placing lights nothing; the furnace is lit on the first tick.
        g.tick(1);
        assertTrue(Kit.lit(g, p));
        assertEquals("1 minecraft:bucket", Kit.furnace(g, p).m_8020_(1).toString());
        assertEquals(20000, Kit.saved(g, p.m_7495_()).m_128451_("BurnTime"));
        // The furnace is still lit after 19999 ticks and goes out on the 20000th.
        g.tick(19999);
        assertTrue(Kit.lit(g, p));
        g.tick(1);
        assertFalse(Kit.lit(g, p));
        assertFalse(Kit.lit(g, q));
        assertEquals(List.of("1 kianisfarming:bark_cracker"), Kit.drops(g));
        assertEquals(0, progress(g, q));
    }
}
