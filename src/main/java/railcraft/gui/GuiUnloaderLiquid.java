/*
 * Liquid unloader screen built on ContainerDetectorTank and its texture, with c set to 140 and a
 * Filter label drawn at 85, 29.
 */
package railcraft.gui;

import railcraft.common.ContainerDetectorTank;
import railcraft.common.utility.TileLiquidUnloader;

import unnamed.x;

public class GuiUnloaderLiquid extends GuiContainerFixed {

	private static final String LABEL = "Liquid Unloader";

	public GuiUnloaderLiquid(x inv, TileLiquidUnloader tile) {
		super(new ContainerDetectorTank(inv, tile), "/textures/gui_detector_tank.png");
		c = 140;
	}

	@Override
	protected void c() {
		GuiTools.drawCenteredString(q, LABEL, 6);
		q.b("Filter", 85, 29, 0x404040);
	}
}
