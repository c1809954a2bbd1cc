// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;

/** The vanilla blocks the host offers; it registers them under their minecraft ids. */
public final class Blocks {
    public static final Block FURNACE = new AbstractFurnaceBlock(FurnaceBlockEntity::new);
    public static final Block SMOKER = new AbstractFurnaceBlock(SmokerBlockEntity::new);
    public static final Block BLAST_FURNACE = new AbstractFurnaceBlock(BlastFurnaceBlockEntity::new);

    private Blocks() {}
}
