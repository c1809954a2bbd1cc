// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    /** fromJson(id, json) */
    T m_6729_(ResourceLocation id, JsonObject json);
    /** fromNetwork(id, buf) */
    T m_8005_(ResourceLocation id, FriendlyByteBuf buf);
    /** toNetwork(buf, recipe) */
    void m_6178_(FriendlyByteBuf buf, T recipe);
}
