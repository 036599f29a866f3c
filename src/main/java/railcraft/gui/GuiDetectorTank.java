/*
 * Shows the tank detector's container at 176 by 140, with a centered title, a Filter label and its
 * background texture.
 */
package railcraft.gui;

import org.lwjgl.opengl.GL11;

import railcraft.common.ContainerDetectorTank;
import railcraft.common.TileDetectorTank;

import unnamed.x;

public class GuiDetectorTank extends GuiContainerFixed {
	
	private static final String LABEL = "Detector (Tank)";

	public GuiDetectorTank(x inv, TileDetectorTank tile) {
		super(new ContainerDetectorTank(inv, tile));
		b = 176;
		c = 140;
	}

	@Override
	protected void c() {
		int sWidth = q.a(LABEL);
		// Centers the label: with a text width of 90, sPos is 88 - 45 = 43.
		int sPos = b / 2 - sWidth / 2;
		q.b(LABEL, sPos, 6, 0x404040);
		q.b("Filter", 85, 29, 0x404040);
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY) {
		int texture = l.p.b("/textures/gui_detector_tank.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		l.p.b(texture);
		int x = (m - b) / 2;
		int y = (n - c) / 2;
		b(x, y, 0, 0, b, c);
	}
}
