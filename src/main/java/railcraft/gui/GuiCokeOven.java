/*
 * Draws the coke oven's container screen: title and inventory labels on top, and a background with
 * burn and cook progress bars that appear only while the oven reports a positive cook time.
 */
package railcraft.gui;

import org.lwjgl.opengl.GL11;

import railcraft.ContainerCokeOven;
import railcraft.common.utility.TileCokeOven;

import unnamed.mg;
import unnamed.x;

public class GuiCokeOven extends mg {

	private TileCokeOven oven;
	
	public GuiCokeOven(x playerInventory, TileCokeOven oven) {
		super(new ContainerCokeOven(playerInventory, oven));
		this.oven = oven;
	}

	@Override
	protected void c() {
		GuiTools.drawCenteredString(q, "Coke Oven", 6);
		q.b("Inventory", 8, c - 96 + 2, 0x404040);
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY) {
		int texture = l.p.b("/textures/gui_coke_oven.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		l.p.b(texture);
		int left = (m - b) / 2;
		int top = (n - c) / 2;
		b(left, top, 0, 0, b, c);

		if (oven.getCookTime() > 0) {
			int burnProgress = oven.getBurnProgressScaled(12);
			// The burn bar grows upward: at the full 12 it starts at top + 19, reads source rows
			// from 0 and is 14 high. The cook bar below is cookProgress + 1 wide.
			b(left + 48, top + 31 - burnProgress, 176, 12
					- burnProgress, 14, burnProgress + 2);
			int cookProgress = oven.getCookProgressScaled(24);
			b(left + 71, top + 36, 176, 14,
					cookProgress + 1, 16);
		}
	}

}
