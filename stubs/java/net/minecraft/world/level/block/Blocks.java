// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The vanilla blocks the host offers; it registers them under their minecraft ids. */
public final class Blocks {
    /** What stands where nothing does; the level keeps it as no state at all. */
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block FURNACE = new AbstractFurnaceBlock(FurnaceBlockEntity::new);
    public static final Block SMOKER = new AbstractFurnaceBlock(SmokerBlockEntity::new);
    public static final Block BLAST_FURNACE = new AbstractFurnaceBlock(BlastFurnaceBlockEntity::new);

    private Blocks() {}
}
