// Stand-in for the game's rail block, with the minecart layer's rail hooks.
package unnamed;

import minecart.IRail;

public class afr extends yy implements IRail {

    /** True for the powered and detector rails, whose metadata carries a flag in bit 8. */
    private final boolean powered;

    public afr(int id, int texture, boolean powered) {
        super(id, texture, p.p);
        this.powered = powered;
        a(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    /** isRailBlock */
    public static boolean e(int id) {
        return k[id] instanceof afr;
    }

    /** isRailBlockAt */
    public static boolean g(ry world, int x, int y, int z) {
        return e(world.a(x, y, z));
    }

    public boolean isPowered() {
        return powered;
    }

    public boolean canPlaceBlockAt(ry world, int x, int y, int z) {
        return super.canPlaceBlockAt(world, x, y, z) && world.isBlockSolidOnSide(x, y - 1, z, 1);
    }

    public int getBasicRailMetadata(kq world, vm cart, int x, int y, int z) {
        int meta = world.d(x, y, z);
        return powered ? meta & 7 : meta;
    }

    public float getRailMaxSpeed(ry world, vm cart, int x, int y, int z) {
        return 0.4F;
    }

    public boolean isFlexibleRail(ry world, int x, int y, int z) {
        return !powered;
    }

    public boolean canMakeSlopes(ry world, int x, int y, int z) {
        return true;
    }

    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
    }
}
