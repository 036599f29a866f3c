/*
 * Builds the coke oven's container: a SlotCokeOven input and two SlotOutput slots at fixed pixel
 * positions, then the player's rows from a top of 84. a(entityplayer) returns the oven's own b_
 * answer, and SlotOutput's a(dk) is false for every stack.
 */
package railcraft;

import railcraft.common.ContainerRC;
import railcraft.common.utility.SlotCokeOven;
import railcraft.common.utility.TileCokeOven;

import unnamed.de;
import unnamed.dk;
import unnamed.vi;
import unnamed.vv;
import unnamed.x;

/**
 * Slot order: input 0, coke 1, creosote 2, player inventory 3 to 29, hotbar 30 to 38.
 */
public class ContainerCokeOven extends ContainerRC {

	public TileCokeOven oven;

	public ContainerCokeOven(x inventoryplayer, TileCokeOven oven) {
		this.oven = oven;
		a(new SlotCokeOven(oven, 0, 47, 36));
		a(new SlotOutput(oven, 1, 106, 36));
		a(new SlotOutput(oven, 2, 132, 36));
		addPlayerSlots(inventoryplayer, 84);
	}

	public boolean a(vi entityplayer) {
		return oven.b_(entityplayer);
	}

	/**
	 * An output slot: items are only taken out.
	 */
	private static class SlotOutput extends vv {

		public SlotOutput(de inventory, int slot, int x, int y) {
			super(inventory, slot, x, y);
		}

		@Override
		public boolean a(dk itemstack) {
			return false;
		}
	}
}
