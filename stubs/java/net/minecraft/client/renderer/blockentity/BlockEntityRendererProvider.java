// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context ctx);

    class Context {
        private final ItemRenderer itemRenderer;

        /**
         * Unlike the game's context, this one carries only the item renderer.
         */
        public Context(ItemRenderer itemRenderer) { this.itemRenderer = itemRenderer; }

        /** getItemRenderer() */
        public ItemRenderer m_234447_() { return itemRenderer; }
    }
}
