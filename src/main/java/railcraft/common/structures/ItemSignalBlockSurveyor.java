/*
 * Host-only item that links two ISignalBlockPair tiles into a signal block over two clicks. The
 * first click on a tile with a rail found, while no pair position is saved for this player and
 * item, starts a survey through RailcraftUtils. Clicking the saved tile again abandons the survey.
 * Clicking another tile looks up the saved one and calls attemptToPair, ending pairing on both
 * tiles only when it succeeds. Each outcome sends the player a message, and only a successful
 * pairing returns true.
 */
package railcraft.common.structures;

import forge.ITextureProvider;

import railcraft.common.PositionRC;
import railcraft.common.RailcraftUtils;

import unnamed.acy;
import unnamed.bq;
import unnamed.dk;
import unnamed.ry;
import unnamed.vi;

public class ItemSignalBlockSurveyor extends acy implements ITextureProvider {

	public ItemSignalBlockSurveyor(int id) {
		super(id);
		i(0);
		a(true);
		h(1);
	}

	@Override
	public boolean a(dk item, vi player, ry world,
			int i, int j, int k, int side) {
		if (RailcraftUtils.gameIsNotHost()) {
			return false;
		}

		bq tileEntity = world.b(i, j, k);
		if (tileEntity == null || !(tileEntity instanceof ISignalBlockPair)) {
			return false;
		}
		ISignalBlockPair tile = (ISignalBlockPair) tileEntity;

		PositionRC pairPos = RailcraftUtils.getSignalBlockPair(player, item);
		// locateRail runs first so that getRailY reflects the current surroundings; a result of -1
		// gives the "No rail found" message.
		tile.locateRail();
		if (pairPos == null && tile.getRailY() > 0) {
			player.b("Beginning Signal Block Survey");
			RailcraftUtils.startSignalBlockPairing(player, item, tile);
			player.by.a(player.by.c, item.k());
		} else if (tile.getRailY() == -1) {
			player.b("No rail found near "+tile.getDescription());
		} else if (i == pairPos.i && j == pairPos.j && k == pairPos.k) {
			player.b("Signal Block Survey abandoned");
			tile.endSignalBlockPairing();
			RailcraftUtils.endSignalBlockPairing(player, item);
		} else {
			tileEntity = world.b(pairPos.i, pairPos.j, pairPos.k);
			if (tileEntity != null && tileEntity instanceof ISignalBlockPair) {
				ISignalBlockPair pair = (ISignalBlockPair) tileEntity;
				// The pair != tile test stops a tile from pairing with itself when the lookup at
				// the saved position finds the same tile.
				if (pair != tile && tile.attemptToPair(pair)) {
					pair.endSignalBlockPairing();
					tile.endSignalBlockPairing();
					player.b("Successfully defined Signal Block");
					RailcraftUtils.endSignalBlockPairing(player, item);
					return true;
				} else
					player.b("Signal Block is not valid");
			}
			else
				player.b("Other pair out of range");
		}
		return false;
	}

    public String getTextureFile() {
        return "/textures/railcraft.png";
    }
}
