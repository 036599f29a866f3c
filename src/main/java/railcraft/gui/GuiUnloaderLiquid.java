package railcraft.gui;

import railcraft.common.utility.TileLiquidUnloader;

import unnamed.x;

public class GuiUnloaderLiquid extends GuiContainerFixed {

	private static final String LABEL = "Liquid Unloader";

	public GuiUnloaderLiquid(x inv, TileLiquidUnloader tile) {
		super(new ContainerUnloaderLiquid(inv, tile));
		b = 176;
		c = 140;
	}

	@Override
	protected void c() {
		GuiTools.drawCenteredString(q, LABEL, 6);
		q.b("Filter", 85, 29, 0x404040);
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY) {
		// Same layout as the tank detector: one filter slot over the player's inventory.
		int texture = l.p.b("/textures/gui_detector_tank.png");
		l.p.b(texture);
		b((m - b) / 2, (n - c) / 2, 0, 0, b, c);
	}
}
