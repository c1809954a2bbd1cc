// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Records what is drawn, one line each. */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    /** fill(x1, y1, x2, y2, argb) */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, argb));
    }

    /** drawString(font, text, x, y, color, shadow) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text %s at %d,%d #%06X%s", text.getString(), x, y, color, shadow ? " shadow" : ""));
        // The width is six per character here. Minecraft measures the text with the font.
        return x + text.getString().length() * 6;
    }
}
