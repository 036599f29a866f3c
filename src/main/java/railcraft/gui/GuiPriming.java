package railcraft.gui;

import railcraft.RailcraftUtilsHelper;
import railcraft.common.RailcraftUtils;
import railcraft.common.rails.TileRailPriming;

import unnamed.Packet230ModLoader;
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

	/**
	 * Only a client sends the position and fuse; the buttons already set them on the tile.
	 */
	public void d() {
		if (RailcraftUtils.gameIsNotHost()) {
			Packet230ModLoader packet = new Packet230ModLoader();
			packet.packetType = 1;
			packet.dataInt = new int[5];
			packet.dataInt[0] = RailcraftUtils.GUI_ID_PRIMING;
			packet.dataInt[1] = tile.d;
			packet.dataInt[2] = tile.e;
			packet.dataInt[3] = tile.f;
			packet.dataInt[4] = fuse;
			RailcraftUtilsHelper.sendPacket(packet);
		}
	}
}
