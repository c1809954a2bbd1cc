// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.entity.player;


import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The player: hands, inventory, abilities, sneaking and the way it faces; no entity physics. */
public class Player {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private ItemStack offHand = ItemStack.f_41583_;
    public final Level level;
    public Direction facing = Direction.NORTH;
    public boolean sneaking;

    public Player(Level level) { this.level = level; }

    /** getItemInHand(hand): the main hand is the selected inventory slot. */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.items.get(inventory.selected) : offHand;
    }
    /** setItemInHand(hand, stack) */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else offHand = stack;
    }
    /** broadcastBreakEvent(hand): the tool in that hand broke; only others would see it. */
    public void m_21190_(InteractionHand hand) {}
    /** getInventory() */
    public Inventory m_150109_() { return inventory; }
    /** getAbilities() */
    public Abilities m_150110_() { return abilities; }
    /** isShiftKeyDown() */
    public boolean m_6144_() { return sneaking; }
    /** drop(stack, throwRandomly): the stack lands in the world at the player. */
    public void m_36176_(ItemStack stack, boolean throwRandomly) { level.drop(0.5, 0.5, 0.5, stack); }

}
