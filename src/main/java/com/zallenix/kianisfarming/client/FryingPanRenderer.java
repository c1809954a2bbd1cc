/*
 * Draws the item a frying pan block entity is cooking, centred over the pan and laid flat, always
 * at the same orientation. Nothing is drawn when the cooking stack is empty or the block entity
 * has no level.
 */
package com.zallenix.kianisfarming.client;

import com.zallenix.kianisfarming.blockentity.FryingPanBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Renders the pan's cooking item lying face up on the pan.
 */
public class FryingPanRenderer implements BlockEntityRenderer<FryingPanBlockEntity> {
    private final ItemRenderer itemRenderer;

    public FryingPanRenderer(BlockEntityRendererProvider.Context ctx) {
        this.itemRenderer = ctx.m_234447_();
    }

    @Override
    public void m_6922_(FryingPanBlockEntity pan, float partialTick, PoseStack pose, MultiBufferSource buffer,
                      int packedLight, int packedOverlay) {
        ItemStack stack = pan.getCookingItem();
        // Both early returns happen before the first pose call, so there is nothing to undo when
        // they fire.
        if (stack.m_41619_()) return;

        Level level = pan.m_58904_();
        if (level == null) return;

        pose.m_85836_();
        // Lay the item flat on the pan, without turning it around the vertical axis.
        pose.m_85837_(0.5, 0.13, 0.5);
        // The same 90 degree tilt as the cutting board, but with no facing turn before it, so the
        // item looks the same whichever way the block faces.
        pose.m_252781_(Axis.f_252529_.m_252977_(90.0f));
        pose.m_85841_(0.5f, 0.5f, 0.5f);
        // The packedOverlay argument is ignored; the fixed overlay constant is passed instead.
        itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_, pose, buffer, level, 0);
        pose.m_85849_();
    }
}
