// Stand-in for Minecraft 1.20.1 as Forge 47 runs it (SRG names), written from the mod's callers.
package net.minecraft.world.phys.shapes;

/** Who asks for a shape; the mod reads nothing of it. */
public interface CollisionContext {
}
