// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
