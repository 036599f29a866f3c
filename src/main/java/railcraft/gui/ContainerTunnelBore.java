/*
 * Builds the bore's screen container by adding its slots in a fixed order, so the indices match
 * the layout above. It adds one head slot, one fuel slot, and a row of nine rail slots at x = 8 +
 * k * 18 (8 to 152), then the player slots from y 84.
 */
package railcraft.gui;

import railcraft.common.ContainerRC;
import railcraft.common.SlotRail;
import railcraft.common.carts.EntityTunnelBore;

import unnamed.dk;
import unnamed.vi;
import unnamed.vv;
import unnamed.x;

/**
 * Slot order as in the bore: head 0, fuel 1, rails 2 to 10; then the player inventory 11 to 37
 * and the hotbar 38 to 46.
 */
public class ContainerTunnelBore extends ContainerRC {

	public EntityTunnelBore bore;

	public ContainerTunnelBore(x playerInventory, EntityTunnelBore bore) {
		this.bore = bore;
		a(new vv(bore, EntityTunnelBore.SLOT_HEAD, 8, 20) {
			public int a() {
				return 1;
			}

			public boolean a(dk stack) {
				return EntityTunnelBore.isBoreHead(stack);
			}
		});
		a(new vv(bore, EntityTunnelBore.SLOT_FUEL, 44, 20) {
			public boolean a(dk stack) {
				return EntityTunnelBore.getFuelValue(stack) > 0;
			}
		});
		for (int k = 0; k < 9; k++) {
			a(new SlotRail(bore, EntityTunnelBore.SLOT_RAILS + k, 8 + k * 18, 48));
		}
		addPlayerSlots(playerInventory, 84);
	}

	public boolean a(vi player) {
		return bore.b_(player);
	}
}
