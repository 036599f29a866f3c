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

		bq t = world.b(i, j, k);
		if (t == null) {
			return false;
		}
		PositionRC cPos = RailcraftUtils.getSavedController(player, item);
		if (t instanceof ISignalReceiver && cPos != null) {
			ISignalReceiver receiver = (ISignalReceiver) t;
			// Clicking the saved controller's own position does nothing in this branch.
			if (i == cPos.i && j == cPos.j && k == cPos.k) {
				return false;
			}
			t = world.b(cPos.i, cPos.j, cPos.k);
			if (t == null || !(t instanceof ISignalController)) {
				player.b("Other pair out of range");
				return false;
			}
			ISignalController controller = (ISignalController) t;
			// Stops a tile that is both controller and receiver from pairing with itself.
			if (receiver == controller) {
				return false;
			}
			if (controller.attemptToPairWithReceiver(receiver)) {
				controller.endReceiverPairing();
				player.b(controller.getDescription() + " successfully paired with " + receiver.getDescription());
				RailcraftUtils.endControllerReceiverPairing(player, item);
				return true;
			}
		} else if (t instanceof ISignalReceiver && !(t instanceof ISignalController)) {
			ISignalReceiver receiver = (ISignalReceiver) t;
			if (receiver.isPairedWithController()) {
				ISignalController controller = receiver.getController();
				receiver.clearPairedController();
				// A receiver can report being paired without holding a controller, so then only
				// the receiver side is cleared.
				if (controller == null) {
					player.b(receiver.getDescription() + " Controller pairing was removed");
				} else {
					controller.clearPairedReceiver();
					player.b(controller.getDescription() + " is no longer paired with " + receiver.getDescription());
				}
			}
		} else if (t instanceof ISignalController) {
			ISignalController controller = (ISignalController) t;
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
