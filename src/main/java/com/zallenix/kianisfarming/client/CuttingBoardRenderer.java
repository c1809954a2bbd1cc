/*
 * Draws the item a cutting board block entity displays, centred on the block, turned to match the
 * block's FACING and laid flat. Nothing is drawn when the stack is empty or the block entity has
 * no level.
 */
package com.zallenix.kianisfarming.client;

import com.zallenix.kianisfarming.block.CuttingBoardBlock;
import com.zallenix.kianisfarming.block.CuttingBoardBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Renders the board's displayed item lying flat on the block's top, turned to follow
 * the block's facing. Nothing renders when the board is empty.
 */
public class CuttingBoardRenderer implements BlockEntityRenderer<CuttingBoardBlockEntity> {
    /**
     * Taken once from the provider context and reused for every draw.
     */
    private final ItemRenderer itemRenderer;

    public CuttingBoardRenderer(BlockEntityRendererProvider.Context ctx) {
        this.itemRenderer = ctx.m_234447_();
    }

    @Override
    public void m_6922_(CuttingBoardBlockEntity board, float partialTick, PoseStack pose,
                        MultiBufferSource buffer, int packedLight, int packedOverlay) {
        ItemStack stack = board.getDisplayed();
        if (stack.m_41619_()) return;

        Level level = board.m_58904_();
        // The item render call below takes the level, so a board with no level is skipped before
        // any pose change.
        if (level == null) return;

        BlockState state = board.m_58900_();
        // States without a FACING value fall back to NORTH instead of reading the property.
        Direction facing = state.m_61138_(CuttingBoardBlock.FACING)
                ? state.m_61143_(CuttingBoardBlock.FACING) : Direction.NORTH;

        pose.m_85836_();
        pose.m_85837_(0.5, 0.13, 0.5); // flat on the top
        // Turn to follow FACING, then lay the item flat.
        pose.m_252781_(Axis.f_252436_.m_252977_(-facing.m_122435_()));
        pose.m_252781_(Axis.f_252529_.m_252977_(90.0f));
        // The same 0.5 factor on all three axes keeps the item's proportions.
        pose.m_85841_(0.5f, 0.5f, 0.5f);
        // The packedOverlay argument is not used here; the fixed overlay constant is passed
        // instead.
        itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_, pose, buffer, level, 0);
        pose.m_85849_();
    }
}
