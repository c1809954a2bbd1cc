// Stand-in for Forge 47.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.nbt.TagParser;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public final class CraftingHelper {
    private CraftingHelper() {}

    /** An item stack from {"item", "count" (default 1), "nbt" (SNBT text or an object)}. */
    public static ItemStack getItemStack(JsonObject json, boolean readNBT) {
        ItemStack stack = new ItemStack(Ingredient.item(GsonHelper.m_13906_(json, "item")), GsonHelper.m_13824_(json, "count", 1));
        if (readNBT && json.has("nbt")) {
            JsonElement nbt = json.get("nbt");
            try {
                // The whole tag becomes the stack's tag here; Forge moves a ForgeCaps entry into
                // capability data first.
                stack.m_41751_(TagParser.m_129359_(nbt.isJsonObject() ? nbt.toString() : nbt.getAsString()));
            } catch (IllegalArgumentException e) {
                throw new JsonSyntaxException("Invalid NBT Entry: " + e.getMessage());
            }
        }
        return stack;
    }
}
