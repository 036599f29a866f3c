/*
 * Launcher rail tile: while powered it overwrites each passing cart's upward speed using a stored
 * force. The force is set through a screen opened on activation and saved under "Force". It is
 * sent to clients in the description packet, and the packet handler builds a fresh tile from the
 * packet's second int.
 */
package railcraft.common.rails;

import railcraft.common.RailcraftUtils;

import unnamed.gt;
import unnamed.ik;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;

/**
 * Powered, throws a cart on it upward with its force (5 to mod_Railcraft.launchRailMaxForce, set
 * by its screen); the cart and its rider take no fall damage from it.
 */
public class TileRailLauncher extends TileRail {

    public static final int MIN_FORCE = 5;
    /**
     * Upward speed given per unit of force.
     */
    private static final double FORCE_SCALE = 0.05;
    /**
     * Starts at MIN_FORCE; setLaunchForce stores any int it is given, so keeping the value in
     * range rests on the caller.
     */
    private int launchForce = MIN_FORCE;

    public TileRailLauncher() {
        super(EnumRail.LAUNCHER);
    }

    public int getLaunchForce() {
        return launchForce;
    }

    public void setLaunchForce(int force) {
        launchForce = force;
        c_2.j(d, e, f);
    }

    @Override
    public boolean blockActivated(ry world, int x, int y, int z, vi player) {
        RailcraftUtils.openLauncherGUI(player, this);
        return true;
    }

    @Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
        if (isPowered(world, x, y, z)) {
            // The value replaces cart.w rather than adding to it. Example: force 5 gives 5 × 0.05
            // = 0.25, and force 20 gives 1.0.
            cart.w = launchForce * FORCE_SCALE;
            // Cleared on every powered pass, so each new throw starts from zero fall distance.
            RailcraftUtils.resetFallDistance(cart);
            if (cart.riddenByEntity != null)
                RailcraftUtils.resetFallDistance(cart.riddenByEntity);
        }
    }

    @Override
    public void b(ik tag) {
        super.b(tag);
        launchForce = tag.e("Force");
    }

    @Override
    public void a(ik tag) {
        super.a(tag);
        tag.a("Force", launchForce);
    }

    @Override
    public gt getDescriptionPacket() {
        // Only the force is sent; the rail type travels as intData[0], which the handler here does
        // not read.
        return BlockRailAdvanced.getRailTileEntityPacket(this, launchForce);
    }

    /**
     * intData[0] names the rail type, intData[1] is the force.
     */
    public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] intData, float[] floatData, String[] stringData) {
        // A new tile is built instead of updating the old one, so every field except the force
        // takes its constructor default; needsUpdate is cleared before world.a installs it.
        TileRailLauncher tile = new TileRailLauncher();
        tile.launchForce = intData[1];
        tile.needsUpdate = false;
        world.a(x, y, z, tile);
        world.j(x, y, z);
    }
}
