/*
 * Screen whose toggles change the receiver's trigger aspects directly on each press. d() packs the
 * chosen aspects into a bit mask for sendSetting, then calls j on the world at the receiver's
 * position.
 */
package railcraft.gui;

import railcraft.common.RailcraftUtils;
import railcraft.common.structures.EnumSignalAspect;
import railcraft.common.structures.ISignalReceiver;

import unnamed.ct;

/**
 * One toggle per aspect GREEN to RED, choosing the aspects the receiver acts on; the button id is
 * the aspect id.
 */
public class GuiReceiver extends GuiRailcraft {

	private final String action;
	private final ISignalReceiver tile;

	public GuiReceiver(String label, String action, ISignalReceiver tile) {
		super(label, "/textures/gui_long.png", 256, 88);
		this.action = action;
		this.tile = tile;
	}

	public void a() {
		o.clear();
		int w = (m - xSize) / 2;
		int h = (n - ySize) / 2;

		// Three buttons in the first row, two centred in the second.
		for (int id = 0; id <= EnumSignalAspect.RED.getId(); id++) {
			EnumSignalAspect aspect = EnumSignalAspect.fromId(id);
			// With RED as id 4 and 70-wide buttons on the 256-wide texture, the first row starts
			// at 13, 93 and 173 and the second at 53 and 133, spanning 53 to 203 and so centred.
			int x = id < 3 ? w + 13 + id * 80 : w + 53 + (id - 3) * 80;
			int y = id < 3 ? h + 32 : h + 58;
			o.add(new GuiToggleButton(id, x, y, 70, 20, aspect.toString(), tile.isTriggerAspect(aspect)));
		}
	}

	protected void a(ct button) {
		EnumSignalAspect aspect = EnumSignalAspect.fromId(button.f);
		// The button's state is read back from the tile rather than flipped, so it shows what the
		// tile holds.
		tile.setTriggerAspect(aspect, !tile.isTriggerAspect(aspect));
		((GuiToggleButton) button).active = tile.isTriggerAspect(aspect);
	}

	@Override
	protected void drawExtras(int x, int y, float partialTicks) {
		q.b(action, (xSize - q.a(action)) / 2, 19, 0x404040);
	}

	/**
	 * Sends the chosen aspects, bit n for aspect id n.
	 */
	public void d() {
		int triggers = 0;
		for (int id = 0; id <= EnumSignalAspect.RED.getId(); id++) {
			if (tile.isTriggerAspect(EnumSignalAspect.fromId(id)))
				triggers |= 1 << id;
		}
		sendSetting(RailcraftUtils.GUI_ID_RECEIVER, tile.getX(), tile.getY(), tile.getZ(), triggers);
		RailcraftUtils.getWorld().j(tile.getX(), tile.getY(), tile.getZ());
	}
}
