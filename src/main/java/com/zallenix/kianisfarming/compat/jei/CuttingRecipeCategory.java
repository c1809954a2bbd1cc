/*
 * Defines how JEI shows a cutting recipe: a 116 by 72 blank panel with the input, the tool that
 * cuts it, one or two outputs, a cutting board icon, an arrow and a text line naming the tool.
 * setRecipe places the ingredient slots and draw paints frames under them at matching spots, so
 * the two must change together. The recipe's tool value picks both the catalyst items shown and
 * the text line's translation key.
 */
package com.zallenix.kianisfarming.compat.jei;

import com.zallenix.kianisfarming.ModBlocks;
import com.zallenix.kianisfarming.recipe.CuttingRecipe;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.world.item.Items;

public class CuttingRecipeCategory implements IRecipeCategory<CuttingRecipe> {
    /**
     * The plugin files cutting recipes and the cutting board catalyst under this same type.
     */
    public static final RecipeType<CuttingRecipe> TYPE = RecipeType.create("kianisfarming", "cutting", CuttingRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawable slot;
    private final IDrawable blockIcon;

    public CuttingRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createBlankDrawable(116, 72);
        // icon and blockIcon both show the cutting board item: icon is what getIcon returns, and
        // blockIcon is painted inside the panel by draw.
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.CUTTING_BOARD.get().m_5456_()));
        this.slot = guiHelper.getSlotDrawable();
        this.blockIcon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.CUTTING_BOARD.get().m_5456_()));
    }

    @Override public RecipeType<CuttingRecipe> getRecipeType() {
        return TYPE;
    }

    @Override public Component getTitle() {
        return Component.m_237115_("jei.kianisfarming.cutting");
    }

    @Override public IDrawable getBackground() {
        return background;
    }

    @Override public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CuttingRecipe recipe, IFocusGroup focuses) {
        // Each slot sits one pixel inside its frame: frames at (15,18), (15,44), (90,4) and
        // (90,26) hold slots at (16,19), (16,45), (91,5) and (91,27).
        builder.addSlot(RecipeIngredientRole.INPUT, 16, 19)
                .addIngredients(recipe.getInput());
        builder.addSlot(RecipeIngredientRole.CATALYST, 16, 45)
                .addItemStacks(toolStacksFor(recipe));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 91, 5)
                .addItemStack(recipe.getOutput());
        // The byproduct slot and its frame in draw are guarded by the same check, so they always
        // appear together.
        if (recipe.hasByproduct()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 91, 27)
                    .addItemStack(recipe.getByproduct());
        }
    }

    @Override
    public void draw(CuttingRecipe recipe, IRecipeSlotsView slotsView, GuiGraphics gfx, double mouseX, double mouseY) {
        slot.draw(gfx, 15, 18);
        slot.draw(gfx, 15, 44);
        slot.draw(gfx, 90, 4);
        if (recipe.hasByproduct()) slot.draw(gfx, 90, 26);
        blockIcon.draw(gfx, 50, 0);
        // A 24 by 8 arrow at (46,40), between the input column at x 15 and the output column at x
        // 90.
        drawArrow(gfx, 46, 40, 24, 8);

        // A new tool value must be handled both here and in toolStacksFor.
        String key = switch (recipe.getTool()) {
            case AXE -> "jei.kianisfarming.tool_axe";
            case KNIFE -> "jei.kianisfarming.tool_knife";
            case ANY -> "jei.kianisfarming.tool_any";
        };
        // The text line goes at y 62, below every slot frame.
        gfx.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_(key), 0, 62, 0x404040, false);
    }

    private static List<ItemStack> toolStacksFor(CuttingRecipe recipe) {
        List<ItemStack> stacks = new ArrayList<>();
        switch (recipe.getTool()) {
            case AXE -> stacks.add(new ItemStack(Items.f_42386_));
            case KNIFE -> stacks.add(new ItemStack(Items.f_42383_));
            // ANY lists both items in the one catalyst slot.
            case ANY -> {
                stacks.add(new ItemStack(Items.f_42386_));
                stacks.add(new ItemStack(Items.f_42383_));
            }
        }
        return stacks;
    }

    private void drawArrow(GuiGraphics gfx, int x, int y, int width, int height) {
        int c = 0xFFAAAAAA;
        int shaftHeight = 2;
        // The shaft is centred: for y 40 and height 8 it starts at 40 + 4 - 1 = 43 and fills rows
        // 43 and 44. It ends 4 pixels short of the right edge, where the head begins.
        int shaftY = y + (height / 2) - (shaftHeight / 2);
        gfx.m_280509_(x, shaftY, x + width - 4, shaftY + shaftHeight, c);

        int headWidth = 4;
        int headStartX = x + width - headWidth;
        // The head columns shrink from left to right and each is centred. With y 40 and height 8,
        // heights 6, 4, 2 and 1 start at rows 41, 42, 43 and 43, since (8 - 1) / 2 truncates to 3.
        // The array needs at least headWidth entries.
        int[] columnHeights = {6, 4, 2, 1};

        for (int i = 0; i < headWidth; i++) {
            int h = columnHeights[i];
            int startY = y + (height - h) / 2;
            gfx.m_280509_(headStartX + i, startY, headStartX + i + 1, startY + h, c);
        }
    }
}
