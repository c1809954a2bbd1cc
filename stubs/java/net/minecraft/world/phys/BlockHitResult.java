// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.phys;

/** Where a click hit the block; the mod reads nothing of it. */
public class BlockHitResult {
}
