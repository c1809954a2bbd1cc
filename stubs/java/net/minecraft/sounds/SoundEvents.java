// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.sounds;

/** Sounds are not rebuilt: the events only exist as constants. */
public final class SoundEvents {
    public static final SoundEvent f_11769_ = new SoundEvent(), f_11770_ = new SoundEvent(),
            f_11773_ = new SoundEvent(), f_11784_ = new SoundEvent(), f_11937_ = new SoundEvent(),
            f_12013_ = new SoundEvent(), f_12016_ = new SoundEvent(), f_12019_ = new SoundEvent(),
            f_12630_ = new SoundEvent();
    private SoundEvents() {}
}
