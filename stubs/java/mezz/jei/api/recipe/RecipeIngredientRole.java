// Stand-in for the JEI API (mezz.jei.api), written from the mod's callers.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT, CATALYST, RENDER_ONLY }
