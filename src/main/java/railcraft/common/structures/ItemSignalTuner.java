/*
 * Host-only item that pairs a signal controller with a receiver. Clicking a controller saves its
 * position and starts pairing, and clicking that same controller again stops it. While a
 * controller is saved, clicking a receiver calls attemptToPairWithReceiver and ends pairing on
 * success. Clicking a receiver that is not also a controller, when nothing is saved, clears any
 * existing pairing on both sides. Only a successful pairing returns true.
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

public class ItemSignalTuner extends acy implements ITextureProvider {

	public ItemSignalTuner(int id) {
		super(id);
		i(0);
		a(true);
		h(1);
	}

	@Override
	public boolean a(dk item, vi player, ry world, int i, int j, int k, int side) {
		if (RailcraftUtils.gameIsNotHost()) {
			return false;
		}

		bq tileEntity = world.b(i, j, k);
		if (tileEntity == null) {
			return false;
		}
		PositionRC cPos = RailcraftUtils.getSavedController(player, item);
		// This branch comes first, so while a controller is saved, a tile that is both receiver
		// and controller is handled as a receiver.
		if (tileEntity instanceof ISignalReceiver && cPos != null) {
			ISignalReceiver receiver = (ISignalReceiver) tileEntity;
			// Clicking the saved controller's own position does nothing here and gives no message.
			if (i == cPos.i && j == cPos.j && k == cPos.k) {
				return false;
			}
			tileEntity = world.b(cPos.i, cPos.j, cPos.k);
			if (tileEntity == null || !(tileEntity instanceof ISignalController)) {
				player.b("Other pair out of range");
				return false;
			}
			ISignalController controller = (ISignalController) tileEntity;
			if (receiver == controller) {
				return false;
			}
			if (controller.attemptToPairWithReceiver(receiver)) {
				controller.endReceiverPairing();
				player.b(controller.getDescription() + " successfully paired with " + receiver.getDescription());
				RailcraftUtils.endControllerReceiverPairing(player, item);
				return true;
			}
		} else if (tileEntity instanceof ISignalReceiver && !(tileEntity instanceof ISignalController)) {
			ISignalReceiver receiver = (ISignalReceiver) tileEntity;
			if (receiver.isPairedWithController()) {
				ISignalController controller = receiver.getController();
				receiver.clearPairedController();
				// The receiver's link is cleared before the null check, so it is removed even when
				// getController returns null.
				if (controller == null) {
					player.b(receiver.getDescription() + " Controller pairing was removed");
				} else {
					controller.clearPairedReceiver();
					player.b(controller.getDescription() + " is no longer paired with " + receiver.getDescription());
				}
			}
		} else if (tileEntity instanceof ISignalController) {
			ISignalController controller = (ISignalController) tileEntity;
			if (cPos == null || i != cPos.i || j != cPos.j || k != cPos.k) {
				player.b("Started pairing " + controller.getDescription() + " with a Receiver");
				RailcraftUtils.startControllerReceiverPairing(player, item, controller);
				player.by.a(player.by.c, item.k());
			} else {
				player.b("Stopped pairing " + controller.getDescription() + " with a Receiver");
				controller.endReceiverPairing();
				RailcraftUtils.endControllerReceiverPairing(player, item);
			}

		}
		return false;
	}

    public String getTextureFile() {
        return "/textures/railcraft.png";
    }
}
