/*
 * Container screen for a cart dispenser on its own texture, with c set to 140 and the label drawn
 * centred at y 6.
 */
package railcraft.gui;

import railcraft.common.utility.ContainerMinecartDispenser;
import railcraft.common.utility.TileMinecartDispenser;

import unnamed.x;

public class GuiMinecartDispenser extends GuiContainerFixed {

	private static final String LABEL = "Cart Dispenser";

	public GuiMinecartDispenser(x inv, TileMinecartDispenser tile) {
		super(new ContainerMinecartDispenser(inv, tile), "/textures/gui_minecart_dispenser.png");
		c = 140;
	}

	@Override
	protected void c() {
		GuiTools.drawCenteredString(q, LABEL, 6);
	}
}
