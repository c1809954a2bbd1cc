/*
 * Runs the mod in a scripted game session driven from standard input, one command a line, and
 * prints the world's reply after each line. main builds one Game from the pack folders given as
 * arguments and then feeds every non-blank line to run, which switches on the first word. Every
 * command reads or changes that one Game's player, server level and shared drops list, so earlier
 * lines shape what later ones see. The helpers pos, stack and hand turn words into coordinates and
 * item stacks, and render the main hand as text.
 */
package example;

import com.zallenix.kianisfarming.KianisFarming;
import com.zallenix.kianisfarming.compat.jei.KianisFarmingJeiPlugin;
import com.zallenix.kianisfluidhandler.recipe.KFHRecipeManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.StandInJei;

import net.minecraft.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Starts the mod in the stand-in host and plays it from typed lines on standard input, one
 * action a line, printing what the world answers. Arguments are data pack folders to load.
 */
public final class Play {
    private Play() {}

    public static void main(String[] args) throws Exception {
        // Each command-line argument becomes a Path, so the session starts with all given data
        // packs loaded at once.
        Game game = new Game(KianisFarming.class, Arrays.stream(args).map(Path::of).toArray(Path[]::new));
        System.out.println("started kianisfarming: " + game.server.m_7465_().getRecipes().size() + " recipes, "
                + KFHRecipeManager.getRecipes().size() + " fluid-handler recipes, " + game.errors.size() + " data errors");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until end of input, when readLine returns null; an IOException from reading or
        // from run ends main, since only RuntimeException is caught per line.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty()) continue;
            // The echo comes before the "#" test, so comment lines still appear in the output but
            // are never run.
            System.out.println("> " + line);
            if (line.startsWith("#")) continue;
            // A missing word (ArrayIndexOutOfBoundsException), a bad number or an unknown item or
            // direction is printed as an error line, and the session goes on.
            try {
                System.out.println(run(game, line.split("\\s+")));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static String run(Game g, String[] a) throws IOException {
        switch (a[0]) {
            case "datapack": {
                // Taking the error count first lets the reply show only this pack's new errors.
                // For example, 2 errors before and 5 after prints subList(2, 5), the three new
                // ones.
                int errors = g.errors.size();
                g.loadDataPack(Path.of(a[1]));
                return "loaded " + a[1] + ": " + g.server.m_7465_().getRecipes().size() + " recipes, "
                        + KFHRecipeManager.getRecipes().size() + " fluid-handler recipes"
                        + (g.errors.size() > errors ? ", errors " + g.errors.subList(errors, g.errors.size()) : "");
            }
            // Form is "place X Y Z BLOCK [FACING]". A facing is stored on the player before
            // placing, so it also holds for later places that give none.
            case "place": {
                Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(a[4]));
                if (block == null) return "no block " + a[4];
                if (a.length > 5) g.player.facing = Direction.valueOf(a[5].toUpperCase());
                return "placed " + g.place(pos(a), block) + "; hand: " + hand(g);
            }
            case "hold":
                g.player.m_21008_(InteractionHand.MAIN_HAND, stack(a, 1));
                return "holding " + hand(g);
            case "creative":
                // Any word other than "on" turns the flag off; the same holds for sneak.
                g.player.m_150110_().f_35937_ = a[1].equals("on");
                return "creative " + a[1];
            case "sneak":
                g.player.sneaking = a[1].equals("on");
                return "sneaking " + a[1];
            case "fuel": {
                // Form is "fuel X Y Z ITEM [COUNT]". The pattern test also fails when no block
                // entity is there, and the stack is written straight into slot 1.
                if (!(g.server.m_7702_(pos(a)) instanceof AbstractFurnaceBlockEntity furnace)) return "no furnace at " + pos(a);
                furnace.m_6836_(1, stack(a, 4));
                return "fuel slot: " + furnace.m_8020_(1);
            }
            case "use": {
                // A null result from use means there was no block at the position.
                InteractionResult result = g.use(pos(a));
                return result == null ? "nothing at " + pos(a) : result + "; hand: " + hand(g);
            }
            case "break":
                return g.breakBlock(pos(a)) ? "broke " + pos(a) : "nothing at " + pos(a);
            case "tick":
                g.tick(Integer.parseInt(a[1]));
                return "game time " + g.server.m_46467_();
            case "show": {
                BlockPos pos = pos(a);
                // Prints the block state and then the saved data from both the server and the
                // client level, so a sync gap shows up as two differing lines.
                if (g.server.m_8055_(pos) == null) return "nothing at " + pos;
                return g.server.m_8055_(pos) + "\n  server: " + saved(g.server, pos) + "\n  client: " + saved(g.client, pos);
            }
            case "drops": {
                // Reading clears the list, so each "drops" shows only what fell since the last
                // drops or pickup.
                String out = g.server.drops.isEmpty() ? "no drops" : "drops: " + g.server.drops;
                g.server.drops.clear();
                return out;
            }
            case "pickup": {
                // The drops are copied before the clear, and the text is captured before the
                // stacks are handed to the inventory, so the reply names them as they were
                // dropped.
                List<Level.Drop> drops = new ArrayList<>(g.server.drops);
                g.server.drops.clear();
                String picked = drops.toString();
                drops.forEach(d -> g.player.m_150109_().m_36054_(d.stack()));
                return "picked up " + picked + "; hand: " + hand(g);
            }
            case "inventory":
                // Only non-empty inventory stacks are listed.
                return "inventory: " + g.player.m_150109_().items.stream().filter(s -> !s.m_41619_()).toList();
            case "tab": {
                StringBuilder out = new StringBuilder();
                for (CreativeModeTab tab : Registries.f_279569_.getValues())
                    out.append(Registries.f_279569_.getKey(tab)).append(" \"").append(tab.getDisplayName())
                            .append("\" icon ").append(tab.getIconItem()).append(": ").append(tab.getDisplayItems());
                return out.toString();
            }
            case "jei":
                return jei();
            case "render": {
                Game.Frame frame = g.render(pos(a));
                if (frame == null) return "nothing rendered at " + pos(a);
                StringBuilder out = new StringBuilder("rendered " + frame.vertices().size() + " vertices, " + frame.items().size() + " items");
                frame.vertices().forEach(v -> out.append("\n  ").append(v));
                frame.items().forEach(i -> out.append("\n  item ").append(i));
                return out.toString();
            }
            default:
                return "unknown line: " + String.join(" ", a);
        }
    }

    /**
     * A fresh JEI host is built from the mod's plugin on every call. For each category it prints
     * the title and catalysts, then the category's recipes.
     */
    private static String jei() {
        StandInJei jei = new StandInJei(new KianisFarmingJeiPlugin());
        StringBuilder out = new StringBuilder();
        for (IRecipeCategory<?> category : jei.categories()) {
            out.append("category ").append(category.getTitle().getString())
                    .append(", catalysts ").append(jei.catalysts(category.getRecipeType()));
            describe(jei, category, out);
        }
        return out.toString();
    }

    /**
     * The type parameter ties the category to its own recipe type, so layout and draw get matching
     * arguments. Each recipe is printed by its id, then its slots, then only the drawn lines that
     * begin with "text".
     */
    private static <T> void describe(StandInJei jei, IRecipeCategory<T> category, StringBuilder out) {
        for (T recipe : jei.recipes(category.getRecipeType())) {
            out.append("\n  recipe ").append(((Recipe<?>) recipe).m_6423_());
            StandInJei.layout(category, recipe).forEach(s -> out.append("\n    slot ").append(s));
            StandInJei.draw(category, recipe).drawn.stream().filter(l -> l.startsWith("text"))
                    .forEach(l -> out.append("\n    ").append(l));
        }
        out.append('\n');
    }

    private static String saved(Level level, BlockPos pos) {
        BlockEntity be = level.m_7702_(pos);
        return be == null ? "no block entity" : be.m_187482_().toString();
    }

    /**
     * Uses words 1 to 3 as X, Y and Z, so every positional command puts its coordinates right
     * after the command word.
     */
    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    /** ITEM [COUNT] from index i; "nothing" is an empty hand. */
    private static ItemStack stack(String[] a, int i) {
        // "nothing" yields the shared empty stack. Otherwise the count is the next word or 1;
        // "fuel 0 64 0 minecraft:coal 8" reads index 4 as the id and index 5 as 8.
        if (a[i].equals("nothing")) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[i]));
        if (item == null) throw new IllegalArgumentException("no item " + a[i]);
        return new ItemStack(item, a.length > i + 1 ? Integer.parseInt(a[i + 1]) : 1);
    }

    private static String hand(Game g) { return g.player.m_21120_(InteractionHand.MAIN_HAND).toString(); }
}
