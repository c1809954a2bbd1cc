// Stand-in for the JEI API.
package mezz.jei.api.gui.ingredient;

/**
 * Empty here, while JEI's view lists the recipe's slot views.
 */
public interface IRecipeSlotsView {}
