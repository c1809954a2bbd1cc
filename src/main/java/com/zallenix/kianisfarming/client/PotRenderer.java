/*
 * Draws a pot block entity's contents in two passes: one textured, tinted quad for the fluid
 * surface, then one laid-flat item per non-empty cook slot. The surface height comes from the
 * total fluid amount against capacity, its texture from the fluid with the largest amount, and its
 * color from a mix of all the fluids. While there is fluid, items ride at the surface with a small
 * bob and a yaw that grows with game time. Once the fluid is gone they drop to a fixed resting
 * height and keep the last yaw time stored for that pot in a per-pot map.
 */
package com.zallenix.kianisfarming.client;

import com.zallenix.kianisfarming.blockentity.PotBlockEntity;
import com.zallenix.kianisfluidhandler.client.FluidColorHelper;
import com.zallenix.kianisfluidhandler.fluid.InternalFluidStack;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

import org.joml.Matrix4f;

/**
 * Renders the pot's fluid surface, textured with the dominant fluid and tinted with the
 * mixed color of all fluids, and the cooking items spinning inside the pot.
 */
public class PotRenderer implements BlockEntityRenderer<PotBlockEntity> {
    /**
     * 2/16 to 14/16 is 0.125 to 0.875 of the block, leaving a two-pixel rim on each side of the
     * quad.
     */
    private static final float X_MIN = 2f / 16f, X_MAX = 14f / 16f;
    private static final float Z_MIN = 2f / 16f, Z_MAX = 14f / 16f;
    /** Item height when the pot holds no fluid. */
    private static final float RESTING_Y = 0.185f;

    private final ItemRenderer itemRenderer;
    /** Last animation time per pot, kept so items hold their yaw after the liquid drains. Weak keys: dead BEs drop their entry. */
    private final Map<PotBlockEntity, Float> frozenTime = new WeakHashMap<>();

    public PotRenderer(BlockEntityRendererProvider.Context ctx) {
        this.itemRenderer = ctx.m_234447_();
    }

    @Override
    public void m_6922_(PotBlockEntity pot, float partialTick, PoseStack pose, MultiBufferSource buffer,
                      int packedLight, int packedOverlay) {
        renderFluid(pot, pose, buffer, packedLight);
        renderItems(pot, partialTick, pose, buffer, packedLight);
    }

    /** Draws the fluid's top surface as a single quad at the current fill height. */
    private void renderFluid(PotBlockEntity pot, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        List<InternalFluidStack> fluids = pot.getContainer().getFluids();
        if (fluids.isEmpty()) return;

        int totalAmount = 0;
        int largestAmount = 0;
        InternalFluidStack dominant = null;
        // The strict greater-than keeps the first stack among equal largest amounts; for amounts
        // 250, 500, 500 the second stack becomes dominant.
        for (InternalFluidStack s : fluids) {
            totalAmount += s.getAmount();
            if (s.getAmount() > largestAmount) {
                largestAmount = s.getAmount();
                dominant = s;
            }
        }
        // If every amount is zero or less, dominant stays null and no surface is drawn.
        if (totalAmount <= 0 || dominant == null) return;

        int capacity = pot.getContainer().getCapacity();
        // The fill height comes from the block entity's own formula, so the surface height is not
        // computed a second time here.
        float yTop = PotBlockEntity.waterSurfaceY(totalAmount, capacity);

        Fluid fluid = dominant.getFluid();
        IClientFluidTypeExtensions ext = IClientFluidTypeExtensions.of(fluid);
        ResourceLocation still = ext.getStillTexture();
        // With no still texture no surface is drawn, but the items are still drawn, because the
        // render method calls renderItems regardless.
        if (still == null) return;

        TextureAtlasSprite sprite = Minecraft.m_91087_()
                .m_91258_(TextureAtlas.f_118259_)
                .apply(still);
        // The alpha byte is forced to full, and a is 1 below, so the surface is always opaque. For
        // example, a mix of 0x3F76E4 gives r ≈ 0.247, g ≈ 0.463 and b ≈ 0.894.
        int tint = FluidColorHelper.getMixedColor(fluids) | 0xFF000000;

        float r = ((tint >> 16) & 0xFF) / 255f;
        float g = ((tint >> 8) & 0xFF) / 255f;
        float b = (tint & 0xFF) / 255f;
        float a = 1f;

        VertexConsumer vc = buffers.m_6299_(RenderType.m_110451_());
        Matrix4f mat = pose.m_85850_().m_252922_();
        float u0 = sprite.m_118409_(), u1 = sprite.m_118410_();
        float v0 = sprite.m_118411_(), v1 = sprite.m_118412_();

        // The corners go (min,min), (min,max), (max,max), (max,min) with V flipped, so Z_MIN takes
        // v1 and Z_MAX takes v0; every vertex has the upward normal (0,1,0).
        vc.m_252986_(mat, X_MIN, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(u0, v1)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 1f, 0).m_5752_();
        vc.m_252986_(mat, X_MIN, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(u0, v0)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 1f, 0).m_5752_();
        vc.m_252986_(mat, X_MAX, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(u1, v0)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 1f, 0).m_5752_();
        vc.m_252986_(mat, X_MAX, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(u1, v1)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 1f, 0).m_5752_();
    }

    /** Spin + bob every resting item inside the liquid. */
    private void renderItems(PotBlockEntity pot, float partialTick, PoseStack pose, MultiBufferSource buffer,
                             int packedLight) {
        Level level = pot.m_58904_();
        if (level == null) return;
        // This only tests whether the list is empty, so a list of zero-amount stacks counts as
        // fluid here even though renderFluid draws no surface for it.
        boolean hasFluid = !pot.getContainer().getFluids().isEmpty();
        float minRenderY;
        float animateTime;
        if (hasFluid) {
            // The float offset keeps items just above the surface so they are not hidden under the
            // quad.
            minRenderY = pot.getWaterSurfaceY() + PotBlockEntity.FLOAT_OFFSET;
            // Adding partialTick to the game time keeps the spin smooth between ticks.
            animateTime = level.m_46467_() + partialTick;
            // Remember the spin time so the items keep their last yaw once the liquid drains.
            frozenTime.put(pot, animateTime);
        } else {
            minRenderY = RESTING_Y;
            Float cached = frozenTime.get(pot);
            // A pot with no stored time uses 0, so each item's yaw is just its slot offset.
            animateTime = cached != null ? cached : 0f;
        }

        List<PotBlockEntity.CookSlot> slots = pot.getSlots();
        for (int i = 0; i < slots.size(); i++) {
            PotBlockEntity.CookSlot slot = slots.get(i);
            // The slot index, not a count of drawn items, sets the phase, so an item keeps its
            // offsets when earlier slots are empty.
            if (slot.isEmpty()) continue;
            renderOneItem(slot, i, level, partialTick, pose, buffer, packedLight, minRenderY, hasFluid, animateTime);
        }
    }

    private void renderOneItem(PotBlockEntity.CookSlot slot, int index, Level level, float partialTick,
                               PoseStack pose, MultiBufferSource buffer, int packedLight,
                               float minRenderY, boolean hasFluid, float animateTime) {
        pose.m_85836_();
        float renderY = minRenderY;
        if (hasFluid) {
            // The bob is ±0.01 block with a period of 2π/0.15, about 42 ticks, and each slot is
            // shifted by 1.7 radians so the items move out of step.
            float bob = (float) Math.sin((level.m_46467_() + partialTick) * 0.15 + index * 1.7) * 0.01f;
            // Clamping at minRenderY keeps the item above the surface quad whatever slot.y or the
            // bob gives. Without fluid, slot.y is ignored and the item sits at RESTING_Y.
            renderY = Math.max(slot.y + bob, minRenderY);
        }
        // 2.5 degrees per tick plus 72 per slot spreads five slots evenly around a circle; for
        // example, slot 2 at time 100 gives 250 + 144 = 394 degrees.
        float yaw = animateTime * 2.5f + index * 72f;
        pose.m_252880_(slot.x, renderY, slot.z);
        pose.m_252781_(Axis.f_252436_.m_252977_(yaw));
        // Lay the item flat so it spins like a plate.
        pose.m_252781_(Axis.f_252529_.m_252977_(-90f));
        // The same 0.28 factor on every axis shrinks the item evenly to fit in the pot.
        pose.m_85841_(0.28f, 0.28f, 0.28f);
        itemRenderer.m_269128_(slot.item, ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_,
                pose, buffer, level, 0);
        pose.m_85849_();
    }
}
