// Stand-in for the JEI API.
package mezz.jei.api.recipe;

/**
 * Empty here, while JEI's group lists the current focuses.
 */
public interface IFocusGroup {}
