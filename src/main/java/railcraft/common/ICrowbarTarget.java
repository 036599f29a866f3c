/*
 * ItemCrowbar asks the block first and its tile second; true reports the click handled.
 */
package railcraft.common;

import unnamed.ry;
import unnamed.vi;

/**
 * A block or tile that reacts to a crowbar used on it.
 */
public interface ICrowbarTarget {

    public boolean onCrowbarClick(ry world, int x, int y, int z, int side, vi player);
}
