// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * getBlockState gives null for air in this stub; Minecraft gives the air state and never null.
 */
public interface BlockGetter {
    /** getBlockEntity(pos) */
    BlockEntity m_7702_(BlockPos pos);
    /** getBlockState(pos): null where nothing stands (air). */
    BlockState m_8055_(BlockPos pos);
}
