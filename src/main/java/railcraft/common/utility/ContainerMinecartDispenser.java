/*
 * Lays out a screen that pairs three minecart-only dispenser slots with the player's inventory,
 * and moves a clicked stack between those two groups. The transfer in a(int) sends stacks from
 * player slots into the dispenser range and dispenser stacks into the player range. It uses the
 * overridden merge a(dk, int, int, boolean), which fills matching stacks first and then the first
 * empty slot. Access checks go to the dispenser tile's b_.
 */
package railcraft.common.utility;

import railcraft.common.SlotSingleMinecart;

import unnamed.aex;
import unnamed.dk;
import unnamed.pj;
import unnamed.vi;
import unnamed.vv;
import unnamed.x;

public class ContainerMinecartDispenser extends pj {

	public TileMinecartDispenser tile;
	
	public ContainerMinecartDispenser(x inventoryplayer, TileMinecartDispenser dispenserinventory) {
		tile = dispenserinventory;
		// Container slots 0 to 2 map to dispenser slots 0 to 2, 18 pixels apart in one row; the
		// transfer code's constant 3 depends on these three being added first.
		a(new SlotSingleMinecart(dispenserinventory, 0, 62, 24));
		a(new SlotSingleMinecart(dispenserinventory, 1, 80, 24));
		a(new SlotSingleMinecart(dispenserinventory, 2, 98, 24));
		// Container slots 3 to 29 map to player inventory slots 9 to 35 in three rows of nine; for
		// example i = 1, k = 4 gives inventory slot 22 at x 80, y 76.
		for (int i = 0; i < 3; i++) {
			for (int k = 0; k < 9; k++) {
				a(new vv(inventoryplayer, k + i * 9 + 9, 8 + k * 18, 58 + i * 18));
			}
		}
		// Container slots 30 to 38 map to player inventory slots 0 to 8 in one row at y 116.
		for (int j = 0; j < 9; j++) {
			a(new vv(inventoryplayer, j, 8 + j * 18, 116));
		}
	}

	public boolean a(vi entityplayer) {
		return tile.b_(entityplayer);
	}
	
	/**
	 * Returns null at once for a stack whose item is not an aex. Player-side slots, at or above
	 * tile.c(), merge into 0 up to tile.c(); dispenser slots merge into 3 through the end. Only
	 * the stack from startStack.a(1) is offered, and startStack is put back afterwards, or the
	 * slot is cleared and null returned once its count is 0 or less.
	 */
	public dk a(int slot) {
		dk startStack = null;
		vv slotObj = (vv) e.get(slot);
		dk moveStack;
		if (slotObj != null && slotObj.c()) {
			startStack = slotObj.b().k();
			if (!(startStack.a() instanceof aex)) {
				return null;
			}
			moveStack = startStack.a(1);
			if (slot >= tile.c()) {
				if (!a(moveStack, 0, tile.c(), false)) {
					return null;
				}
			} else if (!a(moveStack, 3, e.size(), false)) {
				return null;
			}
			if (moveStack.a == 0) {
				slotObj.b(moveStack);
			}
			if (startStack.a <= 0) {
				slotObj.c(null);
				return null;
			}
			slotObj.c(startStack);
		}
		return startStack;
	}
	
    /**
     * Makes two passes over start inclusive to end exclusive, or from end - 1 downward when
     * reverse is set. First, if moveStack.d() is true, it tops up stacks with the same id c (and
     * equal i() when f() is true), capped by the smaller of moveStack.c() and the slot's a().
     * Second, any remainder is copied into the first empty slot. Returns whether any slot changed.
     */
    @Override
    protected boolean a(dk moveStack, int start, int end, boolean reverse)
    {
        boolean changed = false;
        int index = start;

        if (reverse)
        {
            index = end - 1;
        }

        vv slot;
        dk destStack;

        if (moveStack.d())
        {

            while (moveStack.a > 0 && (!reverse && index < end || reverse && index >= start))
            {
                slot = (vv)this.e.get(index);
                destStack = slot.b();

                if (destStack != null && destStack.c == moveStack.c && (!moveStack.f() || moveStack.i() == destStack.i()))
                {
                    int combined = destStack.a + moveStack.a;

                    int max = Math.min(moveStack.c(), slot.a());

                    // For example, 60 in the slot plus 3 moving, with a cap of 64, gives 63, so
                    // everything moves and moveStack drops to 0.
                    if (combined <= max)
                    {
                        moveStack.a = 0;
                        destStack.a = combined;
                        slot.d();
                        changed = true;
                    }
                    else if (destStack.a < max)
                    {
                        moveStack.a -= moveStack.c() - destStack.a;
                        destStack.a = moveStack.c();
                        slot.d();
                        changed = true;
                    }
                }

                if (reverse)
                {
                    --index;
                }
                else
                {
                    ++index;
                }
            }
        }

        if (moveStack.a > 0)
        {
            if (reverse)
            {
                index = end - 1;
            }
            else
            {
                index = start;
            }

            while (!reverse && index < end || reverse && index >= start)
            {
                slot = (vv)this.e.get(index);
                destStack = slot.b();

                if (destStack == null)
                {
                    // A copy of the remainder fills the slot and the loop stops, so at most one
                    // empty slot is used per call.
                    slot.c(moveStack.k());
                    slot.d();
                    moveStack.a = 0;
                    changed = true;
                    break;
                }

                if (reverse)
                {
                    --index;
                }
                else
                {
                    ++index;
                }
            }
        }

        return changed;
    }
}
