package railcraft.gui;

import railcraft.common.RailcraftUtils;
import railcraft.common.utility.IMinecartUnloader;

import unnamed.ct;

public class GuiUnloader extends GuiRailcraft {

	private static final String BUTTON1 = "Wait till Cart is Empty: ";

	private final IMinecartUnloader unloader;

	public GuiUnloader(String label, IMinecartUnloader t) {
		super(label);
		unloader = t;
	}

	public void a() {
		o.clear();
		int w = (m - xSize) / 2;
		int h = (n - ySize) / 2;

		String button0 = BUTTON1 + unloader.waitTillEmpty();
		o.add(new GuiToggleButton(0, w + 13, h + 25, 150, 20, button0, unloader.waitTillEmpty()));
	}

	protected void a(ct guibutton) {
		if (guibutton.f == 0) {
			unloader.setWaitTillEmpty(!unloader.waitTillEmpty());
			guibutton.e = BUTTON1 + unloader.waitTillEmpty();
			((GuiToggleButton) guibutton).active = unloader.waitTillEmpty();
		}
	}

	public void d() {
		sendSetting(RailcraftUtils.GUI_ID_UNLOADER, unloader.getX(), unloader.getY(), unloader.getZ(),
				unloader.waitTillEmpty() ? 1 : 0);
		unloader.getWorld().j(unloader.getX(), unloader.getY(), unloader.getZ());
	}
}
