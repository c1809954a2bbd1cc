// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.core;

/** Handed to recipes' assemble/getResultItem; the stand-in carries nothing in it. */
public interface RegistryAccess {
}
