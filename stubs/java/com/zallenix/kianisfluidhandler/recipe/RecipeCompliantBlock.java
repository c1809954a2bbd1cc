// Working replacement for the fluid-handler library (com.zallenix.kianisfluidhandler), written from the mod's calls.
package com.zallenix.kianisfluidhandler.recipe;

/** A block that runs the library's recipes. */
public interface RecipeCompliantBlock {
    /** NONE needs no heat; HEATED needs a furnace below that is lit or holds fuel that burns. */
    enum HeatRequirement { NONE, HEATED }
}
