/*
 * Settings and position a minecart loader exposes: wait-till-full and wait-if-empty flags with
 * setters, its world coordinates, world and facing.
 */
package railcraft.common.utility;

import railcraft.common.EnumDirection;

import unnamed.ry;

public interface IMinecartLoader {

    public boolean waitTillFull();

    public boolean waitIfEmpty();

    public void setWaitTillFull(boolean waitTillFull);

    public void setWaitIfEmpty(boolean waitIfEmpty);

    public int getX();

    public int getY();

    public int getZ();

    public ry getWorld();

	public EnumDirection getFacing();

}
