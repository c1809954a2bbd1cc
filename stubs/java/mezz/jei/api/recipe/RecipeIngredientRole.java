// Stand-in for the JEI API.
package mezz.jei.api.recipe;

/**
 * JEI also has RENDER_ONLY, which this enum lacks.
 */
public enum RecipeIngredientRole { INPUT, OUTPUT, CATALYST }
