/*
 * Mixin accessor exposing the furnace block entity's litTime and litDuration fields, so other code
 * can read or set burn state by casting the block entity to this interface.
 */
package com.zallenix.kianisfarming.mixin;

import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractFurnaceBlockEntity.class)
public interface AbstractFurnaceBlockEntityAccessor {

    @Accessor("litTime")
    int kianisfarming$getLitTime();

    @Accessor("litTime")
    void kianisfarming$setLitTime(int value);

    @Accessor("litDuration")
    int kianisfarming$getLitDuration();

    @Accessor("litDuration")
    void kianisfarming$setLitDuration(int value);
}
