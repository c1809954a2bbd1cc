// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** A union of boxes, in block units. */
public final class VoxelShape {
    public final List<double[]> boxes = new ArrayList<>();

    VoxelShape() {}

    public VoxelShape(double x1, double y1, double z1, double x2, double y2, double z2) {
        boxes.add(new double[] {x1, y1, z1, x2, y2, z2});
    }

    /** The boxes in 1/16 block, e.g. "box(1,0,1,15,3,15)". */
    @Override public String toString() {
        return boxes.stream().map(b -> {
            StringBuilder s = new StringBuilder("box(");
            for (int i = 0; i < 6; i++) s.append(i == 0 ? "" : ",").append(Math.round(b[i] * 16));
            return s.append(')').toString();
        }).collect(Collectors.joining(" "));
    }
}
