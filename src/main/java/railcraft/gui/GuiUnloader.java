/*
 * Screen with one toggle for whether an unloader waits till the cart is empty. d() sends the
 * setting as 1 or 0 through sendSetting, then calls j on the unloader's world at its position.
 */
package railcraft.gui;

import railcraft.common.RailcraftUtils;
import railcraft.common.utility.IMinecartUnloader;

import unnamed.ct;

public class GuiUnloader extends GuiRailcraft {

	private static final String WAIT_TILL_EMPTY_LABEL = "Wait till Cart is Empty: ";

	private final IMinecartUnloader unloader;

	public GuiUnloader(String label, IMinecartUnloader unloader) {
		super(label);
		this.unloader = unloader;
	}

	public void a() {
		o.clear();
		int w = (m - xSize) / 2;
		int h = (n - ySize) / 2;

		// The label ends in the boolean's text, true or false, and is rebuilt on each press.
		String waitTillEmptyLabel = WAIT_TILL_EMPTY_LABEL + unloader.waitTillEmpty();
		o.add(new GuiToggleButton(0, w + 13, h + 25, 150, 20, waitTillEmptyLabel, unloader.waitTillEmpty()));
	}

	protected void a(ct button) {
		if (button.f == 0) {
			unloader.setWaitTillEmpty(!unloader.waitTillEmpty());
			button.e = WAIT_TILL_EMPTY_LABEL + unloader.waitTillEmpty();
			((GuiToggleButton) button).active = unloader.waitTillEmpty();
		}
	}

	public void d() {
		sendSetting(RailcraftUtils.GUI_ID_UNLOADER, unloader.getX(), unloader.getY(), unloader.getZ(),
				unloader.waitTillEmpty() ? 1 : 0);
		unloader.getWorld().j(unloader.getX(), unloader.getY(), unloader.getZ());
	}
}
