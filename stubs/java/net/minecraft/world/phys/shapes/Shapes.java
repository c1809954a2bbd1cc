// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.phys.shapes;

public final class Shapes {
    private Shapes() {}

    /** join(a, b, op): only OR, the union, is rebuilt. */
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (op != BooleanOp.f_82695_) throw new UnsupportedOperationException("Only OR is rebuilt");
        return m_83124_(a, b);
    }

    /** or(first, others...) */
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        VoxelShape union = new VoxelShape();
        union.boxes.addAll(first.boxes);
        // Boxes are kept as given, overlaps included; Minecraft merges the union into one voxel
        // grid.
        for (VoxelShape o : others) union.boxes.addAll(o.boxes);
        return union;
    }
}
