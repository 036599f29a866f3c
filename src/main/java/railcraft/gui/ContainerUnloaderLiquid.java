package railcraft.gui;

import railcraft.common.utility.TileLiquidUnloader;

import unnamed.pj;
import unnamed.vi;
import unnamed.vv;
import unnamed.x;

/**
 * Slot order: the bucket filter 0, player inventory 1 to 27, hotbar 28 to 36.
 */
public class ContainerUnloaderLiquid extends pj {

	public TileLiquidUnloader tile;

	public ContainerUnloaderLiquid(x inventoryplayer, TileLiquidUnloader tile) {
		this.tile = tile;
		a(new vv(tile, 0, 62, 24));
		for (int i = 0; i < 3; i++) {
			for (int k = 0; k < 9; k++) {
				a(new vv(inventoryplayer, k + i * 9 + 9, 8 + k * 18, 58 + i * 18));
			}
		}
		for (int j = 0; j < 9; j++) {
			a(new vv(inventoryplayer, j, 8 + j * 18, 116));
		}
	}

	public boolean a(vi entityplayer) {
		return tile.b_(entityplayer);
	}
}
