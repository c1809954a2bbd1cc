// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.phys.shapes;

public final class BooleanOp {
    /** OR */
    public static final BooleanOp f_82695_ = new BooleanOp();

    private BooleanOp() {}
}
