/*
 * Base for the container screens here: a(float, int, int) binds the texture named at construction
 * and draws it at offsets of half m - b and half n - c, which centres it.
 */
package railcraft.gui;

import unnamed.mg;
import unnamed.pj;

/**
 * Container screen base; given a texture, it draws that as the centred background.
 */
public abstract class GuiContainerFixed extends mg {

    private final String texture;

    public GuiContainerFixed(pj container) {
        this(container, null);
    }

    public GuiContainerFixed(pj container, String texture) {
        super(container);
        this.texture = texture;
    }

    @Override
    protected void a(float partialTicks, int mouseX, int mouseY) {
        l.p.b(l.p.b(texture));
        b((m - b) / 2, (n - c) / 2, 0, 0, b, c);
    }
}
