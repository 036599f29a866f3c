/*
 * A high-speed rail tile that sets a cart's speed limit from the track around it and clamps carts
 * not yet flagged for high speed. calculateMaxSpeed turns the cart's yaw into a side value. It
 * checks the current block for an upward slope that way, then up to two blocks ahead, and any
 * match drops the limit from 1.1 to 0.5. testCartSpeed sets a cart's HighSpeed flag once either
 * motion component passes 0.39, and until then onMinecartPass holds both to 0.39.
 */
package railcraft.common.rails;

import minecart.IRail;

import railcraft.common.RailcraftUtils;

import unnamed.afr;
import unnamed.gt;
import unnamed.kq;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vm;
import unnamed.yy;

public class TileRailSpeed extends TileRail implements IRailSpeed {

    private static final int CORNER_SLOW_DURATION = 80;
    private static final int LOOK_AHEAD_DIST = 2;
    private static float HIGH_MAX_SPEED = 1.1F;
    private static float HIGH_MAX_SPEED_UP_SLOPE = 0.5F;
    private static float HIGH_MAX_SPEED_DOWN_SLOPE = 0.8F;
    private static float HIGH_MAX_SPEED_CORNER = 0.5F;

    public TileRailSpeed() {
        super(EnumRail.SPEED);
    }

    protected TileRailSpeed(EnumRail railType) {
        super(railType);
    }

    @Override
    public int getBlockTexture(kq world, int x, int y, int z, int side) {
        int meta = world.d(x, y, z);
        if (meta >= 6)
            return getRailType().getTextureIndex() - 16;
        return getRailType().getTextureIndex();
    }

    @Override
    public boolean isFlexibleRail(ry world, int x, int y, int z) {
        return true;
    }

    @Override
    public float getRailMaxSpeed(ry world, vm cart, int x, int y, int z) {
        return calculateMaxSpeed(world, cart, x, y, z);
    }

    public static float calculateMaxSpeed(ry world, vm cart, int x, int y, int z) {

        float max = HIGH_MAX_SPEED;
        // With no cart there is no heading, so the full limit applies.
        if (cart == null)
            return max;
        int dir = 0;
        float yaw = cart.y;
        // A single wrap each way brings yaw into 0 to 360 before rounding.
        if (yaw >= 360)
            yaw -= 360;
        if (yaw < 0)
            yaw += 360;
        // map the cart's yaw to the block side it is heading toward
        dir = Math.round(yaw * 4.0F / 360.0F);
        // Quarter 1 becomes side 2, 2 becomes 4, 3 stays 3, and 0 or 4 becomes 5. For example, yaw
        // 100 rounds to 1 and gives side 2, and yaw 350 rounds to 4 and gives side 5.
        if (dir == 1)
            dir = 2;
        else if (dir == 2)
            dir = 4;
        else if (dir == 3)
            dir = 3;
        else
            dir = 5;

        // check the current track
        max = speedForCurrentTrack(world, cart, x, y, z, dir);
        // Exact float equality holds because speedForCurrentTrack returns the constant itself. The
        // look-ahead runs only when the current block showed no matching slope.
        if (max == HIGH_MAX_SPEED)
            max = speedForNextTrack(world, cart, x, y, z, dir);

        return max;
    }

    private static float speedForCurrentTrack(ry world, vm cart, int x, int y, int z, int dir) {
        int id = world.a(x, y, z);
        if (afr.e(id)) {
            int meta = ((IRail) yy.k[id]).getBasicRailMetadata(world, cart, x, y, z);
            // A slope counts only when the side matches its pair: east 5, west 4, north 2, south
            // 3.
            if ((EnumRailMeta.EAST_SLOPE.isEqual(meta) && dir == 5) || (EnumRailMeta.WEST_SLOPE.isEqual(meta) && dir == 4) || (EnumRailMeta.NORTH_SLOPE.isEqual(meta) && dir == 2) || (EnumRailMeta.SOUTH_SLOPE.isEqual(meta) && dir == 3))
                return HIGH_MAX_SPEED_UP_SLOPE;
        }
        return HIGH_MAX_SPEED;
    }

    private static float speedForNextTrack(ry world, vm cart, int x, int y, int z, int dir) {
        for (int look = 0; look < LOOK_AHEAD_DIST; look++) {
            x = RailcraftUtils.getXOnSide(x, dir);
            z = RailcraftUtils.getZOnSide(z, dir);
            int id = world.a(x, y, z);
            // If afr.e rejects the block at this height, the block above and then the block below
            // are tried. y follows whichever passes, so later steps keep that height.
            if (!afr.e(id)) {
                id = world.a(x, y + 1, z);
                if (afr.e(id))
                    y++;
                else {
                    id = world.a(x, y - 1, z);
                    if (afr.e(id))
                        y--;
                }
            }

            // If none of the three heights passes, the scan stops and the full limit is returned.
            if (!afr.e(id))
                break;

            int meta = ((IRail) yy.k[id]).getBasicRailMetadata(world, cart, x, y, z);
            if ((EnumRailMeta.EAST_SLOPE.isEqual(meta) && dir == 5) || (EnumRailMeta.WEST_SLOPE.isEqual(meta) && dir == 4) ||
                    (EnumRailMeta.NORTH_SLOPE.isEqual(meta) && dir == 2) || (EnumRailMeta.SOUTH_SLOPE.isEqual(meta) && dir == 3))
                return HIGH_MAX_SPEED_UP_SLOPE;
        }

        return HIGH_MAX_SPEED;
    }

    @Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {

        boolean highSpeed = cart.getCustomBooleanVariable("HighSpeed");
        float normalMax = 0.39F;
        // For unflagged carts, v and x are each held to magnitude 0.39 with their sign kept. For
        // example, -0.6 becomes -0.39, while 0.2 is unchanged.
        if (!highSpeed) {
            cart.v = Math.copySign(Math.min(normalMax, Math.abs(cart.v)), cart.v);
            cart.x = Math.copySign(Math.min(normalMax, Math.abs(cart.x)), cart.x);
        }
    }

    protected void testCartSpeed(vm cart) {

        float normalMax = 0.39F;
        boolean highSpeed = cart.getCustomBooleanVariable("HighSpeed");
        // Nothing here clears the flag, so one reading above 0.39 on either component frees the
        // cart from the clamp in onMinecartPass.
        if (!highSpeed) {
            if (Math.abs(cart.v) > normalMax)
                cart.putCustomBooleanVariable("HighSpeed", true);
            if (Math.abs(cart.x) > normalMax)
                cart.putCustomBooleanVariable("HighSpeed", true);
        }
    }

    @Override
    public gt getDescriptionPacket() {
        return BlockRailAdvanced.getRailTileEntityPacket(this);
    }

    public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] intData, float[] floatData, String[] stringData) {
        // The tile is rebuilt only when the block at the position matches
        // mod_Railcraft.blockRailAdvanced.bM.
        if (world.a(x, y, z) == mod_Railcraft.blockRailAdvanced.bM) {
            EnumRail rail = EnumRail.fromId(intData[0]);
            TileRailSpeed tile = (TileRailSpeed) rail.getBlockEntity();
            tile.needsUpdate = false;
            world.a(x, y, z, tile);
            world.j(x, y, z);
        }
    }
}
