// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Scaling here changes only the pose matrix and leaves the normal matrix alone, whereas
 * Minecraft's PoseStack also rescales the normal matrix.
 */
public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.add(new Pose(new Matrix4f(), new Matrix3f())); }

    /** pushPose() */
    public void m_85836_() { Pose p = stack.getLast(); stack.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal))); }
    /** popPose() */
    public void m_85849_() { stack.removeLast(); }
    /** translate(double x3) */
    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    /** translate(float x3) */
    public void m_252880_(float x, float y, float z) { stack.getLast().pose.translate(x, y, z); }
    /** mulPose(quaternion) */
    public void m_252781_(Quaternionf q) { stack.getLast().pose.rotate(q); stack.getLast().normal.rotate(q); }
    /** scale(x, y, z) */
    public void m_85841_(float x, float y, float z) { stack.getLast().pose.scale(x, y, z); }
    /** last() */
    public Pose m_85850_() { return stack.getLast(); }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

        /** pose() */
        public Matrix4f m_252922_() { return pose; }
    }
}
