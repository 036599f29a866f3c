package railcraft.gui;

import unnamed.mg;
import unnamed.pj;

/**
 * Container screen base.
 */
public abstract class GuiContainerFixed extends mg {

    public GuiContainerFixed(pj container) {
        super(container);
    }
}
