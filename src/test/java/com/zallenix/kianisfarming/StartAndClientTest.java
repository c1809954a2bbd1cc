/*
 * Tests that starting the game registers the mod's blocks, items, block entity types, tab, recipe
 * types and renderers, then checks the client side: creative tab contents, facing and shapes of
 * placed blocks, JEI categories and layouts, and what the renderers draw. Each test builds a game
 * with Kit.game, sometimes with an extra data pack, and queries the server level, the client level
 * or a rendered frame. boxes reduces block shapes to sorted sets of pixel-box strings, which turn
 * rotates so facings can be compared; find, framesMatch, only and assertNear serve the JEI and
 * render checks.
 */
package com.zallenix.kianisfarming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallenix.kianisfarming.blockentity.PotBlockEntity;
import com.zallenix.kianisfarming.compat.jei.BoilingRecipeCategory;
import com.zallenix.kianisfarming.compat.jei.CuttingRecipeCategory;
import com.zallenix.kianisfarming.compat.jei.FryingRecipeCategory;
import com.zallenix.kianisfarming.compat.jei.KianisFarmingJeiPlugin;
import com.zallenix.kianisfarming.recipe.ModRecipes;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.StandInJei;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.Game;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

class StartAndClientTest {
    /**
     * Each name is used as the registry path of the block, its item and its block entity type, and
     * the index sets the x of the placement.
     */
    static final List<String> BLOCKS = List.of("frying_pan", "pot", "cutting_board");
    /**
     * Listed clockwise seen from above, so each entry is a quarter turn from the one before, the
     * same turn that turn() applies.
     */
    static final Direction[] TURNS = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    // Job 1: the host builds the mod: three blocks with their items, six items, three block entity
    // types (made by their blocks), the tab, three recipe types and serializers, three renderers.
    @Test
    void startRegistersEverything() throws Exception {
        Game g = Kit.game();
        for (int i = 0; i < 3; i++) {
            Block block = ForgeRegistries.BLOCKS.getValue(Kit.id(BLOCKS.get(i)));
            assertSame(block, ((BlockItem) Kit.item(BLOCKS.get(i))).m_40614_());
            // A block entity exists only once the block is placed, so each block goes to its own x
            // (0, 1, 2) before its type is read.
            g.place(new BlockPos(i, 64, 0), block);
            var type = g.server.m_7702_(new BlockPos(i, 64, 0)).getType();
            assertSame(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(Kit.id(BLOCKS.get(i))), type);
            // Renderers are looked up by block entity type, so each of the three types must have
            // one.
            assertNotNull(g.renderers.get(type));
        }
        // Only the three plain items are checked here; with the three block items they make the
        // six in the tab.
        for (String item : List.of("wood_bark", "bark_flour", "bark_cracker")) assertNotNull(Kit.item(item), item);
        for (String type : List.of("frying", "cutting", "boiling")) {
            assertNotNull(ForgeRegistries.RECIPE_TYPES.getValue(Kit.id(type)), type);
            assertNotNull(ForgeRegistries.RECIPE_SERIALIZERS.getValue(Kit.id(type)), type);
        }
        assertNotNull(Registries.f_279569_.getValue(Kit.id("kianis_farming")));
        // Exactly three renderers, one per block entity type checked above.
        assertEquals(3, g.renderers.size());
    }

    // Job 2: the tab has the frying pan icon and the six items in order; pan and pot stack to 1;
    // the bark cracker is food (nutrition 2, saturation 0.3).
    @Test
    void creativeTab() throws Exception {
        Kit.game();
        CreativeModeTab tab = Registries.f_279569_.getValue(Kit.id("kianis_farming"));
        assertEquals("1 kianisfarming:frying_pan", tab.getIconItem().toString());
        assertEquals("[1 kianisfarming:frying_pan, 1 kianisfarming:pot, 1 kianisfarming:cutting_board, 1 kianisfarming:wood_bark, "
                + "1 kianisfarming:bark_flour, 1 kianisfarming:bark_cracker]", tab.getDisplayItems().toString());
        // The pan and pot must stack to 1, while the cutting board keeps 64.
        assertEquals(List.of(1, 1, 64), List.of(Kit.stack("frying_pan", 1).m_41741_(), Kit.stack("pot", 1).m_41741_(),
                Kit.stack("cutting_board", 1).m_41741_()));
        FoodProperties food = Kit.item("bark_cracker").m_41473_();
        assertEquals(2, food.m_38744_());
        // A tolerance is needed because 0.3 has no exact float value.
        assertEquals(0.3f, food.m_38745_(), 1e-6f);
    }

    // Job 3: each block faces back toward the placing player; outline and collision agree; each
    // facing's shape is a quarter turn of the one before (the pot's handles swap sides), and the pan's
    // handle sticks out toward the player.
    @Test
    void placedBlocksFaceThePlayer() throws Exception {
        Game g = Kit.game();
        int x = 0;
        for (String id : BLOCKS) {
            Block block = ForgeRegistries.BLOCKS.getValue(Kit.id(id));
            List<Set<String>> shapes = new ArrayList<>();
            for (Direction d : TURNS) {
                // The player's facing is set from d so that the block placed next is expected to
                // face d.
                g.player.facing = d.m_122424_();
                // x++ gives every placement its own position: three blocks times four facings use
                // x 0 to 11.
                BlockPos p = new BlockPos(x++, 64, 0);
                BlockState s = g.place(p, block);
                assertEquals(d, s.m_61143_(BlockStateProperties.f_61374_));
                Set<String> shape = boxes(block.m_5940_(s, g.server, p, null));
                // The two shape queries on the block must give the same set of boxes.
                assertEquals(shape, boxes(block.m_5939_(s, g.server, p, null)));
                // From the second facing on, the shape must equal the previous one turned a
                // quarter clockwise.
                if (!shapes.isEmpty()) assertEquals(turn(shapes.get(shapes.size() - 1)), shape, id + " " + d);
                shapes.add(shape);
            }
            // The pot's shape matches itself after two quarter turns, so its four facings give
            // only 2 distinct shapes; the pan and board give 4.
            assertEquals(id.equals("pot") ? 2 : 4, new HashSet<>(shapes).size(), id);
            // Index 2 is the SOUTH placement; its box reaches z = 26 pixels, 10 past the block's
            // edge at 16, which is the handle.
            if (id.equals("frying_pan")) assertTrue(shapes.get(2).contains("7,1,15,9,3,26"), shapes.get(2).toString());
        }
    }

    /**
     * Each box's six coordinates are scaled by 16 and rounded to whole pixels and joined by
     * commas; the TreeSet sorts and merges them so that set equality ignores box order.
     */
    static Set<String> boxes(VoxelShape shape) {
        Set<String> out = new TreeSet<>();
        for (double[] b : shape.boxes) out.add(Arrays.stream(b).mapToLong(v -> Math.round(v * 16)).boxed().map(String::valueOf)
                .reduce((a, c) -> a + "," + c).orElse(""));
        return out;
    }

    /** The boxes turned a quarter clockwise seen from above (north to east). */
    static Set<String> turn(Set<String> boxes) {
        Set<String> out = new TreeSet<>();
        for (String b : boxes) {
            int[] v = Arrays.stream(b.split(",")).mapToInt(Integer::parseInt).toArray();
            // Maps a point (x, z) to (16 − z, x), north to east; min and max swap on the flipped
            // axis. E.g. 15,1,7,26,3,9 becomes 7,1,15,9,3,26.
            out.add((16 - v[5]) + "," + v[1] + "," + v[0] + "," + (16 - v[2]) + "," + v[4] + "," + v[3]);
        }
        return out;
    }

    // Job 11: JEI gets the frying, cutting and boiling categories, their recipes from the client's
    // recipe manager, the three blocks as catalysts, and each recipe's slots and drawing.
    @Test
    void jeiShowsTheRecipes() throws Exception {
        Game g = Kit.game();
        // The plugin is handed to StandInJei, which records the categories, recipes, catalysts,
        // slots and drawing that the plugin registers.
        StandInJei jei = new StandInJei(new KianisFarmingJeiPlugin());
        assertEquals("[kianisfarming:frying, kianisfarming:cutting, kianisfarming:boiling]",
                jei.categories().stream().map(c -> c.getRecipeType().toString()).toList().toString());
        // JEI's recipe list for each category must equal what the client's recipe manager returns
        // for that type, so JEI reads client-side recipes.
        assertEquals(g.client.m_7465_().m_44013_(ModRecipes.FRYING_TYPE.get()), jei.recipes(FryingRecipeCategory.TYPE));
        assertEquals(g.client.m_7465_().m_44013_(ModRecipes.CUTTING_TYPE.get()), jei.recipes(CuttingRecipeCategory.TYPE));
        assertEquals(g.client.m_7465_().m_44013_(ModRecipes.BOILING_TYPE.get()), jei.recipes(BoilingRecipeCategory.TYPE));
        // The three catalyst lists are joined into one string in frying, cutting, boiling order.
        assertEquals("[1 kianisfarming:frying_pan][1 kianisfarming:cutting_board][1 kianisfarming:pot]",
                "" + jei.catalysts(FryingRecipeCategory.TYPE) + jei.catalysts(CuttingRecipeCategory.TYPE) + jei.catalysts(BoilingRecipeCategory.TYPE));

        var fry = jei.category(FryingRecipeCategory.TYPE);
        assertEquals("[INPUT at 16,19: [1 kianisfarming:wood_bark], OUTPUT at 91,19: [1 kianisfarming:bark_flour]]",
                StandInJei.layout(fry, find(jei.recipes(FryingRecipeCategory.TYPE), "fry_bark")).toString());
        // fry_bark is superheated, so its drawing includes the requires_blast text at 0,62 in
        // #404040.
        assertTrue(StandInJei.draw(fry, find(jei.recipes(FryingRecipeCategory.TYPE), "fry_bark")).drawn
                .contains("text jei.kianisfarming.requires_blast at 0,62 #404040"));
        var cut = jei.category(CuttingRecipeCategory.TYPE);
        var bark = find(jei.recipes(CuttingRecipeCategory.TYPE), "cut_bark");
        // cut_bark needs a KNIFE, shown as an iron sword in the catalyst slot at 16,45; output and
        // byproduct sit at y 5 and 27.
        assertEquals("[INPUT at 16,19: [1 kianisfarming:wood_bark], CATALYST at 16,45: [1 minecraft:iron_sword], "
                + "OUTPUT at 91,5: [2 kianisfarming:bark_flour], OUTPUT at 91,27: [1 kianisfarming:bark_cracker]]",
                StandInJei.layout(cut, bark).toString());
        // cut_any's tool is ANY, so its catalyst slot, layout entry 1, offers both the axe and the
        // sword.
        assertEquals("[1 minecraft:iron_axe, 1 minecraft:iron_sword]",
                StandInJei.layout(cut, find(jei.recipes(CuttingRecipeCategory.TYPE), "cut_any")).get(1).ingredients().toString());
        assertTrue(StandInJei.draw(cut, bark).drawn.contains("text jei.kianisfarming.tool_knife at 0,62 #404040"));
        var boil = jei.category(BoilingRecipeCategory.TYPE);
        var full = find(jei.recipes(BoilingRecipeCategory.TYPE), "boil_full");
        // Item inputs are 18 pixels apart in a row from x 1; the fluid slots get a capacity equal
        // to the recipe's own amount (500 in, 250 out).
        assertEquals("[INPUT at 1,1: [2 kianisfarming:wood_bark], INPUT at 19,1: [1 kianisfarming:bark_flour], "
                + "INPUT at 1,37: [500 mB minecraft:water {Potion:\"minecraft:healing\"}] fluid capacity 500, "
                + "OUTPUT at 91,1: [1 kianisfarming:bark_cracker], OUTPUT at 91,19: [250 mB minecraft:lava] fluid capacity 250]",
                StandInJei.layout(boil, full).toString());
        assertTrue(StandInJei.draw(boil, full).drawn.contains("item 1 kianisfarming:pot at 90,36"));
    }

    static <T extends Recipe<?>> T find(List<T> recipes, String path) {
        // Matches on the id path only, ignoring the namespace, and throws NoSuchElementException
        // if no recipe has that path.
        return recipes.stream().filter(r -> r.m_6423_().getPath().equals(path)).findFirst().orElseThrow();
    }

    // Every JEI slot gets its frame drawn one pixel up and left of it, and no frame is drawn without
    // a slot; a boiling recipe's sixth input wraps to the second row in both.
    @Test
    void jeiFramesMatchSlots(@TempDir Path dir) throws Exception {
        StringBuilder six = new StringBuilder();
        // Builds six comma-separated item objects, one per mod item, as the boiling recipe's
        // ingredients.
        for (String id : List.of("frying_pan", "pot", "cutting_board", "wood_bark", "bark_flour", "bark_cracker"))
            six.append(six.length() == 0 ? "" : ",").append("{`item`:`kianisfarming:").append(id).append("`}");
        Kit.game(Kit.pack(dir, "kfjei/recipes/six.json", "{`type`:`kianisfarming:boiling`,`ingredients`:[" + six
                + "],`fluid`:{`fluid`:`minecraft:water`},`output`:{`item`:`kianisfarming:bark_cracker`}}"));
        StandInJei jei = new StandInJei(new KianisFarmingJeiPlugin());
        // Every category is checked with every one of its recipes, the six-input one included.
        for (IRecipeCategory<?> c : jei.categories()) framesMatch(jei, c);
        var boil = jei.category(BoilingRecipeCategory.TYPE);
        var sixth = StandInJei.layout(boil, find(jei.recipes(BoilingRecipeCategory.TYPE), "six")).get(5);
        // The sixth input (index 5) must be back at x 1 one row down (y 19 = 1 + 18); boil_full
        // puts two inputs in one row, so a row holds five.
        assertEquals(List.of(1, 19), List.of(sixth.x(), sixth.y()));
    }

    static <T> void framesMatch(StandInJei jei, IRecipeCategory<T> c) {
        for (T r : jei.recipes(c.getRecipeType())) {
            // Frames are the drawn entries that start with "slot at"; sorting makes drawing order
            // irrelevant.
            List<String> frames = StandInJei.draw(c, r).drawn.stream().filter(s -> s.startsWith("slot at")).sorted().toList();
            // Each slot maps to its expected frame at x − 1, y − 1; equal sorted lists mean no
            // frame is missing, extra or duplicated.
            List<String> slots = StandInJei.layout(c, r).stream().map(s -> "slot at " + (s.x() - 1) + "," + (s.y() - 1)).sorted().toList();
            assertEquals(slots, frames, c.getRecipeType() + " " + r);
        }
    }

    // Job 12: the board's item lies flat at its centre, its top turned to the board's facing; the
    // pan's item lies flat; the pot draws its fluid surface at the fill height in the tint of its
    // fluids mixed by amount, and its items (on the floor without fluid).
    @Test
    void renderersDraw() throws Exception {
        Game g = Kit.game();
        for (int i = 0; i < 4; i++) {
            g.player.facing = TURNS[i].m_122424_();
            // Boards go to x 0, 2, 4, 6 so each facing is tested at its own position.
            BlockPos p = new BlockPos(2 * i, 64, 0);
            g.place(p, ModBlocks.CUTTING_BOARD.get());
            Kit.use(g, p, Kit.stack("wood_bark", 1));
            ItemRenderer.Drawn d = only(g.render(p).items(), "1 kianisfarming:wood_bark");
            assertNear(new Vector3f(0.5f, 0.13f, 0.5f), d.position());
            // Only the size of y is checked, so the item counts as flat whether its face points up
            // or down.
            assertEquals(1f, Math.abs(d.facing().y), 1e-4f);
            Vector3f top = d.pose().transformDirection(new Vector3f(0, 1, 0)).normalize();
            // The item's local up must point along the board's facing: EAST gives (1,0,0), WEST
            // (−1,0,0), SOUTH (0,0,1), NORTH (0,0,−1).
            assertNear(new Vector3f(TURNS[i] == Direction.EAST ? 1 : TURNS[i] == Direction.WEST ? -1 : 0, 0,
                    TURNS[i] == Direction.SOUTH ? 1 : TURNS[i] == Direction.NORTH ? -1 : 0), top);
        }
        BlockPos pan = new BlockPos(0, 70, 0), pot = new BlockPos(2, 70, 0), dry = new BlockPos(4, 70, 0);
        g.place(pan, ModBlocks.FRYING_PAN.get());
        Kit.use(g, pan, Kit.stack("bark_flour", 1));
        ItemRenderer.Drawn d = only(g.render(pan).items(), "1 kianisfarming:bark_flour");
        assertNear(new Vector3f(0.5f, 0.13f, 0.5f), d.position());
        assertEquals(1f, Math.abs(d.facing().y), 1e-4f);

        g.place(pot, ModBlocks.POT.get());
        Kit.use(g, pot, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_));
        Kit.use(g, pot, new ItemStack(Items.f_42448_));
        Kit.use(g, pot, Kit.stack("wood_bark", 1));
        Game.Frame f = g.render(pot);
        // Four vertices make the single quad of the fluid surface.
        assertEquals(4, f.vertices().size());
        float y = PotBlockEntity.waterSurfaceY(1250, 2000);
        // The expected height comes from the block entity's own method with 1250 and 2000, giving
        // 0.4375.
        assertEquals(0.4375f, y, 1e-6f);
        Set<String> corners = new HashSet<>();
        for (MultiBufferSource.Vertex v : f.vertices()) {
            assertEquals(y, v.pos().y, 1e-5f);
            // The colour is compared as 0–255 channels after rounding, so small float differences
            // in the mixing do not fail the test.
            assertEquals(List.of(216, 227, 249), List.of(Math.round(v.r() * 255), Math.round(v.g() * 255), Math.round(v.b() * 255)));
            corners.add(v.pos().x + "," + v.pos().z);
        }
        // The surface is inset 2 pixels (0.125) from each side of the block, ending at 0.875.
        assertEquals(Set.of("0.125,0.125", "0.125,0.875", "0.875,0.875", "0.875,0.125"), corners);
        assertEquals(1f, Math.abs(only(f.items(), "1 kianisfarming:wood_bark").facing().y), 1e-4f);

        g.place(dry, ModBlocks.POT.get());
        Kit.use(g, dry, Kit.stack("wood_bark", 1));
        Game.Frame f2 = g.render(dry);
        // A pot without fluid draws no surface quad, and its item rests lower, at y 0.185.
        assertEquals(0, f2.vertices().size());
        assertEquals(0.185f, only(f2.items(), "1 kianisfarming:wood_bark").position().y, 1e-5f);
    }
    static ItemRenderer.Drawn only(List<ItemRenderer.Drawn> items, String stack) {
        // Exactly one drawn item is allowed; the list is printed if there are more or none.
        assertEquals(1, items.size(), items.toString());
        assertEquals(stack, items.get(0).stack().toString());
        return items.get(0);
    }

    static void assertNear(Vector3f expected, Vector3f actual) {
        // Vectors count as equal within a distance of 1e-4, which absorbs float error from the
        // pose matrices.
        assertTrue(expected.distance(actual) < 1e-4f, "expected " + expected + " but was " + actual);
    }
}
