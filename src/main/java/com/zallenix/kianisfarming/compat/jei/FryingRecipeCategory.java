/*
 * Defines how JEI shows a frying recipe: one input slot and one output slot on a 116 by 72 blank
 * panel, with a frying pan icon, an arrow between the slots and a text line naming the heat the
 * recipe needs. The slot positions in setRecipe sit one pixel inside the frames painted in draw,
 * so both must change together.
 */
package com.zallenix.kianisfarming.compat.jei;

import com.zallenix.kianisfarming.ModBlocks;
import com.zallenix.kianisfarming.recipe.FryingRecipe;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class FryingRecipeCategory implements IRecipeCategory<FryingRecipe> {
    /**
     * The plugin files frying recipes and the frying pan catalyst under this same type.
     */
    public static final RecipeType<FryingRecipe> TYPE = RecipeType.create("kianisfarming", "frying", FryingRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawable slot;
    private final IDrawable blockIcon;

    public FryingRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createBlankDrawable(116, 72);
        // icon and blockIcon both show the frying pan item: icon is returned by getIcon, and
        // blockIcon is painted inside the panel.
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.FRYING_PAN.get().m_5456_()));
        this.slot = guiHelper.getSlotDrawable();
        this.blockIcon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.FRYING_PAN.get().m_5456_()));
    }

    @Override public RecipeType<FryingRecipe> getRecipeType() {
        return TYPE;
    }

    @Override public Component getTitle() {
        return Component.m_237115_("jei.kianisfarming.frying");
    }

    @Override public IDrawable getBackground() {
        return background;
    }

    @Override public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FryingRecipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, 16, 19)
                .addIngredients(recipe.getInput());
        // The output is on the input's row, y 19, unlike the cutting layout, which stacks its
        // outputs from y 5.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 91, 19)
                .addItemStack(recipe.getOutput());
    }

    @Override
    public void draw(FryingRecipe recipe, IRecipeSlotsView slotsView, GuiGraphics gfx, double mouseX, double mouseY) {
        slot.draw(gfx, 15, 18);
        slot.draw(gfx, 90, 18);
        blockIcon.draw(gfx, 50, 0);
        drawArrow(gfx, 46, 40, 24, 8);

        // The superheated flag is read on every draw; true shows the requires_blast key, and false
        // shows any_heat.
        String key = recipe.isSuperheatedRequired() ? "jei.kianisfarming.requires_blast" : "jei.kianisfarming.any_heat";
        gfx.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_(key), 0, 62, 0x404040, false);
    }

    /**
     * This is the same arrow as in the cutting category. With x 46 and width 24, the shaft ends at
     * x 66 and the head columns cover x 66 to 69.
     */
    private void drawArrow(GuiGraphics gfx, int x, int y, int width, int height) {
        int c = 0xFFAAAAAA;
        int shaftHeight = 2;
        int shaftY = y + (height / 2) - (shaftHeight / 2);
        gfx.m_280509_(x, shaftY, x + width - 4, shaftY + shaftHeight, c);

        int headWidth = 4;
        int headStartX = x + width - headWidth;
        int[] columnHeights = {6, 4, 2, 1};

        for (int i = 0; i < headWidth; i++) {
            int h = columnHeights[i];
            int startY = y + (height - h) / 2;
            gfx.m_280509_(headStartX + i, startY, headStartX + i + 1, startY + h, c);
        }
    }
}
