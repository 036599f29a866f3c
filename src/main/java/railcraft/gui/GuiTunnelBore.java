/*
 * Container screen for a tunnel bore that labels the head and fuel slots. The "Inventory" line is
 * placed from c, so it moves if c changes.
 */
package railcraft.gui;

import railcraft.common.carts.EntityTunnelBore;

import unnamed.x;

public class GuiTunnelBore extends GuiContainerFixed {

	private static final String LABEL = "Tunnel Bore";

	public GuiTunnelBore(x inv, EntityTunnelBore bore) {
		super(new ContainerTunnelBore(inv, bore), "/textures/gui_tunnel_bore.png");
	}

	@Override
	protected void c() {
		GuiTools.drawCenteredString(q, LABEL, 6);
		q.b("Head", 26, 24, 0x404040);
		q.b("Fuel", 62, 24, 0x404040);
		q.b("Inventory", 8, c - 96 + 2, 0x404040);
	}
}
