/*
 * Screen that changes a launcher rail's force in steps of -10, -1, +1 and +10. It shows the force
 * under the label and sends the final value through sendSetting in d().
 */
package railcraft.gui;

import railcraft.common.RailcraftUtils;
import railcraft.common.rails.TileRailLauncher;

import unnamed.ct;
import unnamed.mod_Railcraft;

public class GuiLauncher extends GuiRailcraft {

	private static final String LABEL = "Launcher Rail";

	private final TileRailLauncher tile;

	public GuiLauncher(TileRailLauncher tile) {
		super(LABEL);
		this.tile = tile;
	}

	public void a() {
		o.clear();
		int w = (m - xSize) / 2;
		int h = (n - ySize) / 2;

		// Buttons sit 40 apart from w + 13; the button id picks the step in a(ct).
		o.add(new ct(0, w + 13, h + 50, 30, 20, "-10"));
		o.add(new ct(1, w + 53, h + 50, 30, 20, "-1"));
		o.add(new ct(2, w + 93, h + 50, 30, 20, "+1"));
		o.add(new ct(3, w + 133, h + 50, 30, 20, "+10"));
	}

	protected void a(ct button) {
		int force = tile.getLaunchForce();

		if (button.f == 0)
			force -= 10;
		if (button.f == 1)
			force--;
		if (button.f == 2)
			force++;
		if (button.f == 3)
			force += 10;

		// The force is clamped to MIN_FORCE and launchRailMaxForce before it is set, so 12 with
		// -10 gives 2 only if MIN_FORCE is no more than 2.
		force = Math.max(force, TileRailLauncher.MIN_FORCE);
		force = Math.min(force, mod_Railcraft.launchRailMaxForce);
		tile.setLaunchForce(force);
	}

	@Override
	protected void drawExtras(int x, int y, float partialTicks) {
		GuiTools.drawCenteredString(q, "Force = " + tile.getLaunchForce(), 25);
	}

	public void d() {
		sendSetting(RailcraftUtils.GUI_ID_LAUNCHER, tile.d, tile.e, tile.f, tile.getLaunchForce());
	}
}
