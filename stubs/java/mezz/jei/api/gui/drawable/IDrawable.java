// Stand-in for the JEI API (mezz.jei.api), written from the mod's callers.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawable {
    int getWidth();
    int getHeight();
    void draw(GuiGraphics gfx, int x, int y);
}
