// Stand-in for the JEI API.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

/** Equal by uid. */
public final class RecipeType<T> {
    private final ResourceLocation uid;

    private RecipeType(ResourceLocation uid) { this.uid = uid; }
    /**
     * Drops recipeClass, which JEI's RecipeType keeps for getRecipeClass.
     */
    public static <T> RecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(new ResourceLocation(namespace, path));
    }
    @Override public boolean equals(Object o) { return o instanceof RecipeType<?> t && uid.equals(t.uid); }
    @Override public int hashCode() { return uid.hashCode(); }
    @Override public String toString() { return uid.toString(); }
}
