/*
 * Item with no behaviour of its own beyond the base Item class.
 */
package com.zallenix.kianisfarming.item;

import net.minecraft.world.item.Item;

public class FryingPanItem extends Item {

    public FryingPanItem(Properties props) {
        super(props);
    }
}
