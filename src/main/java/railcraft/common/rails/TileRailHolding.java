/*
 * Stops carts while unpowered and records which way each moving one was heading. On power it
 * relaunches a stopped cart along that way. The way is kept in two fields that persist through NBT
 * and the description packet, so it survives a reload and matches on clients.
 */
package railcraft.common.rails;

import unnamed.gt;
import unnamed.ik;
import unnamed.ry;
import unnamed.vm;

/**
 * Holds every cart while unpowered, remembering the way it came; powered, lets it go on that way.
 */
public class TileRailHolding extends TileRail {

    private static final double START_SPEED = 0.4;
    /**
     * The way (-1, 0 or 1 along x and z) the last held cart was going.
     */
    private int dirX;
    private int dirZ;

    public TileRailHolding() {
        super(EnumRail.HOLDING);
    }

    @Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
        // Anything above 0.001 in either part counts as moving.
        boolean moving = Math.abs(cart.v) > 0.001 || Math.abs(cart.x) > 0.001;
        if (!isPowered(world, x, y, z)) {
            if (moving) {
                // signum gives -1, 0 or 1. For example, v = -0.3 and x = 0 record dirX = -1 and
                // dirZ = 0, and on power the cart leaves with v = -0.4.
                dirX = (int) Math.signum(cart.v);
                dirZ = (int) Math.signum(cart.x);
            }
            stopCart(cart);
        } else if (!moving) {
            // A cart still moving while powered is left alone. With nothing recorded yet, both
            // fields are 0 and the cart stays at rest.
            cart.v = dirX * START_SPEED;
            cart.x = dirZ * START_SPEED;
        }
    }

    @Override
    public void b(ik tag) {
        super.b(tag);
        dirX = tag.c("DirX");
        dirZ = tag.c("DirZ");
    }

    @Override
    public void a(ik tag) {
        super.a(tag);
        // The values are saved as bytes, which is enough for -1, 0 and 1.
        tag.a("DirX", (byte) dirX);
        tag.a("DirZ", (byte) dirZ);
    }

    @Override
    public gt getDescriptionPacket() {
        return BlockRailAdvanced.getRailTileEntityPacket(this, dirX, dirZ);
    }

    /**
     * intData[0] names the rail type, intData[1] and [2] the remembered way.
     */
    public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] intData, float[] floatData, String[] stringData) {
        // This always builds a holding tile, and the type id in slot 0 goes unread.
        TileRailHolding tile = new TileRailHolding();
        tile.dirX = intData[1];
        tile.dirZ = intData[2];
        tile.needsUpdate = false;
        world.a(x, y, z, tile);
        world.j(x, y, z);
    }
}
