// Stand-in for the JEI API (mezz.jei.api), written from the mod's callers.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
