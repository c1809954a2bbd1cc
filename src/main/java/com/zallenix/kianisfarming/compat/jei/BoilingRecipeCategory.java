/*
 * Lays out one boiling recipe for JEI on a blank canvas. setRecipe places the interactive slots,
 * and draw paints their frames, the pot, an arrow and a heat line. Both methods walk the item
 * inputs with the same 18-pixel step that wraps after five columns, so they must change together.
 * Each slot sits one pixel right and down of its frame, which is drawn at the grid position
 * itself. The fluid and output slots appear only when the recipe has them, and both methods use
 * the same tests to decide.
 */
package com.zallenix.kianisfarming.compat.jei;

import com.zallenix.kianisfarming.ModBlocks;
import com.zallenix.kianisfarming.recipe.BoilingRecipe;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.forge.ForgeTypes;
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

public class BoilingRecipeCategory implements IRecipeCategory<BoilingRecipe> {

    public static final RecipeType<BoilingRecipe> TYPE =
            RecipeType.create("kianisfarming", "boiling", BoilingRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawable slot;
    private final IDrawable blockIcon;

    public BoilingRecipeCategory(IGuiHelper guiHelper) {
        // Blank, so everything visible comes from draw; the positions used below assume this 116
        // by 72 area.
        this.background = guiHelper.createBlankDrawable(116, 72);
        this.icon = guiHelper.createDrawableIngredient(
                VanillaTypes.ITEM_STACK,
                new ItemStack(ModBlocks.POT.get().m_5456_()));
        this.slot = guiHelper.getSlotDrawable();
        // icon is the category's tab icon, while this is the same pot drawn inside each recipe
        // layout.
        this.blockIcon = guiHelper.createDrawableItemStack(
                new ItemStack(ModBlocks.POT.get().m_5456_()));
    }

    @Override
    public RecipeType<BoilingRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.kianisfarming.boiling");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, BoilingRecipe recipe, IFocusGroup focuses) {
        List<BoilingRecipe.ItemRequirement> reqs = recipe.getInputs();
        int ix = 0;
        int iy = 0;
        for (BoilingRecipe.ItemRequirement req : reqs) {
            List<ItemStack> stacks = new ArrayList<>();
            // Each alternative of the ingredient becomes a stack of req.count, so the cycling slot
            // shows both the accepted item and the quantity needed.
            for (ItemStack s : req.ingredient.m_43908_()) {
                stacks.add(new ItemStack(s.m_41720_(), req.count));
            }
            builder.addSlot(RecipeIngredientRole.INPUT, 1 + ix, 1 + iy)
                    .addItemStacks(stacks);
            ix += 18;
            // Wrap after five slots: the fifth slot uses ix 72, and the step to 90 resets it, so a
            // sixth requirement lands at (1, 19).
            if (ix >= 90) {
                ix = 0;
                iy += 18;
            }
        }

        if (!recipe.getFluidInput().isEmpty()) {
            // The fluid input takes the third grid row at x 1, and passing the fluid's own amount
            // as capacity makes its gauge render full whatever the amount.
            builder.addSlot(RecipeIngredientRole.INPUT, 1, 37)
                    .addIngredients(ForgeTypes.FLUID_STACK, List.of(recipe.getFluidInput()))
                    .setFluidRenderer(recipe.getFluidInput().getAmount(), false, 16, 16);
        }

        if (!recipe.getOutput().m_41619_()) {
            // Outputs form a column at x 91, beside the five-slot input rows that end at x 89.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 91, 1)
                    .addItemStack(recipe.getOutput());
        }

        if (!recipe.getFluidOutput().isEmpty()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 91, 19)
                    .addIngredients(ForgeTypes.FLUID_STACK, List.of(recipe.getFluidOutput()))
                    .setFluidRenderer(recipe.getFluidOutput().getAmount(), false, 16, 16);
        }
    }

    @Override
    public void draw(BoilingRecipe recipe, IRecipeSlotsView slotsView, GuiGraphics gfx, double mouseX, double mouseY) {
        // Frames use the grid offsets without the one-pixel shift from setRecipe, so each 18-pixel
        // frame surrounds its 16-pixel slot.
        int slotCount = recipe.getInputs().size();
        int ix = 0;
        int iy = 0;
        for (int i = 0; i < slotCount; i++) {
            slot.draw(gfx, ix, iy);
            ix += 18;
            if (ix >= 90) {
                ix = 0;
                iy += 18;
            }
        }

        if (!recipe.getFluidInput().isEmpty()) {
            slot.draw(gfx, 0, 36);
        }

        if (!recipe.getOutput().m_41619_()) {
            slot.draw(gfx, 90, 0);
        }

        if (!recipe.getFluidOutput().isEmpty()) {
            slot.draw(gfx, 90, 18);
        }

        // The pot sits below the output column, clear of the input rows that span x 0 to 90.
        blockIcon.draw(gfx, 90, 36);

        // The arrow spans x 46 to 70 and y 40 to 48, between the fluid input slot and the pot.
        drawArrow(gfx, 46, 40, 24, 8);

        String key = recipe.isSuperheatedRequired()
                ? "jei.kianisfarming.requires_blast"
                : "jei.kianisfarming.requires_heat";
        // The heat line sits at y 62, under the slot rows, in colour 0x404040.
        gfx.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_(key), 0, 62, 0x404040, false);
    }

    // Draws a simple right-pointing arrow: a thin shaft followed by a tapering head.
    private void drawArrow(GuiGraphics gfx, int x, int y, int width, int height) {
        int shaftHeight = 2;
        // With height 8, shaftY is y + 3, so the 2-pixel shaft covers rows y + 3 and y + 4; it
        // stops 4 pixels short of the end, where the head starts.
        int shaftY = y + height / 2 - shaftHeight / 2;
        gfx.m_280509_(x, shaftY, x + width - 4, shaftY + shaftHeight, 0xFFAAAAAA);

        int headWidth = 4;
        int headStartX = x + width - headWidth;
        // One height per head column, tallest first, so the array length must equal headWidth;
        // each column is centred, e.g. height 6 in an 8-pixel band starts at y + 1.
        int[] columnHeights = {6, 4, 2, 1};
        for (int i = 0; i < headWidth; i++) {
            int h = columnHeights[i];
            int startY = y + (height - h) / 2;
            gfx.m_280509_(headStartX + i, startY, headStartX + i + 1, startY + h, 0xFFAAAAAA);
        }
    }
}
