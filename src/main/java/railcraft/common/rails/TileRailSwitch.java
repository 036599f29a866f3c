/*
 * Switch rail tile that, while thrown, reports a corner shape to carts instead of its straight
 * shape, so carts on it take the diverging branch. It is thrown while switched is set or while the
 * spring counter is above zero. The reversed, direction and switched flags plus the spring counter
 * pick the corner, offset the texture, and are packed into bit flags for the description packet,
 * which handleTileEntityPacket unpacks on the receiving side. On the host, placement and neighbour
 * changes recompute orientation and direction from the adjacent cells. The tick method b() reloads
 * the spring whenever a cart sits on the diverging neighbour. Only reversed, direction and
 * switched are written to the tag.
 */
package railcraft.common.rails;

import railcraft.common.RailcraftUtils;

import unnamed.afr;
import unnamed.gt;
import unnamed.ik;
import unnamed.kq;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;

public class TileRailSwitch extends TileRail implements IRailSwitch {
    /**
     * Bit values for the flags int of the description packet; each flag has its own bit, so they
     * combine with | and are read back with &.
     */
    private static final int REVERSE_MASK = 1;
    private static final int DIRECTION_MASK = 2;
    private static final int SWITCH_MASK = 4;
    private static final int SPRING_MASK = 8;
    /**
     * Counted in spring decrements, which happen only on every fourth call of b(), so a spring of
     * 3 runs out about 12 calls after the cart leaves.
     */
    private static final int SPRING_DURATION = 3;
    /**
     * Zero means the spring is idle; any positive value throws the switch even while switched is
     * false.
     */
    private int spring;
    /**
     * Counts every call of b(), including on non-hosts; it is used only for the every-fourth-call
     * check.
     */
    private int update;
    private boolean reversed;
    /**
     * True when determineDirection found afr.g holding on the negative side (x-1 or z-1); it picks
     * both the corner shape and the neighbour cell checked for carts.
     */
    private boolean direction;
    private boolean switched;

    public TileRailSwitch() {
        super(EnumRail.SWITCH);
    }

    protected TileRailSwitch(EnumRail railType) {
        super(railType);
    }

    @Override
    public int getBlockTexture(kq world, int x, int y, int z, int side) {
        // The base index from the rail type is offset by 2 for reversed and by 1 for thrown,
        // giving four consecutive textures; reversed and thrown gives base+3.
        int texture = getRailType().getTextureIndex();
        if (reversed) {
            texture += 2;
        }
        if (switched || spring > 0) {
            texture++;
        }
        return texture;
    }

    @Override
	public int getBasicRailMetadata(kq world, vm cart, int x, int y, int z) {
        // Only the straight NORTH_SOUTH and EAST_WEST metas are replaced; any other meta, or a
        // null cart, gets the stored value unchanged.
        int meta = world.d(x, y, z);
        if (cart != null && (switched || spring > 0)) {
            // Example: NORTH_SOUTH with direction true and not reversed returns WEST_NORTH_CORNER;
            // setting reversed turns it into WEST_SOUTH_CORNER.
            if (meta == EnumRailMeta.NORTH_SOUTH.getValue()) {
                if (direction) {
                    if (reversed) {
                        meta = EnumRailMeta.WEST_SOUTH_CORNER.getValue();
                    } else {
                        meta = EnumRailMeta.WEST_NORTH_CORNER.getValue();
                    }
                } else {
                    if (reversed) {
                        meta = EnumRailMeta.EAST_NORTH_CORNER.getValue();
                    } else {
                        meta = EnumRailMeta.EAST_SOUTH_CORNER.getValue();
                    }
                }
            } else if (meta == EnumRailMeta.EAST_WEST.getValue()) {
                if (direction) {
                    if (reversed) {
                        meta = EnumRailMeta.WEST_NORTH_CORNER.getValue();
                    } else {
                        meta = EnumRailMeta.EAST_NORTH_CORNER.getValue();
                    }
                } else {
                    if (reversed) {
                        meta = EnumRailMeta.EAST_SOUTH_CORNER.getValue();
                    } else {
                        meta = EnumRailMeta.WEST_SOUTH_CORNER.getValue();
                    }
                }
            }
        }
        return meta;
    }

    @Override
    public boolean canUpdate() {
        return true;
    }

    public void b() {
        update++;
        if (RailcraftUtils.gameIsNotHost()) {
            return;
        }
        // springState records whether the spring was idle before this step, so the check below
        // only fires when idle and active swap.
        if (update % 4 == 0) {
            boolean springState = spring == 0;
            if (spring > 0) {
                spring--;
            }
            // The cart check runs after the decrement, so a cart still on the diverging cell
            // reloads the spring to full on every step, and the count only runs down once it
            // leaves.
            if (minecartOnDiverging()) {
                spring = SPRING_DURATION;
            }
            // refresh only when the spring state has flipped
            if (springState ^ spring == 0) {
                c_2.j(d, e, f);
            }
        }
    }

	@Override
    public boolean onCrowbarClick(ry world, int x, int y, int z, int side, vi player) {
        // Flipping reversed swaps the corner chosen in getBasicRailMetadata and the texture
        // offset; the click always counts as handled.
        reversed = !reversed;
        world.j(x, y, z);
        return true;
    }

    @Override
	public void onBlockPlaced(ry world, int x, int y, int z, int side) {
        // Direction is computed only on the host; clients get it through the description packet
        // flags.
        if (RailcraftUtils.gameIsHost()) {
            determineDirection();
            c_2.j(d, e, f);
        }
    }

    @Override
    public void onNeighborBlockChange(ry world, int x, int y, int z, int id) {
        // Orientation is set before direction because determineDirection reads the meta that
        // determineOrientation may have just rewritten.
        if (afr.e(id) && RailcraftUtils.gameIsHost()) {
            determineOrientation();
            determineDirection();
            c_2.j(d, e, f);
		}
    }

    /**
     * Turns the straight rail 90 degrees when afr.g holds on both cells across it; for example,
     * NORTH_SOUTH with afr.g true at x+1 and x-1 becomes EAST_WEST.
     */
    private void determineOrientation() {
        int i = d;
        int j = e;
        int k = f;
        int meta = c_2.d(i, j, k);
        if (meta == EnumRailMeta.NORTH_SOUTH.getValue()) {
            if (afr.g(c_2, i + 1, j, k) && afr.g(c_2, i - 1, j, k)) {
                c_2.c(i, j, k, EnumRailMeta.EAST_WEST.getValue());
            }
        } else if (meta == EnumRailMeta.EAST_WEST.getValue()) {
            if (afr.g(c_2, i, j, k + 1) && afr.g(c_2, i, j, k - 1)) {
                c_2.c(i, j, k, EnumRailMeta.NORTH_SOUTH.getValue());
            }
        }
    }

    /**
     * For NORTH_SOUTH the diverging side is x-1 if afr.g holds there and x+1 otherwise; that
     * neighbour, if afr.g holds at it and it is NORTH_SOUTH itself, is rewritten to EAST_WEST. The
     * EAST_WEST branch only sets direction, from z-1, and rewrites nothing.
     */
    private void determineDirection() {
        int i = d;
        int j = e;
        int k = f;
        int meta = c_2.d(i, j, k);
        if (meta == EnumRailMeta.NORTH_SOUTH.getValue()) {
            int neighbourX = i;
            if (afr.g(c_2, i - 1, j, k)) {
                neighbourX = i - 1;
                direction = true;
            } else {
                neighbourX = i + 1;
                direction = false;
            }
            if (afr.g(c_2, neighbourX, j, k)) {
                int otherMeta = c_2.d(neighbourX, j, k);
                if (otherMeta == EnumRailMeta.NORTH_SOUTH.getValue()) {
                    c_2.c(neighbourX, j, k, EnumRailMeta.EAST_WEST.getValue());
                }
            }
        } else if (meta == EnumRailMeta.EAST_WEST.getValue()) {
            if (afr.g(c_2, i, j, k - 1)) {
                direction = true;
            } else {
                direction = false;
            }
        }
    }

    /**
     * Checks the same neighbour cell that determineDirection chose (x±1 for NORTH_SOUTH, z±1 for
     * EAST_WEST); for any other meta it checks the switch's own cell.
     */
    private boolean minecartOnDiverging() {
        int i = d;
        int j = e;
        int k = f;
        int meta = c_2.d(i, j, k);
        if (meta == EnumRailMeta.NORTH_SOUTH.getValue()) {
            if (direction) {
                i--;
            } else {
                i++;
            }
        } else if (meta == EnumRailMeta.EAST_WEST.getValue()) {
            if (direction) {
                k--;
            } else {
                k++;
            }
        }
        return RailcraftUtils.isMinecartOnRailAt(c_2, i, j, k);
    }

	@Override
	public boolean isFlexibleRail(ry world, int x, int y, int z) {
        return false;
    }

	@Override
	public boolean canMakeSlopes(ry world, int x, int y, int z) {
        return false;
    }

	/**
	 * Left empty: carts are diverted through getBasicRailMetadata, not here.
	 */
	@Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
    }

    @Override
    public void b(ik tag)
    {
        super.b(tag);
        // spring is not stored, so a reloaded switch starts with its spring idle.
        reversed = tag.m("Reversed");
        direction = tag.m("Direction");
        switched = tag.m("Switched");
    }

    @Override
    public void a(ik tag)
    {
        super.a(tag);
        tag.a("Reversed", reversed);
        tag.a("Direction", direction);
        tag.a("Switched", switched);
    }

    @Override
    public gt getDescriptionPacket() {
        // Example: reversed with an active spring gives 1 | 8 = 9.
        int flags = reversed ? REVERSE_MASK : 0;
        flags |= direction ? DIRECTION_MASK : 0;
        flags |= switched ? SWITCH_MASK : 0;
        flags |= spring > 0 ? SPRING_MASK : 0;
        return BlockRailAdvanced.getRailTileEntityPacket(this, flags);
    }

    public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] intData, float[] floatData, String[] stringData) {
        // intData[0] picks the rail type and intData[1] holds the flag bits. The cast assumes that type's
        // block entity is a TileRailSwitch.
        EnumRail rail = EnumRail.fromId(intData[0]);
        TileRailSwitch tile = (TileRailSwitch)rail.getBlockEntity();
        // Each flag is decoded from its own bit of intData[1], matching the packing in
        // getDescriptionPacket.
        tile.reversed = (intData[1] & REVERSE_MASK) != 0;
        tile.direction = (intData[1] & DIRECTION_MASK) != 0;
        tile.switched = (intData[1] & SWITCH_MASK) != 0;
        tile.spring = (intData[1] & SPRING_MASK);
        tile.needsUpdate = false;
        world.a(x, y, z, tile);
        world.j(x, y, z);
    }

    public boolean isReversed() {
        return reversed;
	}

    /**
     * Like the other state changes in this class, both setters call c_2.j at the tile's own
     * coordinates after changing the field.
     */
    public void setReversed(boolean reversed) {
        this.reversed = reversed;
        c_2.j(d, e, f);
	}

    public boolean isSwitched() {
        return switched;
	}

    public void setSwitched(boolean switched) {
        this.switched = switched;
        c_2.j(d, e, f);
    }

    public boolean getDirection() {
		return direction;
	}
}
