// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {}

    private static JsonElement required(JsonObject obj, String key, String type) {
        if (!obj.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find " + type);
        return obj.get(key);
    }

    /** getAsString(obj, key) */
    public static String m_13906_(JsonObject obj, String key) {
        JsonElement e = required(obj, key, "a string");
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string");
        return e.getAsString();
    }
    /** getAsString(obj, key, default) */
    public static String m_13851_(JsonObject obj, String key, String def) {
        return obj.has(key) ? m_13906_(obj, key) : def;
    }
    /** getAsInt(obj, key, default) */
    public static int m_13824_(JsonObject obj, String key, int def) {
        if (!obj.has(key)) return def;
        JsonElement e = obj.get(key);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber())
            throw new JsonSyntaxException("Expected " + key + " to be an int");
        return e.getAsInt();
    }
    /** getAsBoolean(obj, key, default) */
    public static boolean m_13855_(JsonObject obj, String key, boolean def) {
        if (!obj.has(key)) return def;
        JsonElement e = obj.get(key);
        // Only a JSON boolean passes here; Minecraft takes any primitive, so "true" as a string
        // also reads.
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isBoolean())
            throw new JsonSyntaxException("Expected " + key + " to be a Boolean");
        return e.getAsBoolean();
    }
    /** getAsJsonObject(obj, key) */
    public static JsonObject m_13930_(JsonObject obj, String key) {
        JsonElement e = required(obj, key, "a JsonObject");
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + key + " to be a JsonObject");
        return e.getAsJsonObject();
    }
    /** getAsJsonArray(obj, key) */
    public static JsonArray m_13933_(JsonObject obj, String key) {
        JsonElement e = required(obj, key, "a JsonArray");
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + key + " to be a JsonArray");
        return e.getAsJsonArray();
    }
}
