package railcraft.gui;

import railcraft.common.utility.ContainerMinecartDispenser;
import railcraft.common.utility.TileMinecartDispenser;

import unnamed.x;

public class GuiMinecartDispenser extends GuiContainerFixed {

	private static final String LABEL = "Cart Dispenser";

	public GuiMinecartDispenser(x inv, TileMinecartDispenser tile) {
		super(new ContainerMinecartDispenser(inv, tile));
		b = 176;
		c = 140;
	}

	@Override
	protected void c() {
		GuiTools.drawCenteredString(q, LABEL, 6);
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY) {
		int texture = l.p.b("/textures/gui_minecart_dispenser.png");
		l.p.b(texture);
		b((m - b) / 2, (n - c) / 2, 0, 0, b, c);
	}
}
