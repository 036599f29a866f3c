package railcraft.gui;

import railcraft.common.RailcraftUtils;
import railcraft.common.rails.TileRailPriming;

import unnamed.ct;

/**
 * The TNT cart's fuse screen, with no cart, setting the priming rail's fuse.
 */
public class GuiPriming extends GuiCartTNT {

	private final TileRailPriming tile;

	public GuiPriming(TileRailPriming t) {
		super(null);
		tile = t;
		fuse = tile.getFuse();
	}

	protected void a(ct guibutton) {
		super.a(guibutton);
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
