// Stand-in for the fluid-handler library (com.zallenix.kianisfluidhandler): a small working replacement, written from the mod's callers.
package com.zallenix.kianisfluidhandler.recipe;

/** A block that runs the library's recipes. */
public interface RecipeCompliantBlock {
    /** NONE needs no heat; HEATED needs a furnace below that is lit or holds fuel that burns. */
    enum HeatRequirement { NONE, HEATED }
}
