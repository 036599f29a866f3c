/*
 * Button whose look is set by its active flag rather than by the mouse.
 */
package railcraft.gui;

import unnamed.ct;

/**
 * Button that shows whether its setting is on.
 */
public class GuiToggleButton extends ct {

    public boolean active;

    public GuiToggleButton(int id, int x, int y, int width, int height, String label, boolean active) {
        super(id, x, y, width, height, label);
        this.active = active;
    }

    /** An active toggle draws highlighted. */
    @Override
    protected int getHoverState(boolean mouseOver) {
        // mouseOver is ignored; only active picks between 2 and 1.
        return active ? 2 : 1;
    }
}
