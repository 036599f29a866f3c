/*
 * Priming rail tile: while powered it gives an unprimed TNT cart the stored fuse and primes it.
 * The fuse is set through a screen opened on activation, saved as the short "Fuse", and sent in
 * the description packet. The client handler rebuilds the tile from that packet.
 */
package railcraft.common.rails;

import railcraft.common.RailcraftUtils;
import railcraft.common.carts.EntityCartTNT;

import unnamed.gt;
import unnamed.ik;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;

/**
 * Powered, primes a TNT cart passing over it with the fuse its screen sets.
 */
public class TileRailPriming extends TileRail {

    /**
     * The fuse used until the screen or a saved value sets another.
     */
    private short fuse = 80;

    public TileRailPriming() {
        super(EnumRail.PRIMING);
    }

    public short getFuse() {
        return fuse;
    }

    public void setFuse(short fuse) {
        this.fuse = fuse;
        c_2.j(d, e, f);
    }

    @Override
    public boolean blockActivated(ry world, int x, int y, int z, vi player) {
        RailcraftUtils.openPrimingGUI(player, this);
        return true;
    }

    @Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
        // Unpowered rails, and carts that aren't TNT carts, leave the cart untouched.
        if (cart instanceof EntityCartTNT && isPowered(world, x, y, z)) {
            EntityCartTNT tnt = (EntityCartTNT) cart;
            // A cart that is already primed keeps its running fuse, so crossing more priming rails
            // never restarts the count.
            if (!tnt.primed) {
                tnt.setFuse(fuse);
                tnt.setPrimed(true);
            }
        }
    }

    @Override
    public void b(ik tag) {
        super.b(tag);
        fuse = tag.getShort("Fuse");
    }

    @Override
    public void a(ik tag) {
        super.a(tag);
        tag.setShort("Fuse", fuse);
    }

    @Override
    public gt getDescriptionPacket() {
        return BlockRailAdvanced.getRailTileEntityPacket(this, fuse);
    }

    /**
     * intData[0] names the rail type, intData[1] is the fuse.
     */
    public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] intData, float[] floatData, String[] stringData) {
        TileRailPriming tile = new TileRailPriming();
        // The packet carries the fuse as an int. Casting back to short keeps the low 16 bits,
        // which loses nothing for a value that started as a short.
        tile.fuse = (short) intData[1];
        tile.needsUpdate = false;
        world.a(x, y, z, tile);
        world.j(x, y, z);
    }
}
