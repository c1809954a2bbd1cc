package com.zallenix.kianisfarming;

import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallenix.kianisfarming.block.CuttingBoardBlock;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

class CuttingBoardTest {
    /**
     * The three positions are two blocks apart along x.
     */
    static final BlockPos A = new BlockPos(0, 64, 0), B = new BlockPos(2, 64, 0), C = new BlockPos(4, 64, 0);

    // Job 4: a stack goes on, is topped up, another item is refused; the recipe's tool cuts one
    // (output and byproduct drop, the tool takes damage); an empty hand takes it back; breaking drops it.
    @Test
    void boardHoldsCutsAndDrops() throws Exception {
        Game g = Kit.game();
        g.place(A, ModBlocks.CUTTING_BOARD.get());
        assertEquals(SUCCESS, Kit.use(g, A, Kit.stack("wood_bark", 3)));
        assertEquals(SUCCESS, Kit.use(g, A, Kit.stack("wood_bark", 2)));
        // Another item is refused with PASS, and the hand keeps it unchanged.
        assertEquals(PASS, Kit.use(g, A, Kit.stack("bark_flour", 1)));
        assertEquals("1 kianisfarming:bark_flour", Kit.hand(g).toString());
        assertEquals("5 kianisfarming:wood_bark", Kit.shown(Kit.synced(g, A), "Displayed"));

        ItemStack knife = new ItemStack(Items.f_42383_);
        assertEquals(SUCCESS, Kit.use(g, A, knife));
        // Cutting one wood bark with the knife drops this output and byproduct. The board goes
        // from 5 to 4.
        assertEquals(List.of("2 kianisfarming:bark_flour", "1 kianisfarming:bark_cracker"), Kit.drops(g));
        Level.Drop d = g.server.drops.get(0);
        // The drop spawns at the block's x/z centre and 0.6 above the board's base at y 64.
        assertEquals(List.of(0.5, 64.6, 0.5), List.of(d.x(), d.y(), d.z()));
        // One cut costs one point of damage.
        assertEquals(1, knife.m_41773_());
        assertEquals("4 kianisfarming:wood_bark", Kit.shown(Kit.synced(g, A), "Displayed"));

        assertEquals(SUCCESS, Kit.use(g, A, ItemStack.f_41583_));
        assertEquals("4 kianisfarming:wood_bark", Kit.hand(g).toString());
        assertEquals("empty", Kit.shown(Kit.synced(g, A), "Displayed"));

        // Drops are cleared so that only the break's drops are checked below.
        Kit.use(g, A, Kit.stack("wood_bark", 7));
        g.server.drops.clear();
        g.breakBlock(A);
        assertEquals(List.of("7 kianisfarming:wood_bark"), Kit.drops(g));

        // Removed by no player (an explosion, a piston, a command) it drops its stack too; a new
        // facing is no removal.
        g.place(B, ModBlocks.CUTTING_BOARD.get());
        Kit.use(g, B, Kit.stack("wood_bark", 2));
        // Replacing the state with a new FACING must keep the stack on the board.
        g.server.m_7731_(B, g.server.m_8055_(B).m_61124_(CuttingBoardBlock.FACING, Direction.EAST), 3);
        // Setting a null state removes the block with no player involved, and the board must still
        // drop its 2.
        g.server.m_7731_(B, null, 3);
        assertEquals(List.of("7 kianisfarming:wood_bark", "2 kianisfarming:wood_bark"), Kit.drops(g));
    }

    // The board holds at most 64, or the item's own stack size (buckets stack to 16); a full board
    // refuses more and the hand keeps the rest.
    @Test
    void capIs64OrTheStackSize() throws Exception {
        Game g = Kit.game();
        g.place(A, ModBlocks.CUTTING_BOARD.get());
        g.place(B, ModBlocks.CUTTING_BOARD.get());
        Kit.use(g, A, Kit.stack("wood_bark", 40));
        // 40 + 40 is capped at 64, so 16 stay in the hand.
        assertEquals(SUCCESS, Kit.use(g, A, Kit.stack("wood_bark", 40)));
        assertEquals("16 kianisfarming:wood_bark", Kit.hand(g).toString());
        // A full board refuses even the same item, and the hand keeps its 16.
        assertEquals(PASS, g.use(A));
        assertEquals("16 kianisfarming:wood_bark", Kit.hand(g).toString());
        Kit.use(g, B, new ItemStack(Items.f_42446_, 10));
        // Buckets cap at 16: 10 + 10 takes 6 and leaves 4 in the hand.
        assertEquals(SUCCESS, Kit.use(g, B, new ItemStack(Items.f_42446_, 10)));
        assertEquals(PASS, g.use(B));
        assertEquals("4 minecraft:bucket", Kit.hand(g).toString());
        assertEquals("64 kianisfarming:wood_bark", Kit.shown(Kit.synced(g, A), "Displayed"));
        assertEquals("16 minecraft:bucket", Kit.shown(Kit.synced(g, B), "Displayed"));
    }

    // Each recipe takes only its tool: axe (minecraft:axes, the default), knife (kianisfarming:knives)
    // or any; the wrong tool cuts nothing and is not laid on the board. In creative the tool is spared.
    @Test
    void recipesTakeOnlyTheirTool() throws Exception {
        Game g = Kit.game();
        g.place(A, ModBlocks.CUTTING_BOARD.get());
        ItemStack axe = new ItemStack(Items.f_42386_), knife = new ItemStack(Items.f_42383_);
        Kit.use(g, A, Kit.stack("wood_bark", 1));
        // Wood bark needs the knife, so the axe gets PASS. The cutting board needs the axe. Bark
        // flour takes any tool, so both cut it.
        assertEquals(PASS, Kit.use(g, A, axe));
        assertEquals(SUCCESS, Kit.use(g, A, knife));
        Kit.use(g, A, Kit.stack("cutting_board", 1));
        assertEquals(PASS, Kit.use(g, A, knife));
        assertEquals(SUCCESS, Kit.use(g, A, axe));
        Kit.use(g, A, Kit.stack("bark_flour", 2));
        assertEquals(SUCCESS, Kit.use(g, A, axe));
        assertEquals(SUCCESS, Kit.use(g, A, knife));
        assertEquals(List.of("2 kianisfarming:bark_flour", "1 kianisfarming:bark_cracker", "3 kianisfarming:wood_bark",
                "1 kianisfarming:bark_cracker", "1 kianisfarming:bark_cracker"), Kit.drops(g));
        // Only successful cuts cost damage. The axe cut twice (cutting board, flour) and the knife
        // twice (bark, flour).
        assertEquals(List.of(2, 2), List.of(axe.m_41773_(), knife.m_41773_()));

        g.player.m_150110_().f_35937_ = true;
        Kit.use(g, A, Kit.stack("wood_bark", 1));
        assertEquals(SUCCESS, Kit.use(g, A, knife));
        // In creative the knife's damage stays at 2.
        assertEquals(2, knife.m_41773_());
    }

    // What the board saves loads back the same on the server and the client; a saved stack above the
    // cap (64 buckets) loads clamped to 16.
    @Test
    void saveAndLoadClampToTheCap() throws Exception {
        Game g = Kit.game();
        g.place(A, ModBlocks.CUTTING_BOARD.get());
        Kit.use(g, A, Kit.stack("wood_bark", 10));
        CompoundTag saved = Kit.saved(g, A);
        // The saved tag goes into the placed item's BlockEntityTag, and the new board must save
        // exactly the same.
        placeWithTag(g, B, saved);
        assertEquals(saved, Kit.synced(g, B));
        // 64 buckets are saved, which is over their cap of 16.
        placeWithTag(g, C, TagParser.m_129359_("{Displayed:{id:\"minecraft:bucket\",Count:64b}}"));
        assertEquals("16 minecraft:bucket", Kit.shown(Kit.synced(g, C), "Displayed"));
    }

    /**
     * Places a board while holding a board item that carries tag as BlockEntityTag.
     */
    private static void placeWithTag(Game g, BlockPos pos, CompoundTag tag) {
        ItemStack board = Kit.stack("cutting_board", 1);
        board.m_41784_().m_128365_("BlockEntityTag", tag);
        Kit.hold(g, board);
        g.place(pos, ModBlocks.CUTTING_BOARD.get());
    }
}
