// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A world of blocks, block entities and dropped stacks. The server's level holds the client's
 * copy and hands it block changes and block entity update packets.
 */
public class Level implements BlockGetter {
    /** A stack lying in the world. */
    public record Drop(double x, double y, double z, ItemStack stack) {
        @Override public String toString() { return stack + " at " + x + " " + y + " " + z; }
    }

    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = new RandomSource(42);
    public final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final List<Drop> drops = new ArrayList<>();
    private final RecipeManager recipes = new RecipeManager();
    private final Level client;
    public long gameTime;

    /** A client level, or a server level that keeps the given client copy in step. */
    protected Level(boolean clientSide, Level client) { f_46443_ = clientSide; this.client = client; }

    public static Level client() { return new Level(true, null); }

    /** isClientSide() */
    public boolean m_5776_() { return f_46443_; }
    /** getRecipeManager() */
    public RecipeManager m_7465_() { return recipes; }
    /** getGameTime() */
    public long m_46467_() { return gameTime; }

    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.get(pos); }

    /**
     * setBlock(pos, state, flags): a new block gets a new block entity; the same block keeps its
     * entity with the new state. A null state clears the position. On the server the old block's
     * onRemove runs first, with its entity still there. The client's copy follows.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = state == null ? blocks.remove(pos) : blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (!f_46443_ && old != null) old.getBlock().m_6810_(old, this, pos, state == null ? Blocks.AIR.m_49966_() : state, false);
        if (state == null || old == null || old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state != null && state.getBlock() instanceof EntityBlock eb && (be = eb.m_142194_(pos, state)) != null) {
                be.m_142339_(this);
                blockEntities.put(pos, be);
            }
        } else if (be != null) {
            be.m_155250_(state);
        }
        if (client != null) client.m_7731_(pos, state, flags);
        // Always true here, even when the state is unchanged; Minecraft returns false when nothing
        // changed.
        return true;
    }

    /** sendBlockUpdated(pos, old, new, flags): the client's copy gets the entity's update packet. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = blockEntities.get(pos);
        if (client == null || be == null) return;
        if (!(be.m_58483_() instanceof ClientboundBlockEntityDataPacket packet)) return;
        if (client.m_7702_(pos) == null) client.m_7731_(pos, m_8055_(pos), flags);
        client.m_7702_(pos).onDataPacket(null, packet);
    }

    /** playSound(...): sounds are not rebuilt. */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** A stack lands in the world at x, y, z. */
    public void drop(double x, double y, double z, ItemStack stack) {
        if (!stack.m_41619_()) drops.add(new Drop(x, y, z, stack));
    }
}
