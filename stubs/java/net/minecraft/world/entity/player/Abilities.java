// Stand-in for Minecraft 1.20.1 as Forge 47 runs it (SRG names), written from the mod's callers.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild: creative mode. */
    public boolean f_35937_;
}
