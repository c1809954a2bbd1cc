/*
 * Checks that the mod's frying, cutting and boiling recipes load from data packs on the server and
 * arrive unchanged on the client, and that broken recipe files are reported and skipped. describe
 * flattens a recipe's fields into one line, and recipes gathers those lines by recipe id for a
 * level. Each test therefore compares whole maps of strings taken from g.server and g.client
 * instead of checking recipe objects field by field.
 */
package com.zallenix.kianisfarming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallenix.kianisfarming.recipe.BoilingRecipe;
import com.zallenix.kianisfarming.recipe.CuttingRecipe;
import com.zallenix.kianisfarming.recipe.FryingRecipe;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.Game;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

class RecipesTest {
    /**
     * Prints the ingredient's matching stacks as an array string with the mod's namespace removed,
     * e.g. "[1 wood_bark]".
     */
    static String items(Ingredient i) { return Arrays.toString(i.m_43908_()).replace("kianisfarming:", ""); }

    /** Everything a recipe holds, as one line. */
    static String describe(Recipe<?> r) {
        // The trailing space separates the leading word (frying, cutting or boiling in the
        // expected strings) from the details; a recipe of none of the three classes keeps only
        // this word.
        String s = r.m_6671_() + " ";
        if (r instanceof FryingRecipe f)
            s += items(f.getInput()) + " -> " + f.getOutput() + (f.isSuperheatedRequired() ? " superheated" : "");
        else if (r instanceof CuttingRecipe c)
            s += items(c.getInput()) + " -> " + c.getOutput() + " + " + c.getByproduct() + " by " + c.getTool();
        else if (r instanceof BoilingRecipe b)
            s += b.getInputs().stream().map(q -> q.count + "x" + items(q.ingredient)).collect(Collectors.joining(" "))
                    + " + " + b.getFluidInput() + " -> " + b.getOutput() + " + " + b.getFluidOutput()
                    + " in " + b.getCookingTime() + (b.isSuperheatedRequired() ? " superheated" : "");
        // Namespaces are stripped from the whole line, NBT included, so the potion tag reads
        // {Potion:"healing"} here while JEI shows "minecraft:healing".
        return s.replace("kianisfarming:", "").replace("minecraft:", "");
    }

    static Map<String, String> recipes(Level level) {
        // A TreeMap keyed by id makes the map independent of the recipe manager's iteration order;
        // a repeated id would overwrite the earlier entry.
        Map<String, String> m = new TreeMap<>();
        for (Recipe<?> r : level.m_7465_().getRecipes()) m.put(r.m_6423_().toString(), describe(r));
        return m;
    }

    // Job 10: frying, cutting and boiling recipes are read from a data pack as written, with their
    // defaults (no superheat, count 1, axe, no byproduct, 1000 mB, count below 1 raised to 1, a fluid
    // "output" as the fluid output, 200 ticks), and the client gets equal ones over the network.
    @Test
    void recipesLoadAndReachTheClient() throws Exception {
        Game g = Kit.game();
        // The default pack must load without errors, or a skipped recipe would just be missing
        // from the maps below.
        assertEquals(List.of(), g.errors);
        Map<String, String> server = recipes(g.server);
        // boil_defaults shows the defaults at work: count 1, 1000 mB, an empty item output, 200
        // ticks and no superheat flag.
        assertEquals(Map.of(
                "kftest:fry_flour", "frying [1 bark_flour] -> 1 bark_cracker",
                "kftest:fry_bark", "frying [1 wood_bark] -> 1 bark_flour superheated",
                "kftest:cut_bark", "cutting [1 wood_bark] -> 2 bark_flour + 1 bark_cracker by KNIFE",
                "kftest:cut_board", "cutting [1 cutting_board] -> 3 wood_bark + empty by AXE",
                "kftest:cut_any", "cutting [1 bark_flour] -> 1 bark_cracker + empty by ANY",
                "kftest:boil_full", "boiling 2x[1 wood_bark] 1x[1 bark_flour] + 500 mB water {Potion:\"healing\"}"
                        + " -> 1 bark_cracker + 250 mB lava in 300 superheated",
                "kftest:boil_defaults", "boiling 1x[1 wood_bark] + 1000 mB water -> empty + 1000 mB lava in 200"), server);
        // Equal maps mean every described field survives the trip to the client.
        assertEquals(server, recipes(g.client));
    }

    // A recipe file that fails (no input, unknown item or fluid, no fluid, bad fluid NBT, no items)
    // is reported in game.errors and skipped, on the server and the client; the rest of the pack loads.
    @Test
    void badRecipesAreReportedAndSkipped(@TempDir Path dir) throws Exception {
        String bark = "`input`:{`item`:`kianisfarming:wood_bark`}";
        Game g = Kit.game(Kit.pack(dir,
                "kfbad/recipes/no_input.json", "{`type`:`kianisfarming:frying`,`output`:{`item`:`kianisfarming:bark_flour`}}",
                "kfbad/recipes/bad_item.json", "{`type`:`kianisfarming:cutting`," + bark + ",`output`:{`item`:`kianisfarming:nope`}}",
                "kfbad/recipes/no_fluid.json", "{`type`:`kianisfarming:boiling`," + bark + "}",
                "kfbad/recipes/bad_fluid.json", "{`type`:`kianisfarming:boiling`," + bark + ",`fluid`:{`fluid`:`minecraft:milk`}}",
                "kfbad/recipes/bad_nbt.json", "{`type`:`kianisfarming:boiling`," + bark + ",`fluid`:{`fluid`:`minecraft:water`,`nbt`:`{oops`}}",
                "kfbad/recipes/no_items.json", "{`type`:`kianisfarming:boiling`,`fluid`:{`fluid`:`minecraft:water`}}",
                "kfbad/recipes/good.json", "{`type`:`kianisfarming:frying`," + bark + ",`output`:{`item`:`kianisfarming:bark_flour`}}"));
        // Exactly one error per bad file and none for good.json; the message lists the errors if
        // the count is off.
        assertEquals(6, g.errors.size(), g.errors.toString());
        for (String bad : new String[] {"no_input", "bad_item", "no_fluid", "bad_fluid", "bad_nbt", "no_items"}) {
            // Each error names the recipe id followed by a colon, e.g. "kfbad:no_input:".
            assertTrue(g.errors.stream().anyMatch(e -> e.contains("kfbad:" + bad + ":")), bad);
            assertTrue(!recipes(g.server).containsKey("kfbad:" + bad) && !recipes(g.client).containsKey("kfbad:" + bad), bad);
        }
        assertTrue(g.errors.stream().anyMatch(e -> e.contains("Unknown fluid: minecraft:milk")));
        assertTrue(g.errors.stream().anyMatch(e -> e.contains("Invalid NBT on fluid 'minecraft:water'")));
        assertEquals("frying [1 wood_bark] -> 1 bark_flour", recipes(g.client).get("kfbad:good"));
        // Eight is the seven kftest recipes from the first test plus kfbad:good, so the six bad
        // files add nothing.
        assertEquals(8, recipes(g.server).size());
    }
}
