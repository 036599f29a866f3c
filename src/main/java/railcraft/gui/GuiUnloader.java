package railcraft.gui;

import railcraft.RailcraftUtilsHelper;
import railcraft.common.RailcraftUtils;
import railcraft.common.utility.IMinecartUnloader;

import unnamed.Packet230ModLoader;
import unnamed.ct;

public class GuiUnloader extends GuiRailcraft {

	private static final String BUTTON1 = "Wait till Cart is Empty: ";

	private final IMinecartUnloader unloader;

	public GuiUnloader(String label, IMinecartUnloader t) {
		super(label);
		unloader = t;
	}

	public void a() {
		if (unloader == null)
			return;

		o.clear();
		int w = (m - xSize) / 2;
		int h = (n - ySize) / 2;

		String button0 = BUTTON1 + unloader.waitTillEmpty();
		o.add(new GuiToggleButton(0, w + 13, h + 25, 150, 20, button0, unloader.waitTillEmpty()));
	}

	protected void a(ct guibutton) {
		if (unloader == null)
			return;

		if (guibutton.f == 0) {
			unloader.setWaitTillEmpty(!unloader.waitTillEmpty());
			guibutton.e = BUTTON1 + unloader.waitTillEmpty();
			((GuiToggleButton) guibutton).active = unloader.waitTillEmpty();
		}
	}

	public void d() {
		if (RailcraftUtils.gameIsNotHost()) {
			Packet230ModLoader packet = new Packet230ModLoader();
			packet.packetType = 1;
			// Layout is marker, x, y, z, then waitTillEmpty as 1 or 0.
			packet.dataInt = new int[5];
			packet.dataInt[0] = RailcraftUtils.GUI_ID_UNLOADER;
			packet.dataInt[1] = unloader.getX();
			packet.dataInt[2] = unloader.getY();
			packet.dataInt[3] = unloader.getZ();
			packet.dataInt[4] = (unloader.waitTillEmpty() ? 1 : 0);
			RailcraftUtilsHelper.sendPacket(packet);
		}

		unloader.getWorld().j(unloader.getX(), unloader.getY(), unloader.getZ());
	}
}
