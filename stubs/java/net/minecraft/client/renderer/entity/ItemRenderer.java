// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Records each item drawn, with the pose it was drawn in. */
public class ItemRenderer {
    /** An item as drawn: where its centre lands and which way its face (local +Z) points. */
    public record Drawn(ItemStack stack, Matrix4f pose) {
        public Vector3f position() { return pose.transformPosition(new Vector3f()); }
        public Vector3f facing() { return pose.transformDirection(new Vector3f(0, 0, 1)).normalize(); }
        @Override public String toString() {
            Vector3f p = position(), f = facing();
            return String.format("%s at %.3f %.3f %.3f facing %.2f %.2f %.2f", stack, p.x, p.y, p.z, f.x + 0f, f.y + 0f, f.z + 0f);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();

    /** renderStatic(stack, context, light, overlay, pose, buffers, level, seed) */
    public void m_269128_(ItemStack stack, ItemDisplayContext ctx, int light, int overlay, PoseStack pose,
                          MultiBufferSource buffers, Level level, int seed) {
        // This draws nothing and records copies of the stack and pose, unlike Minecraft, which
        // renders the item.
        drawn.add(new Drawn(stack.m_41777_(), new Matrix4f(pose.m_85850_().m_252922_())));
    }
}
