// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.phys.shapes;

/** Who asks for a shape; the mod reads nothing of it. */
public interface CollisionContext {
}
