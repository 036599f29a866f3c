/*
 * Immutable key for a position in a given dimension. equals requires the same class and all four
 * values to match.
 */
package railcraft.common;

public class PositionRC {
    public final int dimension;
    public final int i;
    public final int j;
    public final int k;

    public PositionRC(int dimension, int i, int j, int k) {
        this.dimension = dimension;
        this.i = i;
        this.j = j;
        this.k = k;
    }

    /**
     * Gets the hash for the Map data structure.
     */
    public int hashCode() {
        int hash = i;
        // The i assigned just above is replaced here. Dimension is left out, so positions that
        // differ only in dimension share a hash but stay unequal. For example, i=1, j=64, k=5
        // gives 1<<12=4096, ^64=4160, <<8=1064960, ^5=1064965.
        hash = i % 2048;
        hash <<= 12;
        hash ^= j % 128;
        hash <<= 8;
        hash ^= k % 2048;
        return hash;
    }

    /**
     * Tests whether the keys are equivalent for the Map.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o.getClass() != this.getClass()) {
            return false;
        }
        PositionRC key = (PositionRC) o;
        return dimension == key.dimension && i == key.i && j == key.j && k == key.k;
    }
}
