/*
 * Settings and position a minecart unloader exposes: a wait-till-empty flag with setter, its world
 * coordinates, world and facing.
 */
package railcraft.common.utility;

import railcraft.common.EnumDirection;

import unnamed.ry;

public interface IMinecartUnloader {

    public boolean waitTillEmpty();

    public void setWaitTillEmpty(boolean waitTillEmpty);

    public int getX();

    public int getY();

    public int getZ();

    public ry getWorld();

    public EnumDirection getFacing();

}
