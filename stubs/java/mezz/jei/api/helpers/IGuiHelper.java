// Stand-in for the JEI API.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;

/**
 * Only four of JEI's IGuiHelper methods appear.
 */
public interface IGuiHelper {
    IDrawable createBlankDrawable(int width, int height);
    <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient);
    IDrawable getSlotDrawable();
    IDrawable createDrawableItemStack(ItemStack stack);
}
