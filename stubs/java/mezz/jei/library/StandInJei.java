// Stand-in for the JEI API (mezz.jei), written from the mod's callers: this class stands in for JEI's runtime.
package mezz.jei.library;

import java.util.*;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/** Runs one plugin as JEI does (categories, recipes, catalysts) and keeps what it registers. */
public final class StandInJei {
    /** Its drawables add "slot at 15,18", "item 1 ns:id at 50,0", "blank 116x72 at 0,0" to gfx.drawn. */
    public static final IGuiHelper GUI_HELPER = new GuiHelper();
    public static final IJeiHelpers HELPERS = () -> GUI_HELPER;

    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new HashMap<>();

    /**
     * JEI also calls a plugin's other hooks, such as registerGuiHandlers and onRuntimeAvailable;
     * only these three run here.
     */
    public StandInJei(IModPlugin plugin) {
        plugin.registerCategories(new IRecipeCategoryRegistration() {
            @Override public void addRecipeCategories(IRecipeCategory<?>... added) {
                for (IRecipeCategory<?> c : added)
                    if (categories.putIfAbsent(c.getRecipeType(), c) != null)
                        throw new IllegalArgumentException("duplicate category " + c.getRecipeType());
            }
            @Override public IJeiHelpers getJeiHelpers() { return HELPERS; }
        });
        plugin.registerRecipes(new IRecipeRegistration() {
            @Override public <T> void addRecipes(RecipeType<T> type, List<T> added) { recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added); }
        });
        plugin.registerRecipeCatalysts((stack, types) -> {
            for (RecipeType<?> t : types) catalysts.computeIfAbsent(t, k -> new ArrayList<>()).add(stack);
        });
    }

    /** In registration order. */
    public List<IRecipeCategory<?>> categories() { return new ArrayList<>(categories.values()); }

    /** The category registered for the type, or null. */
    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> category(RecipeType<T> type) { return (IRecipeCategory<T>) categories.get(type); }

    @SuppressWarnings("unchecked")
    public <T> List<T> recipes(RecipeType<T> type) { return new ArrayList<>((List<T>) recipes.getOrDefault(type, List.of())); }

    public List<ItemStack> catalysts(RecipeType<?> type) { return new ArrayList<>(catalysts.getOrDefault(type, List.of())); }

    /** A laid-out slot: the stacks it shows, and the fluid renderer's capacity or -1. */
    public record Slot(RecipeIngredientRole role, int x, int y, List<?> ingredients, long fluidCapacity) {
        @Override public String toString() {
            return role + " at " + x + "," + y + ": " + ingredients + (fluidCapacity < 0 ? "" : " fluid capacity " + fluidCapacity);
        }
    }

    /** Runs the category's setRecipe (null focus group) and returns the slots it added, in order. */
    public static <T> List<Slot> layout(IRecipeCategory<T> category, T recipe) {
        List<SlotBuilder> slots = new ArrayList<>();
        category.setRecipe((role, x, y) -> { SlotBuilder s = new SlotBuilder(role, x, y); slots.add(s); return s; }, recipe, null);
        return slots.stream().map(s -> new Slot(s.role, s.x, s.y, s.shown, s.capacity)).toList();
    }

    /** Runs the category's draw with a fresh GuiGraphics, a null slots view and the mouse at 0,0. */
    public static <T> GuiGraphics draw(IRecipeCategory<T> category, T recipe) {
        GuiGraphics gfx = new GuiGraphics();
        category.draw(recipe, null, gfx, 0, 0);
        return gfx;
    }

    private static final class SlotBuilder implements IRecipeSlotBuilder {
        final RecipeIngredientRole role; final int x, y;
        final List<Object> shown = new ArrayList<>();
        long capacity = -1;
        SlotBuilder(RecipeIngredientRole role, int x, int y) { this.role = role; this.x = x; this.y = y; }
        @Override public IRecipeSlotBuilder addIngredients(Ingredient ingredient) { return addItemStacks(Arrays.asList(ingredient.m_43908_())); }
        @Override public IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks) { shown.addAll(stacks); return this; }
        @Override public IRecipeSlotBuilder addItemStack(ItemStack stack) { shown.add(stack); return this; }
        @Override public <V> IRecipeSlotBuilder addIngredients(IIngredientType<V> type, List<V> list) { shown.addAll(list); return this; }
        /**
         * Only the capacity is kept; showCapacity, width and height, which JEI uses to draw the
         * tank, are ignored.
         */
        @Override public IRecipeSlotBuilder setFluidRenderer(long capacity, boolean showCapacity, int width, int height) { this.capacity = capacity; return this; }
    }

    private static final class GuiHelper implements IGuiHelper {
        /**
         * JEI's blank drawable draws nothing; this one still adds a line to gfx.drawn.
         */
        @Override public IDrawable createBlankDrawable(int w, int h) { return new Drawable("blank " + w + "x" + h, null); }
        @Override public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V v) { return new Drawable(v instanceof ItemStack ? "item" : "ingredient", v); }
        @Override public IDrawable getSlotDrawable() { return new Drawable("slot", null); }
        @Override public IDrawable createDrawableItemStack(ItemStack stack) { return new Drawable("item", stack); }
    }

    private record Drawable(String kind, Object what) implements IDrawable {
        @Override public void draw(GuiGraphics gfx, int x, int y) { gfx.drawn.add(kind + (what == null ? "" : " " + what) + " at " + x + "," + y); }
    }
}
