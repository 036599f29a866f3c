/*
 * Keeps a liquid id and quantity and applies capped fills and drains; the caller passes the
 * capacity on every fill.
 */
package railcraft.common;

/**
 * A tank holding one liquid at a time, which forgets the liquid's id when emptied. fill and empty
 * return the quantity moved, up to the free room or what is held; fill takes none of another
 * liquid while one is held.
 */
public class LiquidTank {

    public int liquidId;
    public int liquidQuantity;

    public int fill(int quantity, int id, int capacity, boolean doFill) {
        if (liquidQuantity > 0 && id != liquidId)
            return 0;
        // Example: with capacity 8000 holding 7500, a fill of 1000 moves 500; a full tank returns
        // 0.
        int used = Math.min(quantity, capacity - liquidQuantity);
        if (doFill && used > 0) {
            liquidId = id;
            liquidQuantity += used;
        }
        return used;
    }

    public int empty(int quantity, boolean doEmpty) {
        int used = Math.min(quantity, liquidQuantity);
        // With doEmpty false nothing changes, and the return only reports what would move.
        if (doEmpty) {
            liquidQuantity -= used;
            if (liquidQuantity == 0)
                liquidId = 0;
        }
        return used;
    }
}
