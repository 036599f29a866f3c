/*
 * Reuses the TNT cart screen's buttons but copies each resulting fuse to the priming rail; d()
 * sends that fuse through sendSetting with the rail's position.
 */
package railcraft.gui;

import railcraft.common.RailcraftUtils;
import railcraft.common.rails.TileRailPriming;

import unnamed.ct;

/**
 * The TNT cart's fuse screen, with no cart, setting the priming rail's fuse.
 */
public class GuiPriming extends GuiCartTNT {

	private final TileRailPriming tile;

	public GuiPriming(TileRailPriming tile) {
		super(null);
		this.tile = tile;
		// Starts from the rail's fuse, so the buttons adjust its current value.
		fuse = tile.getFuse();
	}

	protected void a(ct button) {
		super.a(button);
		tile.setFuse(fuse);
	}

	@Override
	public void drawExtras(int x, int y, float partialTicks) {
		GuiTools.drawCenteredString(q, "Fuse = " + fuse + " ticks", 25);
	}

	public void d() {
		sendSetting(RailcraftUtils.GUI_ID_PRIMING, tile.d, tile.e, tile.f, fuse);
	}
}
